/*
 * Matches from the current position up to, but not including, the first later token with the right
 * border's code and depth, possibly none. Each value made by newValue shares this node's single
 * Attribute.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.parser.TokenListRegion;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * Any tokens, maybe none, up to the right border: a field.
 */
public class ASTStar extends BorderedNode {

	private Attribute attribute;

	public ASTStar(Token left, Token right, String label) {
		super(8, left, right);
		attribute = new Attribute(label);
	}

	public Attribute getAttribute() {
		return attribute;
	}

	@Override
	public IBorderedNode newValue(TokenListRegion region, boolean isNull) {
		return new ASTIStar(region, attribute, isNull);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
