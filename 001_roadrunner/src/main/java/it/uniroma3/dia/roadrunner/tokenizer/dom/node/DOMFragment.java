/*
 * Xerces document fragment that also holds the tag factory for the nodes beneath it. Nodes find it
 * through DOMUtils.getRootFragment, and the node-info handler copies the factory onto the fragment
 * of a cloned fragment.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom.node;

import it.uniroma3.dia.roadrunner.tokenizer.dom.visitor.DOMUtils;
import it.uniroma3.dia.roadrunner.tokenizer.token.TagFactory;

import org.apache.xerces.dom.DocumentFragmentImpl;
import org.w3c.dom.DocumentFragment;

public class DOMFragment extends DocumentFragmentImpl implements DocumentFragment  {
	

	private TagFactory tagFactory;
	
	public static DOMFragment createNullFragment() {
		return new DOMFragment();
	}
	
	public DOMFragment(DOMNodeFactory doc) {
		super(doc);
	}
	
	public DOMFragment() {
		super();
	}
	
	public void setTagFactory(TagFactory factory) {
		// Setting the factory again is allowed only with one equivalent to the current factory;
		// any other replacement fails.
		if(tagFactory != null && ! tagFactory.equivalent(factory))
			throw new IllegalStateException("Cannot set twice the factory");
		this.tagFactory = factory;
	}
	
	public TagFactory getTagFactory() {
		return this.tagFactory;
	}
	
	public String dumpTree() {
		return DOMUtils.dumpTree(this);
	}
}
