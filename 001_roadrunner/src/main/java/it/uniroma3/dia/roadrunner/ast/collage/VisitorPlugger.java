/*
 * Adds ASTFragment to the base visitor, which visits its child by default.
 */
package it.uniroma3.dia.roadrunner.ast.collage;

public class VisitorPlugger extends it.uniroma3.dia.roadrunner.ast.VisitorPlugger {

	public boolean visit(ASTFragment node) {
		return visitNode(node);
	}
}
