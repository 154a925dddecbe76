package it.uniroma3.dia.roadrunner.logging;

import it.uniroma3.dia.roadrunner.RoadRunner;
import it.uniroma3.dia.roadrunner.RoadRunnerException;
import it.uniroma3.dia.roadrunner.config.DefaultConfig;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.utils.FileUtils;
import it.uniroma3.dia.roadrunner.utils.Identifiable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Per-thread logging service keeping a stack of logging phases; the top phase selects the
 * RRLoggerFactory that hands out loggers.
 */
public class Logging {
	
	/**
	 * The path, relative to the classpath,
	 * of the properties file containing the
	 * configuration of Road Runner logging.
	 */
	public static final String RRLOGPROPERTIES =
		"/etc/logging.properties";
	
	/**
	 * A wrapper around an instance of Logging that 
	 * is unique for each thread.
	 */
	private static class LoggingThreadLocal extends ThreadLocal<Logging> {
		public LoggingThreadLocal() {
			super();
		}

		/**
		 * Each thread builds its own instance from the default preferences; the constructor pushes
		 * the root phase, so the stack starts non-empty.
		 */
		@Override
		protected synchronized Logging initialValue() { 
			Preferences defprefs = DefaultConfig.getInstance()
					.getDefaultPrefs();
			
			
			LogFilesOrganizer organizer = new LogFilesOrganizer(defprefs);
			return new Logging(organizer);
		}
	}

	/**
	 * The per-thread instance of this service.
	 * It is replaced by {@link #reset()}.
	 */
	private static LoggingThreadLocal instance = new LoggingThreadLocal();

	/**
	 * Resets the logging subsystem to its inicial state, as it was
	 * when the class was just loaded.
	 */
	public static void reset() {
		// Threads get a fresh instance on their next getInstance only because the ThreadLocal
		// itself is replaced last.
		LogManager.getLogManager().reset();
		RRLoggerFactory.reset();
		instance = new LoggingThreadLocal();
	}
	
	/**
	 * Returns the instance of this class for the current thread.
	 * @return the instance.
	 */
	public static Logging getInstance() {
		return instance.get();
	}

	/**
	 * Returns a logger to use for the given class in the current
	 * logging phase.
	 * If no logging phase is defined, the root logger is returned.
	 * @param clazz the class that will use the logger.
	 * @return the logger to use for writing.
	 */
	public static synchronized RRLogger getLogger(Class clazz) {
		RRLogger result = null;
		// Null only after every phase, root included, has been ended.
		String loggingPhase = getInstance().getKeyOfCurrentPhase();
		if(loggingPhase == null) {
			result = getInstance().getRootLogger();
			result.logp(Level.WARNING, "getLogger()", 
					"Undefined logging phase!\n");
		} else {
			result = RRLoggerFactory.getInstance(loggingPhase).getLogger(clazz);
			// Only root-phase loggers forward to parent handlers; loggers of other phases write
			// only to their own handlers.
			result.setUseParentHandlers(loggingPhase.equals(LoggingConstants.ROOT));
		}
		return result;
	}
	
	/**
	 * Same lookup as getLogger(Class), but the parent-handler setting is left unchanged.
	 */
	public static synchronized RRLogger getLogger(Identifiable id) {
		RRLogger result = null;
		String loggingPhase = getInstance().getKeyOfCurrentPhase();
		if(loggingPhase == null) {
			result = getInstance().getRootLogger();
			result.logp(Level.WARNING, "getLogger()", 
					"Undefined logging phase!\n");
		} else {
			result = RRLoggerFactory.getInstance(loggingPhase).getLogger(id);
		}
		return result;
	}
	
	private LogFilesOrganizer organizer;

	private RRLogger logger;

	/**
	 * The stack of all logging phase currently started.
	 * The top is the current.
	 */
	private Stack<String> loggingPhases;
	
	private Logging(LogFilesOrganizer organizer) {
		super();
		this.organizer = organizer;
		this.loggingPhases = new Stack<String>();
		try {
			initLogging();
		} catch (IOException e) {
			throw new RoadRunnerException(e);
		}
	}

	private void initLogging() throws IOException {
		// Root goes first so the current phase stays defined until it is popped.
		loggingPhases.push(LoggingConstants.ROOT);
		File mainLogfile = organizer.getMainLogFile();
		RRLoggerFactory.getInstance(LoggingConstants.ROOT)
			.pushFile(mainLogfile);
		logger=initRootLogger(mainLogfile);
	}

