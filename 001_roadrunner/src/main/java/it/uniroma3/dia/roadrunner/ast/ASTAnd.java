package it.uniroma3.dia.roadrunner.ast;

public class ASTAnd extends NodePlugger {

	public ASTAnd() {
		super(0);
	}
}
