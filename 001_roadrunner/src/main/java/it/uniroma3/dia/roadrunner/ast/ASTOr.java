package it.uniroma3.dia.roadrunner.ast;

public class ASTOr extends NodePlugger {

	public ASTOr() {
		super(0);
	}
}
