package it.uniroma3.dia.roadrunner.logging;

import it.uniroma3.dia.roadrunner.RoadRunnerException;
import it.uniroma3.dia.roadrunner.utils.Identifiable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Hands out the loggers of one logging phase: one per class, writing to the phase's file (the
 * root phase's file if none was pushed), and one per identifiable object, writing to its own file.
 */
class RRLoggerFactory {

	private static Map<String, RRLoggerFactory> instances = new HashMap<String, RRLoggerFactory>();

	/**
	 * Numbers the logger names, so LogManager never sees a name twice.
	 */
	private static int counter = 0;

	private String key;

	private File file;

	private Map<Class, RRLogger> loggers = new HashMap<Class, RRLogger>();

	private RRLoggerFactory(String key) {
		this.key = key;
	}

	static synchronized RRLoggerFactory getInstance(String loggingPhase) {
		return instances.computeIfAbsent(loggingPhase, RRLoggerFactory::new);
	}

	static synchronized void reset() {
		instances.clear();
		RRHandler.reset();
	}

	RRLogger getLogger(Class clazz) {
		RRLogger result = loggers.get(clazz);
		// A null level: LogManager reset it (enableLogging), so it was made with the logs off.
		if (result == null || result.getLevel() == null)
			loggers.put(clazz, result = createLogger(clazz, getFile()));
		return result;
	}

	RRLogger getLogger(Identifiable id) {
		try {
			return createLogger(id.getClass(), Logging.getInstance().getFileOrganizer().getLogFileByObjectId(id));
		} catch (IOException e) {
			throw new RoadRunnerException(e);
		}
	}

	void pushFile(File file) {
		this.file = file;
	}

	void dispose(RRLogger logger) {
		loggers.values().remove(logger);
	}

	private File getFile() {
		return (file != null || LoggingConstants.ROOT.equals(key)) ? file : getInstance(LoggingConstants.ROOT).getFile();
	}

	/**
	 * Callers hold the lock of Logging.getLogger. With logging off (level OFF) the logger gets no
	 * handler, so no file is created.
	 */
	private RRLogger createLogger(Class clazz, File file) {
		RRLogger result = new RRLogger(key, clazz, clazz.getName() + "#" + counter++);
		if (file != null && result.getLevel() != Level.OFF) {
			try {
				RRHandler handler = RRHandler.createHandler(file);
				handler.setFormatter(new RRFormatter());
				handler.setLevel(Level.ALL);
				result.addHandler(handler);
			} catch (IOException e) {
				throw new RoadRunnerException(e);
			}
		}
		return result;
	}
}
