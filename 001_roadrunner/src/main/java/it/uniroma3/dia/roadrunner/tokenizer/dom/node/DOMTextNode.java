/*
 * Text node that carries DOMNodeInfo and a cached token like the tag node. When the text is split,
 * it divides the info at the same offset and drops the tokens of both halves.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom.node;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMPrototypeToken;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.tokenizer.dom.visitor.DOMUtils;

import org.apache.xerces.dom.TextImpl;
import org.w3c.dom.Node;

public class DOMTextNode extends TextImpl implements DOMNode,Node {


	private DOMToken domtoken =null;

	private DOMNodeInfo info;
	
	public DOMTextNode(DOMNodeFactory factory, String value) {
		super(factory,value);
		info = new DOMNodeInfo();
		this.setUserData(DOMNodeInfo.DOM_NODEINFO_HANDLER_KEY,info,factory.getNodeInfoHandler());
	}

	public DOMToken asDOMToken() {
		if(domtoken == null) 
			domtoken = DOMPrototypeToken.create(this);
		return domtoken;
	}
	
	public void resetDOMToken() {
		domtoken = null;
	}

	
	@Override
	public Node cloneNode(boolean deep) {
		DOMTextNode clone = (DOMTextNode)super.cloneNode(deep);
		// The clone gets a token built on itself rather than the source's cached one.
		clone.domtoken = DOMPrototypeToken.create(clone);
		return clone;
	}
	
	@Override
	public DOMFragment getOwnerFragment() {
		return DOMUtils.getRootFragment(this);
	}

	@Override
	public DOMNodeInfo getNodeInfo() {
		return this.info;
	}

	@Override
	public void setNodeInfo(DOMNodeInfo info) {
		this.info = info;
	}
	
	@Override
	public DOMTextNode splitText(int splitPoint) {
		// The info is split first, using the full length before super.splitText shortens this
		// value; length 10 split at 4 gives box parts 0–4 and 4–10.
		DOMNodeInfo resultInfo = info.split(this.getNodeValue().length(),splitPoint);
		DOMTextNode result = (DOMTextNode)super.splitText(splitPoint);
		result.setNodeInfo(resultInfo);
		// Both cached tokens describe the text before the split, so they are dropped and rebuilt
		// on next use.
		this.resetDOMToken();
		result.resetDOMToken();
		return result;
	}
	
	public String dumpTree() {
		return DOMUtils.dumpTree(this);
	}
	
	
}
