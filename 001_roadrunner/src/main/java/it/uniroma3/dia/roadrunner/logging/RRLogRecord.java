/*
 * A LogRecord that can also mark a link between two RRLoggers. The link constructor stores the
 * source logger and the target's logger, and backLink copies a link with its direction flag set,
 * so the same link can also be written into the target's log. The wrapping constructor copies the
 * listed standard fields, so a plain record keeps its source, sequence number and thrown
 * exception.
 */
package it.uniroma3.dia.roadrunner.logging;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class RRLogRecord extends LogRecord {
	
	private boolean isLink;
	
	private boolean isBackLink;

	private RRLogger from;
	private RRLogger to;
	
	public RRLogRecord(LogRecord record) {
		super(record.getLevel(), record.getMessage());
		copyAllFields(record);
		isLink = false;
		isBackLink = false;
	}

	/**
	 * Unlike the public wrapping constructor, this copy keeps the link flags and both loggers,
	 * which backLink relies on.
	 */
	private RRLogRecord(RRLogRecord record) {
		super(record.getLevel(), record.getMessage());
		copyAllFields(record);
	}

	private void copyAllFields(RRLogRecord record) {
		copyAllFields((LogRecord)record);
		isLink = record.isLink;
		isBackLink = record.isBackLink;
		to = record.to;
		from = record.from;
	}
	
	private void copyAllFields(LogRecord record) {
		setLoggerName( record.getLoggerName() );
		setMillis( record.getMillis() );
		setParameters( record.getParameters() );
		setResourceBundle( record.getResourceBundle() );
		setResourceBundleName( record.getResourceBundleName() );
		setSequenceNumber( record.getSequenceNumber() );
		setSourceClassName( record.getSourceClassName() );
		setSourceMethodName( record.getSourceMethodName() );
		setThreadID( record.getThreadID() );
		setThrown( record.getThrown() );
	}

	public RRLogRecord(Level level, String msg,
			RRLogger from, Loggable to) {
		super(level,msg);
		
		this.from = from;
		this.to = to.getLogger();
		isLink = true;
	}
	
	public boolean isLink() {
		return isLink;
	}
	
	public boolean isBackLink() {
		return isBackLink;
	}
	
	public RRLogger getFromRRLogger() {
		return from;
	}
	
	public RRLogger getToRRLogger() {
		return to;
	}
	
	public RRLogRecord backLink() {
		RRLogRecord result = new RRLogRecord(this);
		result.isBackLink = true;
		return result;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder(getMessage())
			.append(" ");
		if(isLink()) {
			RRLogger from = getFromRRLogger();
			RRLogger to   = getToRRLogger();
			
			// Swapping for a back link makes the arrow start at the logger the record is logged
			// through, because linkp logs the link through from and the back link through to.
			if(!isBackLink()) {
				sb.append(link2string(from, to));
			} else {
				sb.append(link2string(to, from));
			}
		}
		return sb.toString();
	}
	
	private String link2string(RRLogger from, RRLogger to) {
		File source = from.getLogfile();
		File destin = to.getLogfile();
		return source + " -> " + destin;
	}
}
