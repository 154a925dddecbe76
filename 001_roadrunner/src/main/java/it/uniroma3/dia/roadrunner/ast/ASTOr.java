package it.uniroma3.dia.roadrunner.ast;

/**
 * A choice: the first child that matches.
 */
public class ASTOr extends NodePlugger {

	public ASTOr(Node... children) {
		super(2, children);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
