package it.uniroma3.dia.roadrunner.utils;

import it.uniroma3.dia.roadrunner.config.Preferences;

import java.io.File;
import java.io.IOException;

public class FilesOrganizer {

	private Preferences prefs;

	public FilesOrganizer(Preferences prefs) {
		this.prefs = prefs;
	}

	protected Preferences getPrefs() {
		return prefs;
	}

	protected File getDir(String dirname) throws IOException {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	protected File newFile(File dir, String filename) throws IOException {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	protected void forceCreateFile(File file) throws IOException {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
