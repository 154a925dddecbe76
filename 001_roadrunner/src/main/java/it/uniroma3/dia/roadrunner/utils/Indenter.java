package it.uniroma3.dia.roadrunner.utils;

/**
 * The current indentation: one tab per level.
 */
public class Indenter {

	private int level = 0;

	public void inc() {
		level++;
	}

	public void dec() {
		level--;
	}

	@Override
	public String toString() {
		return "\t".repeat(Math.max(level, 0));
	}
}
