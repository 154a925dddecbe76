package it.uniroma3.dia.roadrunner;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.parser.TokenList;

import java.io.File;
import java.io.IOException;

public class InputSamples {

	private TokenList[] tokenlists;

	public InputSamples(Preferences prefs, File... pages) throws IOException {
		throw new UnsupportedOperationException("TODO issue 4");
	}

	public TokenList[] asTokenLists() {
		return tokenlists;
	}
}
