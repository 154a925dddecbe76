/*
 * Base of every expression node and instance node. It holds a type id, an ordered child list and a
 * parent link that add sets for NodePlugger children. Equality and hashing are structural over
 * typeId and children. clone makes a deep copy, and jjtGetNode walks a Path of child indices down
 * from this node.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.parser.TokenListRegion;

import java.util.ArrayList;
import java.util.List;

public abstract class NodePlugger implements Node, Cloneable {

	private int typeId;
	private NodePlugger parent;
	private List<Node> children = new ArrayList<Node>();

	protected NodePlugger(int typeId, Node... children) {
		this.typeId = typeId;
		for (Node child : children)
			add(child);
	}

	public int getTypeId() {
		return typeId;
	}

	public String getType() {
		return getClass().getSimpleName();
	}

	public NodePlugger add(Node child) {
		children.add(child);
		if (child instanceof NodePlugger)
			((NodePlugger) child).parent = this;
		return this;
	}

	public Node jjtGetParent() {
		return parent;
	}

	public Node jjtGetChild(int index) {
		return children.get(index);
	}

	public int jjtGetNumChildren() {
		return children.size();
	}

	/**
	 * Returns the live list; children added through it get no parent link from add.
	 */
	public List<Node> jjtGetChildren() {
		return children;
	}

	public Node jjtGetNode(Path path) {
		Node node = this;
		for (int i : path.indices()) {
			// An index out of range, for example 3 on a node with 3 children, throws
			// NoSuchNodeException naming the node's type.
			if (i < 0 || i >= node.jjtGetNumChildren())
				throw new NoSuchNodeException("No child " + i + " in " + node.getType());
			node = node.jjtGetChild(i);
		}
		return node;
	}

	/**
	 * The value this node extracts from a page region, null for nodes that are not fields.
	 */
	public IBorderedNode newValue(TokenListRegion region, boolean isNull) {
		return null;
	}

	/**
	 * copyParent decides whether the top copy keeps this node's parent. Children are cloned with
	 * false and then get the copy as parent through add.
	 */
	public Node clone(boolean copyParent) {
		try {
			NodePlugger copy = (NodePlugger) super.clone();
			if (!copyParent)
				copy.parent = null;
			// super.clone shares the original list, so the copy needs a fresh list before its
			// cloned children are added.
			copy.children = new ArrayList<Node>();
			for (Node child : children)
				copy.add(child.clone(false));
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass())
			return false;
		NodePlugger that = (NodePlugger) o;
		return typeId == that.typeId && children.equals(that.children);
	}

	@Override
	public int hashCode() {
		return 31 * typeId + children.hashCode();
	}

	@Override
	public String toString() {
		return getType();
	}
}
