package it.uniroma3.dia.roadrunner.utils;

public abstract class AbstractIdentifiable implements Identifiable {

	public int getId() {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
