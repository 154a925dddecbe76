package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

class Expansor {

	Expansor(LFEQ lfeq) {
	}

	void expand() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	boolean hasExpanded() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	int[] getDeltaDepths() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
