package it.uniroma3.dia.roadrunner.tokenizer.token;

import it.uniroma3.dia.roadrunner.config.Preferences;

public class Tag {

	/**
	 * One factory for every page, so a tag name has the same code in all of them.
	 */
	private static final TagFactory FACTORY = new TagFactory();

	public static TagFactory getFactory(Preferences prefs) {
		return FACTORY;
	}
}
