/*
 * User-data callback on every tag and text node. On a clone it gives the copy its own DOMNodeInfo
 * copied from the source and registers it under the same key, so later changes to one node's info
 * do not reach the other. Every other operation is ignored.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom.node;

import org.w3c.dom.Node;
import org.w3c.dom.UserDataHandler;

public class DOMNodeInfoHandler implements UserDataHandler {

	@Override
	public void handle(short operation, String key, Object data, Node src, Node dst) {
		// The key is compared by reference, so it must be the DOMNodeInfo constant itself and not
		// an equal string built elsewhere.
		if(key != DOMNodeInfo.DOM_NODEINFO_HANDLER_KEY) 
			throw new IllegalArgumentException("Unsupported key for this UserDataHandler "+this.getClass().getName());
		DOMNode source = (DOMNode)src;
		DOMNode destin = (DOMNode)dst;

		switch(operation) {
			case UserDataHandler.NODE_CLONED: {
				if(source.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) 
					this.copyTagFactory(source, destin);
				// The source token's depth is read before copying; the value is discarded and the
				// call is made only for its effect.
				this.forceDepthUpdate(source);
				DOMNodeInfo cloneInfo = new DOMNodeInfo();
				cloneInfo.setDOMNodeInfo(source.getNodeInfo());
				destin.setNodeInfo(cloneInfo);
				
				destin.setUserData(DOMNodeInfo.DOM_NODEINFO_HANDLER_KEY, destin.getNodeInfo(), this);

				break;
			}
			default:
				break;
		}
	}

	private void copyTagFactory(DOMNode source, DOMNode destin) {
		DOMFragment sourceFragment = source.getOwnerFragment();
		DOMFragment destinFragment = destin.getOwnerFragment();
		destinFragment.setTagFactory(sourceFragment.getTagFactory()); 
	}
	private void forceDepthUpdate(DOMNode node) {
		node.asDOMToken().depth();
	}

}
