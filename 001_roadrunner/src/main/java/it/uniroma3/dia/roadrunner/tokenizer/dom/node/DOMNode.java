/*
 * Node contract for the tag and text nodes: a cached token that can be reset, positional info, a
 * tree dump and a way to reach the root fragment.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom.node;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import org.w3c.dom.Node;

public interface DOMNode extends Node {
	DOMFragment getOwnerFragment();
	DOMToken asDOMToken();
	void resetDOMToken();
	DOMNodeInfo getNodeInfo();
	void setNodeInfo(DOMNodeInfo info);
	
	String dumpTree();
}
