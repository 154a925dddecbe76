package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Collection;
import java.util.Set;

class OccurrencesManager {

	OccurrencesVector getOccurrencesVector(DOMToken token) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Collection getFirstOccurrences(DOMToken token) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<DOMToken> getAllOccurringObjects() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
