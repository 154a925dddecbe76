package it.uniroma3.dia.roadrunner.tokenizer.token;

import it.uniroma3.dia.roadrunner.config.Preferences;

public class Tag {

	public static TagFactory getFactory(Preferences prefs) {
		throw new UnsupportedOperationException("TODO issue 4");
	}
}
