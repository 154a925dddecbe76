package it.uniroma3.dia.roadrunner.utils;

public class Indenter {

	public void inc() {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	public void dec() {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
