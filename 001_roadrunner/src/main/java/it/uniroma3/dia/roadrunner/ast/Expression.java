package it.uniroma3.dia.roadrunner.ast;

public class Expression {

	public NodePlugger getRoot() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
