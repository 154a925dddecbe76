/*
 * typeId 4 sets it apart from the other NodePlugger types in equals and hashCode.
 */
package it.uniroma3.dia.roadrunner.ast;

/**
 * Its child, or nothing.
 */
public class ASTHook extends NodePlugger {

	public ASTHook(Node... children) {
		super(4, children);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
