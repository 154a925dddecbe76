package it.uniroma3.dia.roadrunner.ast;

public class ASTPlus extends NodePlugger {

	public ASTPlus() {
		super(0);
	}
}
