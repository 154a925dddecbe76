package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Set;

class Sorter {

	Sorter(LFEQ lfeq) {
	}

	boolean isOrdered() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<Set<DOMToken>> split() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
