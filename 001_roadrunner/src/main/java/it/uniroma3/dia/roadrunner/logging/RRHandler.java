package it.uniroma3.dia.roadrunner.logging;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Handles all records sent by one logger (i.e. by one java object).
 * There are only one instance of RRHandler associated to one File
 * since this class handles more precisely files, 
 * not streams.
 *
 * These Handlers works so: log records are buffered in memory
 * until the link to the parent file is published:
 * this guarantees the first log records to be the links.
 * 
 * With this works, the output links graph will be more clear.
 */
public class RRHandler extends StreamHandler {
	
	/**
	 * Weak keys: an entry may vanish once the File key is unreachable, after which the same path
	 * gets a new handler; access is not synchronized.
	 */
	private static WeakHashMap<File,RRHandler> cache =
		new WeakHashMap<File, RRHandler>();
	
	/**
	 * The stream that in turn writes on the log file.
	 */
	private RRStream stream;

	/**
	 * The published records that have to wait
	 * for the parent to be set.
	 */
	private List<LogRecord> records;

	/**
	 * The parent log file or null if
	 * it has not yet been setted.
	 */
	private File parent;
	
	/**
	 * Closing here still emits the missing-parent warning and releases buffered records.
	 */
	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}
	
	/**
	 * Returns the RRHandler that writes on the given file,
	 * creating and caching it if needed.
	 * @param file the log file
	 * @return the handler for the file
	 * @throws IOException if the stream cannot be created
	 */
	public static RRHandler createHandler(File file) throws IOException {
		// Lookup uses File.equals, so the same file spelled by a different path gets a second
		// handler.
		RRHandler result = cache.get(file);
		if(result==null) {
			result = new RRHandler(file);
			cache.put(file,result);
		}
		return result;
	}

	/**
	 * Closes and forgets every handler, so Logging.reset starts over with new files.
	 */
	static void reset() {
		for(RRHandler handler : cache.values()) {
			handler.close();
		}
		cache.clear();
	}
	
	/**
	 * 
	 * @param file the log file to write on
	 * @throws IOException if anything goes wrong during the creation of the
	 * stream to write on.
	 */
	private RRHandler(File file) throws IOException  {
		this.stream = RRStreamFactory.getInstance().createFileStream(file);
		this.setOutputStream(stream);
		// Records are formatted by SimpleFormatter unless another formatter is set later.
		this.setFormatter(new SimpleFormatter());
		this.parent = null;
	}

	/**
	 * Returns the log file for which this handler writes log messages.
	 * @return the log file
	 */
	public File getFile() {
		return stream.getFile();
	}

	/**
	 * Is the parent file field setted? I.e. is the parent
	 * of this objects already writen (or at least known)?
	 * @return true if the parent of this file is known or was already written, false otherwise.
	 */
	private boolean parentWritten() {
		if(this.parent != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the file that is the parent of this file.
	 * @param file
	 */
	public void setParent(File file) {
		parent = file;
	}
	
	/**
	 * Published the given Log Record.
	 * It doesn't publish immediately the record if
	 * the parent was not yet written, but buffers it
	 * until the parent is set.
	 * 
	 * @param record the record to publish
	 * @throws IllegalStateException if the record is a link to the parent
	 * but a parent was already set.
	 */
	@Override
	public void publish(LogRecord record) {
		RRLogRecord rrLogRecord = (RRLogRecord)record;
		// A link whose target is this handler's file makes the linking logger's file this file's
		// parent.
		if(isLinkToParentFile(rrLogRecord)) {
			File parentFile = rrLogRecord.getFromRRLogger().getLogfile();
			// A file has only one parent; a second parent link throws.
			if(parentWritten()) {
				String msg = 
						"Parent file was already set to "+parent+"!\n"+
						"Cannot be set to "+parentFile;
				throw new IllegalStateException(msg);
			}
			setParent(parentFile);
			// The parent link is published before the buffered records, so it is the first record
			// in the file.
			super.publish(rrLogRecord);
			flushDelayedLogRecords();
		} else {
			if(parentWritten()) {
				super.publish(record);
			} else {
				delayLog(record);
			}
		}
	}

	/**
	 * Returns true if the given record is a link to the parent of this file.
	 * @param record
	 * @return true if the record links this file to its parent
	 */
	private boolean isLinkToParentFile(RRLogRecord record) {
		if(!record.isLink()) {
			return false;
		}
		// Flush runs for every link record, whether or not it is the parent link.
		flush();
		RRLogger to = record.getToRRLogger();
		// A target logger without a handler yields a null file, so equals is false.
		if(getFile().equals(to.getLogfile())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Delays the log of the given record until the parent of this instance
	 * is set.
	 * 
	 * @see #records
	 * @see #flushDelayedLogRecords().
	 * 
	 * @param record the record to delays.
	 */
	private void delayLog(LogRecord record) {
		if(records == null) {
			records = new LinkedList<LogRecord>();
		}
		records.add(record);
	}

	/**
	 * Flush all the delayed log records until now.
	 * This method is safe and should be called when the parent
	 * is set or it is sure that it will never be setted (i.e.
	 * when the handler is closed).
	 */
	private void flushDelayedLogRecords() {
		// Buffered records go out in arrival order; the buffer is then dropped, and later records
		// bypass it because the parent is set.
		if(records != null) {
			for(LogRecord record : records) {
				super.publish(record);
			}
			records = null;
		}
	}
	
	/**
	 * Closes this file flushing pending logging messages and sending a
	 * warning if a back link was never published through this
	 * handler and therefore the parent file link is not available.
	 */
	public void close() {
		// The warning is written before the buffered records.
		if(!parentWritten()) {
			LogRecord record = new LogRecord(Level.WARNING,
				"The link to the parent RRLogger should be written before the Handler is closed. "+this);
			super.publish(new RRLogRecord(record));
		}

		flushDelayedLogRecords();
		super.flush();
		super.close();
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder()
			.append("RRHandler: ")
			.append(getFile().toString());
		return sb.toString();
	}
}
