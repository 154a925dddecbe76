package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;

import java.util.Set;

class Disambiguator {

	Disambiguator(Set<LFEQ> lfeqs) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<LFEQ> getValidLFEQs() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<LFEQ> getDisambiguatedLFEQs() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<LFEQ> getDisambiguingLFEQs() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<LFEQ> getConstantLFEQs() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
