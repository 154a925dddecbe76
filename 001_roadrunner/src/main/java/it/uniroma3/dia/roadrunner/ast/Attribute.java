package it.uniroma3.dia.roadrunner.ast;

/**
 * A field of the wrapper: the values of a field node across pages.
 */
public class Attribute {

	private String label;

	public Attribute(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
