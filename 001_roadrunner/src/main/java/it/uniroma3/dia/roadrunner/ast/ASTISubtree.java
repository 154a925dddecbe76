package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.parser.TokenListRegion;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

public class ASTISubtree extends IBorderedNode {

	public ASTISubtree(Token left, Token right, TokenListRegion tlr) {
		super(0, left, right, tlr);
	}

	public boolean isNull() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
