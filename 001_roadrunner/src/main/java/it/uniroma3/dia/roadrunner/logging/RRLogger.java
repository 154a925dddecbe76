/*
 * A Logger that writes through its first handler, expected to be an RRHandler bound to one log
 * file, and tracks its phase key, the class using it and its creation time. Messages take that
 * class as their source class. linkp writes a link record into this logger and a back link into
 * the target's logger. dispose logs the lifetime, marks the logger unusable, hands it to
 * RRLoggerFactory for its phase and closes its handlers; after that the checked methods throw
 * IllegalStateException.
 */
package it.uniroma3.dia.roadrunner.logging;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class RRLogger extends ForbidLogger {

	/**
	 * The logging key (logging phase) associated with this logger.
	 */
	private String logKey;

	/**
	 * The class that is using this logger.
	 */
	private Class clazz;

	/**
	 * Set to true if this logger has already been
	 * disposed and cannot be used.
	 */
	private boolean alreadyDisposed = false;
	
	/**
	 * The time (in milliseconds) of the creation of this object,
	 * used to compute the lifetime of this object
	 * when it is disposed.
	 */
	private long time = System.currentTimeMillis();
	
	
	/**
	 * Constructs a global logger.
	 * @param loggerName
	 */
	RRLogger(String loggerName) {
		super(loggerName);
		clazz = this.getClass();
		// Parent handlers start off; Logging.getLogger turns them back on only for the root phase.
		setUseParentHandlers(false);
		LogManager.getLogManager().addLogger(this);
	}

	/**
	 * Constructs a logger associated with the given key of logging and
	 * with the given class.
	 * @param key 
	 * @param clazz
	 */
	RRLogger(String key, Class clazz, String loggerName) {
		this(loggerName);
		this.logKey = key;
		this.clazz = clazz;
		// The level combines the class's configured logger and the root logger, so
		// Logging.getInstance() must already be usable here.
		setLevel(clazz);
	}
	
	public File getLogfile() {
		RRHandler handler = getRRHandler();
		return (handler == null) ? null : handler.getFile();
	}
	
	public RRHandler getRRHandler() {
		if(getHandlers().length == 0) {
			return null;
		} else {
			// Only the first handler is treated as the file handler; getLogfile returns null when
			// there is none.
			return (RRHandler) getHandlers()[0];
		}
	}
	
	public RRFormatter getRRFormatter() {
		return (RRFormatter) getRRHandler().getFormatter();
	}
	
	public void linkp(Level level,
			String sourceClass,
			String sourceMethod,
			String msg,
			Loggable to) {
		checkNotAlreadyDisposed();
		
		RRLogRecord linkLogRecord = new RRLogRecord(level, msg,this,to);
		linkLogRecord.setSourceClassName(sourceClass);
		linkLogRecord.setSourceMethodName(sourceMethod);
		RRLogRecord backLink = linkLogRecord.backLink();
		
		// The back link reaches the target's handler with its own file as the link target, which
		// RRHandler takes as the cue to set its parent file and release buffered records.
		log(linkLogRecord);
		to.getLogger().log(backLink);
	}
	
	public void linkp(Level level,
			String sourceMethod,
			String msg,
			Loggable to) 
	{
		if(clazz == null) {
			throw new IllegalStateException("This RRLogger is not associated with a class!");
		}
		linkp(level, clazz.getName(), sourceMethod, msg, to);
	}

	private void log(RRLogRecord record) {
		checkNotAlreadyDisposed();
		super.log(record);
	}
	
	@Override
	public void log(LogRecord record) {
		// Records logged through the standard API, logp included, are wrapped here so the handler
		// and formatter can cast them to RRLogRecord.
		log(new RRLogRecord(record));
	}
	
	public void logp(Level level, String methodName, String msg) {
		checkNotAlreadyDisposed();
		super.logp(level, clazz.getName(), methodName, msg);
	}

	public void logp(Level level, String methodName, String msg, Throwable thrown) {
		checkNotAlreadyDisposed();
		super.logp(level, clazz.getName(), methodName, msg, thrown);
	}
	
	public void entering(String methodName) {
		checkNotAlreadyDisposed();
		super.entering(clazz.getName(), methodName);
	}

	private void setLevel(Class clazz) {
		Logger logger = Logger.getLogger(clazz.getName());
		Level classLevel = 
			(logger != null) ? logger.getLevel() : null;
		Level rootLevel = Logging.getInstance().getRootLogger().getLevel();

		Level level = computeMostRestrictive(classLevel, rootLevel);
		setLevel(level);
	}

	private Level computeMostRestrictive(Level classLevel, Level rootLevel) {
		if(classLevel == null) {
			return rootLevel;
		}
		if(rootLevel == null) {
			return classLevel;
		}
		// Level values grow with severity, so the larger intValue is the more restrictive; a class
		// at WARNING (900) and a root at INFO (800) give WARNING.
		return (classLevel.intValue() > rootLevel.intValue()) ?
				classLevel :
					rootLevel;
	}

	public void dispose() {
		checkNotAlreadyDisposed();
		logTime();
		alreadyDisposed = true;
		RRLoggerFactory.getInstance(logKey).dispose(this);
		closeAllHandlers();
	}

	private final void checkNotAlreadyDisposed() {
		if(alreadyDisposed) {
			throw new IllegalStateException(this+" has been already disposed!");
		}
	}
	
	private void logTime() {
		long current = System.currentTimeMillis();
		// This is Logger's four-argument logp, with the source class given explicitly; it runs
		// before alreadyDisposed is set, so the check does not trip.
		logp(Level.FINE, clazz.getName(), "logTime", 
				"this RRLogger existed for "
					+(current-time)
					+" ms");
		time = current;
	}

	public void closeAllHandlers() {
		for(Handler handler:getHandlers()) {
			handler.flush();
			handler.close();
		}
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder()
			.append(getClass().getName())
			.append(" ")
			.append(logKey)
			.append(": ")
			.append(getLogfile());
		return sb.toString();
	}
}
