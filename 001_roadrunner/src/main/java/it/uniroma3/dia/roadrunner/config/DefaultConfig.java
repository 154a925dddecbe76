package it.uniroma3.dia.roadrunner.config;

public class DefaultConfig {

	public static DefaultConfig getInstance() {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	public Preferences getDefaultPrefs() {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
