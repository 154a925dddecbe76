package it.uniroma3.dia.roadrunner.ast;

/**
 * One or more repetitions of its child.
 */
public class ASTPlus extends NodePlugger {

	public ASTPlus(Node... children) {
		super(3, children);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
