/*
 * Xerces document that acts as the node factory: text, element and fragment creation return
 * DOMTextNode, DOMTagNode and DOMFragment. The tag and text nodes register this document's single
 * DOMNodeInfoHandler, so their info is copied along when they are cloned. It also holds the tag
 * factory, which is set from preferences in the constructor or else once afterwards.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom.node;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.tokenizer.dom.visitor.DOMUtils;
import it.uniroma3.dia.roadrunner.tokenizer.token.Tag;
import it.uniroma3.dia.roadrunner.tokenizer.token.TagFactory;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Text;

public class DOMNodeFactory extends CoreDocumentImpl implements Document {

	/**
	 * Shared document used only to own prototype nodes, so building one needs no caller document;
	 * its tag factory stays null.
	 */
	private static DOMNodeFactory prototyper = new DOMNodeFactory();
	
	/**
	 * Builds a detached text node with a null value whose info carries only the given depth; depth
	 * 3 gives info with depth 3 and both indices 0.
	 */
	public static DOMNode makeDOMNodePrototype(int depth) {
		DOMNode result = new DOMTextNode(prototyper, null);
		 result.getNodeInfo().setDepth(depth);
		return result;
	}
	
	
	private TagFactory tagFactory;
	private DOMNodeInfoHandler handler;
	
	public DOMNodeFactory() {
		this.handler = new DOMNodeInfoHandler();
		this.tagFactory = null;
	}
	
	public DOMNodeFactory(Preferences prefs) {
		this.handler = new DOMNodeInfoHandler();
		this.tagFactory = Tag.getFactory(prefs);
	}
	
	public void setTagFactory(TagFactory factory) {
		// Unlike DOMFragment, any second call fails, even with an equivalent factory, including
		// after the preferences constructor has set one.
		if(tagFactory != null)
			throw new IllegalStateException("Cannot set twice the factory");
		this.tagFactory = factory;
	}
	
	public TagFactory getTagFactory() {
		return this.tagFactory;
	}

	public DOMNodeInfoHandler getNodeInfoHandler() {
		return handler;
	}
	
	@Override
	public Text createTextNode(String value) {
		return new DOMTextNode(this,value);
	}
	
	@Override
	public Element createElement(String tagName) {
		return new DOMTagNode(this,tagName);
	}

	@Override
	public DOMFragment createDocumentFragment() {
		return new DOMFragment(this);
	}
	
	@Override
	public EntityReference createEntityReference(String name) {
		// Entity references are rejected, so any build that reaches this call fails with the
		// exception.
		throw new IllegalStateException("Shouldn't try to create entity reference "+name+"!");
	}
	
	public String dumpTree() {
		return DOMUtils.dumpTree(this);
	}
}
