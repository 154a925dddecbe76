package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

public class ASTToken extends MatchableLeaf {

	public ASTToken() {
		super(0);
	}

	public DOMToken getDOMToken() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
