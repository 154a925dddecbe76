/*
 * Command-line entry point that takes each argument as a page path. It loads the default
 * preferences, turns on FINE logging for the pre-processing phase, and tokenizes all pages into
 * one InputSamples. It then writes what the Preprocessor returns to standard output, encoded with
 * an Indenter.
 */
package it.uniroma3.dia.roadrunner;

import it.uniroma3.dia.roadrunner.config.DefaultConfig;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.preprocessor.Preprocessor;
import it.uniroma3.dia.roadrunner.utils.Indenter;

import java.io.File;
import java.io.PrintWriter;
import java.util.logging.Level;

/**
 * Pre-processes the given HTML pages and prints the pre-processing info (marks and
 * segmentations) as XML.
 */
public class RoadRunner {

	public static void main(String[] pages) throws Exception {
		// With no page paths, the process exits with status -1 and prints nothing.
		if (pages.length == 0) {
			System.exit(-1);
		}
		Preferences prefs = DefaultConfig.getInstance().getDefaultPrefs();
		Logging.getInstance().enableLogging(Level.FINE);
		Logging.getInstance().startPreprocessingLogging();
		Preprocessor preprocessor = new Preprocessor(prefs);
		Logging.getLogger(RoadRunner.class).linkp(Level.FINE, "main", "pre-processing " + pages.length + " pages", preprocessor);
		File[] files = new File[pages.length];
		for (int i = 0; i < pages.length; i++)
			files[i] = new File(pages[i]);
		PrintWriter out = new PrintWriter(System.out);
		preprocessor.process(new InputSamples(prefs, files)).encode(new Indenter(), out);
		// The PrintWriter buffers its output, so without this flush the result may never reach
		// standard output.
		out.flush();
	}
}
