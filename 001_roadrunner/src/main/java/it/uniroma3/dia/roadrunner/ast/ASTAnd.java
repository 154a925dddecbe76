package it.uniroma3.dia.roadrunner.ast;

/**
 * A sequence: its children one after the other.
 */
public class ASTAnd extends NodePlugger {

	public ASTAnd(Node... children) {
		super(1, children);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
