package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;

import java.util.Set;

public class MarkFactory {

	public MarkFactory(Preferences prefs, LFEQ lfeq) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public Set<Mark> createFullMarks(char type) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public Set<Mark> createMarksOfText(char type) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public Set<Mark> createMarks(char type) {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
