/*
 * Lazy singleton that loads the preferences once from the resource file. A failed load throws
 * RoadRunnerException out of getInstance, and since instance stays null, the next call tries
 * again.
 */
package it.uniroma3.dia.roadrunner.config;

import it.uniroma3.dia.roadrunner.RoadRunnerException;
import it.uniroma3.dia.roadrunner.utils.FileUtils;

import java.io.IOException;

/**
 * The default preferences, shipped as etc/preferences.xml.
 */
public class DefaultConfig {

	public static final String DEFAULT_PREFS = "etc/preferences.xml";

	private static DefaultConfig instance;

	private Preferences prefs;

	private DefaultConfig() {
		try {
			prefs = Preferences.load(FileUtils.getResource(DEFAULT_PREFS));
		} catch (IOException e) {
			throw new RoadRunnerException(e);
		}
	}

	/**
	 * Synchronized so that two threads cannot both load the file.
	 */
	public static synchronized DefaultConfig getInstance() {
		if (instance == null)
			instance = new DefaultConfig();
		return instance;
	}

	public Preferences getDefaultPrefs() {
		return prefs;
	}
}
