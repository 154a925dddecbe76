/*
 * Default AST visitor. Each typed visit goes to visitNode, which visits every child in order
 * through its jjtAccept and ignores the booleans they return.
 */
package it.uniroma3.dia.roadrunner.ast;

/**
 * Every default visit visits the node's children and returns true; an override that returns false
 * without visitNode leaves them out.
 */
public class VisitorPlugger implements Visitor {

	/**
	 * Entry point for a node of unknown static type: jjtAccept calls back the visit overload for
	 * its runtime class.
	 */
	public boolean visit(NodePlugger node) {
		return node.jjtAccept(this);
	}

	public boolean visit(ASTToken node) {
		return visitNode(node);
	}

	public boolean visit(ASTAnd node) {
		return visitNode(node);
	}

	public boolean visit(ASTPlus node) {
		return visitNode(node);
	}

	public boolean visit(ASTHook node) {
		return visitNode(node);
	}

	public boolean visit(ASTTokenVariant node) {
		return visitNode(node);
	}

	public boolean visit(ASTSubtree node) {
		return visitNode(node);
	}

	public boolean visit(ASTIToken node) {
		return visitNode(node);
	}

	public boolean visit(ASTISubtree node) {
		return visitNode(node);
	}

	public boolean visit(ASTStar node) {
		return visitNode(node);
	}

	public boolean visit(ASTIStar node) {
		return visitNode(node);
	}

	public boolean visit(ASTVariant node) {
		return visitNode(node);
	}

	public boolean visit(ASTIVariant node) {
		return visitNode(node);
	}

	public boolean visit(ASTOr node) {
		return visitNode(node);
	}

	/**
	 * An override of a typed visit calls this to keep going down the tree; it always returns true.
	 */
	protected boolean visitNode(NodePlugger node) {
		for (Node child : node.jjtGetChildren())
			child.jjtAccept(this);
		return true;
	}
}
