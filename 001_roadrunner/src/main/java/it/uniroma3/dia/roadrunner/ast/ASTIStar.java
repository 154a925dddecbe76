package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.parser.TokenListRegion;

/**
 * A value of a field: the tokens between the borders of the region; null where the field is absent.
 */
public class ASTIStar extends IBorderedNode {

	private boolean isNull;

	public ASTIStar(TokenListRegion region, Attribute attribute, boolean isNull) {
		super(12, region.getFirst(), region.getLast(), region);
		this.attribute = attribute;
		this.isNull = isNull;
	}

	public boolean isNull() {
		return isNull;
	}

	@Override
	public boolean jjtAccept(Visitor visitor) {
		return visitor.visit(this);
	}
}
