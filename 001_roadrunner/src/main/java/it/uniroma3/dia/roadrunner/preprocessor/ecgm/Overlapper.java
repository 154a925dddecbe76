package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

class Overlapper {

	Overlapper(LFEQ lfeq) {
	}

	boolean overlaps(LFEQ that) {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
