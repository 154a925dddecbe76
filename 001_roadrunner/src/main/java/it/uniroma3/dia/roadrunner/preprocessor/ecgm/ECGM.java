package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Loggable;
import it.uniroma3.dia.roadrunner.logging.RRLogger;

import java.util.Set;

public class ECGM implements Loggable {

	public ECGM(Preferences prefs, InputSamples samples) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public Set<LFEQ> inferLFEQs() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public RRLogger getLogger() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
