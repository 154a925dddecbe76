/*
 * Eagerly created singleton through which RRStream objects are opened, each on the file it is
 * given.
 */
package it.uniroma3.dia.roadrunner.logging;

import java.io.File;
import java.io.IOException;

class RRStreamFactory {

	private static RRStreamFactory instance = new RRStreamFactory();

	static RRStreamFactory getInstance() {
		return instance;
	}

	RRStream createFileStream(File file) throws IOException {
		return new RRStream(file);
	}
}
