package it.uniroma3.dia.roadrunner.logging;

import java.io.File;
import java.io.IOException;

class RRStreamFactory {

	static RRStreamFactory getInstance() {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	RRStream createFileStream(File file) throws IOException {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
