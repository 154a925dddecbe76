/*
 * Field leaf over one sample token whose value differs between pages. It is built as an ASTToken
 * with typeId 6 and exposes the sample token. Each value made by newValue is an ASTIToken tied to
 * this node's one Attribute.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.parser.TokenListRegion;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * A text whose value varies from page to page: a field.
 */
public class ASTTokenVariant extends ASTToken {

	private Attribute attribute;

	public ASTTokenVariant(Token sample, String label) {
		super(6, sample);
		attribute = new Attribute(label);
	}

	public Token getToken() {
		return token;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	/**
	 * isNull is true when the parser records this field inside a hook that did not match.
	 */
	@Override
	public IBorderedNode newValue(TokenListRegion region, boolean isNull) {
		return new ASTIToken(region, attribute, isNull);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
