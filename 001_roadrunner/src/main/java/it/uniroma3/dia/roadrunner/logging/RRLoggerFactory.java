package it.uniroma3.dia.roadrunner.logging;

import it.uniroma3.dia.roadrunner.RoadRunnerException;
import it.uniroma3.dia.roadrunner.utils.Identifiable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;

/**
 * Hands out the loggers of one logging phase.
 */
class RRLoggerFactory {

	private static Map<String, RRLoggerFactory> instances = new HashMap<String, RRLoggerFactory>();

	private static int counter = 0;

	private String key;

	private Stack<File> files = new Stack<File>();

	private Map<Class, RRLogger> loggers = new HashMap<Class, RRLogger>();

	private RRLoggerFactory(String key) {
		this.key = key;
	}

	static synchronized RRLoggerFactory getInstance(String loggingPhase) {
		RRLoggerFactory result = instances.get(loggingPhase);
		if (result == null)
			instances.put(loggingPhase, result = new RRLoggerFactory(loggingPhase));
		return result;
	}

	static synchronized void reset() {
		instances.clear();
	}

	RRLogger getLogger(Class clazz) {
		RRLogger result = loggers.get(clazz);
		if (result == null)
			loggers.put(clazz, result = createLogger(clazz, getCurrentFile()));
		return result;
	}

	RRLogger getLogger(Identifiable id) {
		try {
			return createLogger(id.getClass(), Logging.getInstance().getFileOrganizer().getLogFileByObjectId(id));
		} catch (IOException e) {
			throw new RoadRunnerException(e);
		}
	}

	void pushFile(File file) throws IOException {
		files.push(file);
	}

	void dispose(RRLogger logger) {
		loggers.values().remove(logger);
	}

	private File getCurrentFile() {
		if (files.isEmpty())
			return (key == null || key.equals(LoggingConstants.ROOT)) ? null : getInstance(LoggingConstants.ROOT).getCurrentFile();
		return files.peek();
	}

	private synchronized RRLogger createLogger(Class clazz, File file) {
		RRLogger result = new RRLogger(key, clazz, clazz.getName() + "#" + (counter++));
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
