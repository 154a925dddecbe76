package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

public abstract class BorderedNode extends NodePlugger {

	private Token left;
	private Token right;

	protected BorderedNode(int typeId, Token left, Token right) {
		super(typeId);
		this.left = left;
		this.right = right;
	}

	public Token getLeftToken() {
		return left;
	}

	public Token getRightToken() {
		return right;
	}
}
