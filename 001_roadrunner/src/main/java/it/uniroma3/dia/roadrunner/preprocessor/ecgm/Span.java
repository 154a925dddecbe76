/*
 * Holds an array of tokens, kept as given and not copied, and reads them back by index.
 */
package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

class Span {

	protected DOMToken[] tokens;

	Span(DOMToken[] tokens) {
		this.tokens = tokens;
	}

	int size() {
		return tokens.length;
	}

	public DOMToken getToken(int i) {
		return tokens[i];
	}
}
