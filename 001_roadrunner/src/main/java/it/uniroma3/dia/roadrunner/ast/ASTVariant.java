/*
 * Bordered field that needs at least one token before its right border. The parser fails it when
 * the border sits right at the start position, unlike ASTStar. Its values are ASTIVariant objects
 * sharing one Attribute.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.parser.TokenListRegion;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * Any tokens, at least one, up to the right border: a field.
 */
public class ASTVariant extends BorderedNode {

	private Attribute attribute;

	public ASTVariant(Token left, Token right, String label) {
		super(7, left, right);
		attribute = new Attribute(label);
	}

	public Attribute getAttribute() {
		return attribute;
	}

	@Override
	public IBorderedNode newValue(TokenListRegion region, boolean isNull) {
		return new ASTIVariant(region, attribute, isNull);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
