package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

public class ASTSubtree extends NodePlugger {

	public ASTSubtree() {
		super(0);
	}

	public Token getRootToken() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
