/*
 * Wraps Properties read with loadFromXML, so the file must use the Java properties XML format.
 */
package it.uniroma3.dia.roadrunner.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Typed lookup of keys read from a java.util.Properties XML file.
 */
public class Preferences {

	private Properties properties;

	private Preferences(Properties properties) {
		this.properties = properties;
	}

	public static Preferences load(File file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.loadFromXML(in);
		}
		return new Preferences(properties);
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}

	/**
	 * A missing key yields null and so a NullPointerException; the value is trimmed first, so " 42
	 * " reads as 42.
	 */
	public int getInt(String key) {
		return Integer.parseInt(getString(key).trim());
	}

	/**
	 * Any text other than true, in any case, reads as false, for example "yes".
	 */
	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key).trim());
	}
}
