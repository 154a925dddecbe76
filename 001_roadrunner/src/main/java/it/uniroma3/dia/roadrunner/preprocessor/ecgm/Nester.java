package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import java.util.Set;

class Nester {

	Nester(LFEQ lfeq) {
	}

	boolean isNestedWith(LFEQ lfeq) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	boolean isAlmostNestedWith(LFEQ lfeq) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<LFEQ> split(LFEQ lfeq) {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
