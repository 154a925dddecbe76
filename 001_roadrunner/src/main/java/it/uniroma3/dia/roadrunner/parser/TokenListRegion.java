/*
 * Views the tokens of a TokenList between two indices, both included, reading the list's tokens on
 * each call instead of copying them; a region whose first index exceeds its last is empty.
 */
package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.bidi.Region;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.util.List;

/**
 * The tokens of a TokenList from first to last, both included.
 */
public class TokenListRegion implements Region<Token> {

	private TokenList tokenlist;
	private int first;
	private int last;

	public TokenListRegion(TokenList tokenlist, int first, int last) {
		this.tokenlist = tokenlist;
		this.first = first;
		this.last = last;
	}

	public Region<Token> discardBorders() {
		// Narrows by one token on each side; first 4 and last 5 give first 5 and last 4, an empty
		// region.
		return new TokenListRegion(tokenlist, first + 1, last - 1);
	}

	public Token getFirst() {
		return tokenlist.getTokens().get(first);
	}

	public Token getLast() {
		return tokenlist.getTokens().get(last);
	}

	public List<Token> asList() {
		// subList excludes its end index, hence last + 1: first 2 and last 4 give tokens 2, 3 and
		// 4.
		return tokenlist.getTokens().subList(first, last + 1);
	}

	public boolean isEmpty() {
		return first > last;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TokenListRegion))
			return false;
		TokenListRegion that = (TokenListRegion) o;
		// Compares the TokenList by identity, matching the identityHashCode used in hashCode.
		return tokenlist == that.tokenlist && first == that.first && last == that.last;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(tokenlist) + 31 * first + last;
	}
}