	/**
	 * Creates, inits and returns the root logger.
	 * @return the root logger.
	 */
	private RRLogger initRootLogger(File mainLogfile) {
		// Named after the RoadRunner package, so per the LogManager name hierarchy it is the
		// parent of loggers named inside that package.
		String nameOfRootLogger = 
			RoadRunner.class.getPackage().getName();
		RRLogger rootLogger = new RRLogger(nameOfRootLogger);
		// The console handler is attached, but level OFF keeps it silent until enableLogging sets
		// a level.
		rootLogger.addHandler(new ConsoleHandler());
		rootLogger.setLevel(Level.OFF);
	
		return rootLogger;
	}

	/**
	 * Returns the instance of the file organizer used by
	 * this logging service.
	 * @return the file organizer
	 */
	public LogFilesOrganizer getFileOrganizer() {
		return organizer;
	}
	
	/**
	 * Returns the global logger.
	 * To set its level, prefer to use {@link #enableLogging(Level)},
	 * which will take care of enabling logging through the mechanism 
	 * supported by {@link LogManager}
	 * @return the global logger.
	 */
	public RRLogger getRootLogger() {
		return logger;
	}
	
	/**
	 * Enables logging on the whole packages behind RoadRunner.
	 * @param level - the logging information level
	 * @throws RoadRunnerException
	 */
	public void enableLogging(Level level) throws RoadRunnerException {
		if(level == null)
			throw new IllegalStateException("Logging Level == null");
		try {
			Logger rootLogger = getRootLogger();
			// This INFO record appears only if an earlier call already set a level that lets INFO
			// through.
			rootLogger.logp(Level.INFO, Logging.class.getName(), 
					"enableLogging",
					"Log dir: " + organizer
						.getLoggingDir()
						.getCanonicalPath());
			// With OFF the configuration is not reread and the directory is not cleaned; only the
			// level changes.
			if(level != Level.OFF) {
				// Set the configuration reading it from the resources of the
				// application.
				InputStream logPropertiesStream = FileUtils
					.getResourceAsStream(RRLOGPROPERTIES);
				// The bundled properties set the levels of per-class loggers that RRLogger reads
				// when it computes its own level.
				LogManager.getLogManager().readConfiguration(logPropertiesStream);
				logPropertiesStream.close();
				// Reading the configuration removes the console handler of a registered root logger.
				if(rootLogger.getHandlers().length == 0)
					rootLogger.addHandler(new ConsoleHandler());
			
				organizer.createFiles();
				File mainLogfile = organizer.getMainLogFile();
				// pushing the mainLogfile to its handler eliminates the 
				// need of logging the link to the parent LogFile.
				RRHandler rootHandler = RRHandler.createHandler(mainLogfile);
				// The main file has no parent; setting itself as parent keeps its handler from
				// buffering records while it waits for a link.
				rootHandler.setParent(mainLogfile);
			}
			rootLogger.setLevel(level);
		} catch(IOException ioe) {
			throw new RoadRunnerException(ioe);
		}
	}
	
	private String getKeyOfCurrentPhase() {
		if(loggingPhases.isEmpty())
			return null;
		else
			return loggingPhases.peek();
	}

	public void startTokenizationLogging() {
		startLoggingPhase(LoggingConstants.TOKENIZATION);
	}

	public void endTokenizationLogging() {
		endLoggingPhase(LoggingConstants.TOKENIZATION);
	}

	public void startSpaceLogging() {
		startLoggingPhase(LoggingConstants.SPACE);
	}

	public void endSpaceLogging() {
		endLoggingPhase(LoggingConstants.SPACE);
	}

	public void startAlignmentLogging() {
		startLoggingPhase(LoggingConstants.ALIGNMENT);
	}

	public void endAlignmentLogging() {
		endLoggingPhase(LoggingConstants.ALIGNMENT);
	}

	public void startRefiningLogging() {
		startLoggingPhase(LoggingConstants.REFINING);
	}

	public void endRefiningLogging() {
		endLoggingPhase(LoggingConstants.REFINING);
	}

	public void startPreprocessingLogging() {
		startLoggingPhase(LoggingConstants.PREPROCESSING);
	}

	public void endPreprocessingLogging() {
		endLoggingPhase(LoggingConstants.PREPROCESSING);
	}
	
	private void startLoggingPhase(String logkey) {
		loggingPhases.push(logkey);
	}
	
	/**
	 * The phase is popped even on a mismatch, so one unbalanced end shifts all later phases;
	 * popping an empty stack throws EmptyStackException.
	 */
	private void endLoggingPhase(String expected) {
		String was = loggingPhases.pop();
		// Reference comparison; callers pass only LoggingConstants strings.
		if(was != expected) {
			getRootLogger().logp(Level.WARNING, "endLoggingPhase()",
					"Unexpected logging phase ends here!" +
					"\nwas:\t\t" + was +
					"\nexpected:\t" + expected + "\n");
		}
	}
}
