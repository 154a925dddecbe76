package it.uniroma3.dia.roadrunner.ast;

public class Attribute {

	public String getLabel() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
