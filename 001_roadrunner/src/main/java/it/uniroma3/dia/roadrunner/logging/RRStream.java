/*
 * A FileOutputStream that remembers its file; opening it truncates any existing file, as
 * FileOutputStream(File) does.
 */
package it.uniroma3.dia.roadrunner.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class RRStream extends FileOutputStream {

	private File file;

	RRStream(File file) throws FileNotFoundException {
		super(file);
		this.file = file;
	}

	File getFile() {
		return file;
	}
}
