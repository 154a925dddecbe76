/*
 * Makes tokens for DOM nodes, and detached prototypes that equal every real token sharing the
 * prototype's kind, value and depth.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom;

import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNode;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNodeFactory;

/**
 * A detached token standing for every token of its kind, value and depth.
 */
public class DOMPrototypeToken extends DOMToken {

	private boolean tag;
	private String value;

	/**
	 * The prototype node is built from the depth alone, so kind and value are copied from the
	 * token and the overrides return them. equals and hashCode read these accessors, so a
	 * prototype is compared by the copied fields.
	 */
	private DOMPrototypeToken(DOMToken token) {
		super(DOMNodeFactory.makeDOMNodePrototype(token.depth()));
		this.tag = token.isTag();
		this.value = token.getValue();
	}

	/**
	 * Returns a plain DOMToken, not a prototype.
	 */
	public static DOMToken create(DOMNode node) {
		return new DOMToken(node);
	}

	public static DOMToken createPrototype(DOMToken token) {
		return new DOMPrototypeToken(token);
	}

	@Override
	public boolean isTag() {
		return tag;
	}

	@Override
	public String getValue() {
		return value;
	}
}
