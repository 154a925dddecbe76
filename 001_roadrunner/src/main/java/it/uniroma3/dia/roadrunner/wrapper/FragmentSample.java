/*
 * Holds the token list of one fragment, exactly as given to its constructor.
 */
package it.uniroma3.dia.roadrunner.wrapper;

import it.uniroma3.dia.roadrunner.parser.TokenList;

public class FragmentSample {

	private TokenList tokenlist;

	public FragmentSample(TokenList tokenlist) {
		this.tokenlist = tokenlist;
	}

	public TokenList getTokenlist() {
		return tokenlist;
	}
}
