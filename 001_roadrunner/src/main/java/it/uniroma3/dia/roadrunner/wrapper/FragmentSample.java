package it.uniroma3.dia.roadrunner.wrapper;

import it.uniroma3.dia.roadrunner.parser.TokenList;

public class FragmentSample {

	public TokenList getTokenlist() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
