package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Set;

class Ruler {

	Ruler(LFEQ lfeq) {
	}

	boolean isAdelimiter() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<Set<DOMToken>> split() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	int[] getMinDOMdist() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	float[] getAvgDOMdist() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
