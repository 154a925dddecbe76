/*
 * Looks up classpath resources by path, either as a File or as a stream, and turns a missing
 * resource into a FileNotFoundException that names the path.
 */
package it.uniroma3.dia.roadrunner.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Resources on the classpath.
 */
public class FileUtils {

	public static File getResource(String path) throws IOException {
		// ClassLoader paths are always taken from the classpath root and carry no leading slash,
		// so one is stripped.
		URL url = FileUtils.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
		if (url == null)
			throw new FileNotFoundException(path);
		try {
			// new File(URI) accepts only file: URIs, so a resource packed inside a jar fails here
			// with IllegalArgumentException.
			return new File(url.toURI());
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
	}

	public static InputStream getResourceAsStream(String path) throws IOException {
		// Class.getResourceAsStream reads a path with a leading slash from the classpath root, and
		// a path without one relative to this class's package.
		InputStream result = FileUtils.class.getResourceAsStream(path);
		if (result == null)
			throw new FileNotFoundException(path);
		return result;
	}
}
