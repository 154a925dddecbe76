package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

class OccurrencesVector {

	int get(int doc) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	int size() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	int support() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	boolean isConstant() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
