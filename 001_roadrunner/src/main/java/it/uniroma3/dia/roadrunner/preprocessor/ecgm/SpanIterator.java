package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.List;

public class SpanIterator {

	public SpanIterator(List[] occurrences) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	SpanIterator(LFEQ lfeq) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public boolean hasNextSpan() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public DOMToken[] nextSpan() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	boolean hasExpired() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
