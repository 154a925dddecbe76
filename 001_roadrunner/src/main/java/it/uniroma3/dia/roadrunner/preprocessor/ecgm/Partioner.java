package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import java.util.Set;

class Partioner {

	Partioner(LFEQ lfeq) {
	}

	boolean partionate() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set[] getPartitions() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
