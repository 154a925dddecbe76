/*
 * Tests the HTML logging. Each object linked from a logger gets a file of its own, whose first
 * line links back to the parent's file, and messages are HTML-escaped. Misuse throws: a second
 * parent, logging after dispose, or shortcut methods without a source. The last test runs main in
 * a child JVM to check that calling enableLogging twice writes the log directory to the console.
 */
package it.uniroma3.dia.roadrunner.logging;

import static org.junit.Assert.*;

import it.uniroma3.dia.roadrunner.utils.AbstractIdentifiable;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoggingTest {

	static class Item extends AbstractIdentifiable implements Loggable {
		/**
		 * Each Item gets its logger at construction, keyed by the object. Its file is then looked
		 * up through the object's per-class id.
		 */
		private RRLogger log = Logging.getLogger(this);

		public RRLogger getLogger() {
			return log;
		}
	}

	/**
	 * Resets the static logging state before and after each test, so no test sees another test's
	 * loggers or files.
	 */
	@Before
	@After
	public void reset() {
		Logging.reset();
	}

	@Test
	public void linksObjectsInTheirOwnFiles() throws Exception {
		Logging logging = Logging.getInstance();
		logging.startPreprocessingLogging();
		// made with the logs off: the factory must replace it once they are on
		Logging.getLogger(LoggingTest.class);
		logging.enableLogging(Level.FINE);
		RRLogger log = Logging.getLogger(LoggingTest.class);
		Item a = new Item(), b = new Item();
		// Writes a link to a's own file into the main log.
		log.linkp(Level.FINE, "test", "to a", a);
		// Markup characters are escaped in the file: <b>& comes out as &lt;b&gt;&amp;.
		a.getLogger().logp(Level.FINE, "test", "<b>&");
		a.getLogger().linkp(Level.FINE, "test", "to b", b);
		// b already has a as its parent, so linking it again from the class logger must throw.
		try {
			log.linkp(Level.FINE, "test", "again", b);
			fail("a second parent");
		} catch (IllegalStateException e) {
		}
		// Both loggers are disposed and logging is reset before any file is read.
		b.getLogger().dispose();
		a.getLogger().dispose();
		Logging.reset();

		File main = logging.getFileOrganizer().getMainLogFile();
		File fa = logging.getFileOrganizer().getLogFileByObjectId(a);
		File fb = logging.getFileOrganizer().getLogFileByObjectId(b);
		String textMain = read(main), textA = read(fa), textB = read(fb);
		assertTrue(textMain, textMain.contains("to a <a href=\"" + fa.toURI() + "\">"));
		assertTrue(textA, textA.startsWith("Parent file <a href=\"" + main.toURI() + "\">"));
		assertTrue(textA, textA.contains(": &lt;b&gt;&amp;\n"));
		assertTrue(textA, textA.contains("to b <a href=\"" + fb.toURI() + "\">"));
		assertTrue(textB, textB.startsWith("Parent file <a href=\"" + fa.toURI() + "\">"));
	}

	@Test
	public void rejectsMisuse() {
		Item a = new Item();
		// When logging was never enabled, an object's logger has no file.
		assertNull(a.getLogger().getLogfile());
		a.getLogger().dispose();
		try {
			a.getLogger().logp(Level.FINE, "test", "disposed");
			fail("disposed");
		} catch (IllegalStateException e) {
		}
		try {
			// Shortcut methods such as info, which name no source method, are refused.
			Logging.getLogger(LoggingTest.class).info("no source");
			fail("shortcut");
		} catch (UnsupportedOperationException e) {
		}
	}

	/** Two enableLogging in a JVM of its own, where the root logger is the one LogManager resets. */
	public static void main(String[] args) {
		// Only called by the last test, in a JVM of its own.
		Logging.getInstance().enableLogging(Level.FINE);
		Logging.getInstance().enableLogging(Level.FINE);
	}

	@Test
	public void aSecondEnableLoggingSpeaksOnTheConsole() throws Exception {
		// Reuses this JVM's classpath so the child can find LoggingTest and its dependencies.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), LoggingTest.class.getName()).start();
		// Stderr is read to the end before waitFor, so the child can never block on a full pipe.
		String err = new String(java.getErrorStream().readAllBytes());
		assertEquals(err, 0, java.waitFor());
		assertTrue(err, err.contains("INFO: Log dir: "));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}
}
