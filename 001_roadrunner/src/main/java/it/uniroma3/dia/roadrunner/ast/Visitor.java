/*
 * Declares one visit overload per AST node class, so that a node's jjtAccept can call the overload
 * for its own type. Each overload returns a boolean to the caller.
 */
package it.uniroma3.dia.roadrunner.ast;

public interface Visitor {

	public boolean visit(NodePlugger node);

	public boolean visit(ASTToken node);

	public boolean visit(ASTAnd node);

	public boolean visit(ASTPlus node);

	public boolean visit(ASTHook node);

	public boolean visit(ASTTokenVariant node);

	public boolean visit(ASTSubtree node);

	public boolean visit(ASTIToken node);

	public boolean visit(ASTISubtree node);

	public boolean visit(ASTStar node);

	public boolean visit(ASTIStar node);

	public boolean visit(ASTVariant node);

	public boolean visit(ASTIVariant node);

	public boolean visit(ASTOr node);
	
}
