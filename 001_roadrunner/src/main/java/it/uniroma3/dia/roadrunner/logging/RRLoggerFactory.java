package it.uniroma3.dia.roadrunner.logging;

import it.uniroma3.dia.roadrunner.utils.Identifiable;

import java.io.File;
import java.io.IOException;

class RRLoggerFactory {

	static RRLoggerFactory getInstance(String loggingPhase) {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	static void reset() {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	RRLogger getLogger(Class clazz) {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	RRLogger getLogger(Identifiable id) {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	void pushFile(File file) throws IOException {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	void dispose(RRLogger logger) {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
