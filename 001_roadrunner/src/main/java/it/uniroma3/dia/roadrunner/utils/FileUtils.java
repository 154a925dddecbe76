package it.uniroma3.dia.roadrunner.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	public static File getResource(String path) throws IOException {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	public static InputStream getResourceAsStream(String path) throws IOException {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
