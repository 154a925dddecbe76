package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.util.List;

/**
 * The tokens of one page, in document order.
 */
public class TokenList {

	private List<Token> tokens;

	public TokenList(List<Token> tokens) {
		this.tokens = tokens;
	}

	public List<Token> getTokens() {
		return tokens;
	}
}
