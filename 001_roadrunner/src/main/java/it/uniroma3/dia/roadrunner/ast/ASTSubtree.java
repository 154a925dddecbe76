/*
 * Field leaf built from a sample root token, whose depth and code it passes to MatchableLeaf. When
 * the root opens a tag, the parser's match runs on to the close with the same depth. Each value
 * made by newValue is an ASTISubtree sharing this node's Attribute.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.parser.TokenListRegion;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * A subtree whose content varies, at a root token like the sample's: a field.
 */
public class ASTSubtree extends MatchableLeaf {

	private Token root;
	private Attribute attribute;

	public ASTSubtree(Token root, String label) {
		super(9, root.depth(), root.code());
		this.root = root;
		attribute = new Attribute(label);
	}

	public Token getRootToken() {
		return root;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	@Override
	public IBorderedNode newValue(TokenListRegion region, boolean isNull) {
		return new ASTISubtree(region, attribute, isNull);
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
