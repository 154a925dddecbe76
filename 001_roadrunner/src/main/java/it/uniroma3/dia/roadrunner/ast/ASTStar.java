package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

public class ASTStar extends BorderedNode {

	public ASTStar(Token left, Token right) {
		super(0, left, right);
	}
}
