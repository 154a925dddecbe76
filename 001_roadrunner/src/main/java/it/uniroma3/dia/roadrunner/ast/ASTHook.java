package it.uniroma3.dia.roadrunner.ast;

public class ASTHook extends NodePlugger {

	public ASTHook() {
		super(0);
	}
}
