package it.uniroma3.dia.roadrunner.ast;

/**
 * The wrapper: a tree of template tokens and fields that a page must match.
 */
public class Expression {

	private NodePlugger root;

	public Expression(NodePlugger root) {
		this.root = root;
	}

	public NodePlugger getRoot() {
		return root;
	}
}
