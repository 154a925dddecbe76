/*
 * Base for classes that place files named by the preferences. It keeps the preferences and offers
 * helpers to resolve a directory, build a file inside it and create directories.
 */
package it.uniroma3.dia.roadrunner.utils;

import it.uniroma3.dia.roadrunner.config.Preferences;

import java.io.File;
import java.io.IOException;

/**
 * Resolves files and directories named by the preferences.
 */
public class FilesOrganizer {

	private Preferences prefs;

	public FilesOrganizer(Preferences prefs) {
		this.prefs = prefs;
	}

	protected Preferences getPrefs() {
		return prefs;
	}

	protected File getDir(String dirname) throws IOException {
		// Relative names resolve against the process's working directory.
		return new File(dirname).getAbsoluteFile();
	}

	protected File newFile(File dir, String filename) throws IOException {
		return new File(dir, filename);
	}

	protected void forceCreateFile(File file) throws IOException {
		// forceMkdir creates the path as a directory, along with any missing parents, and throws
		// IOException if something other than a directory already exists there.
		org.apache.commons.io.FileUtils.forceMkdir(file);
	}
}
