package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

public class ASTTokenVariant extends NodePlugger {

	public ASTTokenVariant() {
		super(0);
	}

	public Token getToken() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
