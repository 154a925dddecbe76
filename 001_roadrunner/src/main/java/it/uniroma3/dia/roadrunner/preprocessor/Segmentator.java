package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;

import java.util.Set;

class Segmentator {

	Segmentator(LFEQ lfeq) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<Segmentation> makeSegments() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
