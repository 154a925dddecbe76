/*
 * Wraps a DOMNode as a token. Kind, value and depth are read from the node, and the depth is
 * computed lazily and cached in the node's info. Tree navigation skips neighbours that are not
 * DOMNodes. Equality by kind, value and depth lets tokens from different pages match. The mark and
 * segment ids are plain per-token fields that resetPreInfo clears.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom;

import it.uniroma3.dia.roadrunner.labeller.Box;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNode;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNodeInfo;

import org.w3c.dom.Node;

/**
 * The token view of a DOMNode. Tokens of the same kind, value and depth are equal, whatever page
 * they come from; the pre-processing ids are kept on the token itself.
 */
public class DOMToken {

	protected DOMNode node;
	/**
	 * -1 means no mark has been set.
	 */
	private int markId = -1;
	private int segmentId = -1;

	DOMToken(DOMNode node) {
		this.node = node;
	}

	public DOMNode getDOMNode() {
		return node;
	}

	public boolean isTag() {
		return node.getNodeType() == Node.ELEMENT_NODE;
	}

	public boolean isText() {
		return !isTag();
	}

	public String getValue() {
		return isTag() ? node.getNodeName() : node.getNodeValue();
	}

	/**
	 * Computed from the parent when unset, and stored in the node info.
	 */
	public int depth() {
		// Each level caches its depth, so the recursion climbs only as far as the first ancestor
		// with a stored depth. A token whose parent is no DOMNode is at depth 0, and its children
		// are at 1.
		DOMNodeInfo info = node.getNodeInfo();
		if (info.depth() == -1) {
			DOMToken parent = getParentNode();
			info.setDepth(parent == null ? 0 : parent.depth() + 1);
		}
		return info.depth();
	}

	public int getPreOrderIndex() {
		return node.getNodeInfo().getPreOrderIndex();
	}

	public int getPostOrderIndex() {
		return node.getNodeInfo().getPostOrderIndex();
	}

	public Box getBox() {
		return node.getNodeInfo().getBox();
	}

	public DOMToken getParentNode() {
		return asToken(node.getParentNode());
	}

	public DOMToken getFirstChild() {
		Node child = node.getFirstChild();
		// Non-DOMNode children are skipped, so the result is the first DOMNode child, or null if
		// there is none.
		while (child != null && !(child instanceof DOMNode))
			child = child.getNextSibling();
		return asToken(child);
	}

	public DOMToken getNextSibling() {
		Node sibling = node.getNextSibling();
		while (sibling != null && !(sibling instanceof DOMNode))
			sibling = sibling.getNextSibling();
		return asToken(sibling);
	}

	/**
	 * The ancestor deltaDepth levels up: 0 is this token itself.
	 */
	public DOMToken getTokenAtDeltaDepth(int deltaDepth) {
		DOMToken result = this;
		// Stops early at the top, so asking for more levels than exist gives null.
		for (int d = 0; d < deltaDepth && result != null; d++)
			result = result.getParentNode();
		return result;
	}

	/**
	 * Maps a DOMNode to its token, and anything else, null included, to null.
	 */
	private static DOMToken asToken(Node node) {
		return node instanceof DOMNode ? ((DOMNode) node).asDOMToken() : null;
	}

	public void setMarkId(int id) {
		this.markId = id;
	}

	public int getMarkId() {
		return markId;
	}

	public void setSegmentId(int id) {
		this.segmentId = id;
	}

	/**
	 * -1 when not segmented.
	 */
	public int getSegmentId() {
		return segmentId;
	}

	public void resetPreInfo() {
		this.markId = -1;
		this.segmentId = -1;
	}

	/**
	 * String.valueOf lets a null value be compared without throwing. Because page identity is
	 * ignored, <li> at depth 1 on one page equals <li> at depth 1 on another.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DOMToken))
			return false;
		DOMToken that = (DOMToken) o;
		return isTag() == that.isTag() && depth() == that.depth() && String.valueOf(getValue()).equals(String.valueOf(that.getValue()));
	}

	/**
	 * Agrees with equals, since equal tokens share value and depth. A tag and a text with the same
	 * value and depth share a hash but are not equal.
	 */
	@Override
	public int hashCode() {
		return String.valueOf(getValue()).hashCode() * 31 + depth();
	}

	@Override
	public String toString() {
		// For example, <li> at depth 1 prints as <li>@1, and the text alpha at depth 2 prints as
		// "alpha"@2.
		return (isTag() ? "<" + getValue() + ">" : "\"" + getValue() + "\"") + "@" + depth();
	}
}
