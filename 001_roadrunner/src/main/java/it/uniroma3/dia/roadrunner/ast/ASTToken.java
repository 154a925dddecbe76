/*
 * Template leaf for a fixed token. It keeps the sample token it was built from and gives
 * MatchableLeaf that token's depth and code. Subclasses pass their own typeId through the
 * protected constructor.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * A template token, made from a token of a sample page.
 */
public class ASTToken extends MatchableLeaf {

	protected Token token;

	public ASTToken(Token sample) {
		this(5, sample);
	}

	protected ASTToken(int typeId, Token sample) {
		super(typeId, sample.depth(), sample.code());
		token = sample;
	}

	public DOMToken getDOMToken() {
		return token.getDOMToken();
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}

	@Override
	public String toString() {
		return token.toString();
	}
}
