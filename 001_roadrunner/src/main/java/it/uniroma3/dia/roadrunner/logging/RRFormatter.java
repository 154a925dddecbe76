package it.uniroma3.dia.roadrunner.logging;

import java.io.File;
import java.net.URI;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * An Hypertext formatter that writes log records as HTML,
 * rendering link records as anchors to the linked log file.
 */
class RRFormatter extends SimpleFormatter {
	
	public RRFormatter() {
		// nothing to do
	}
	
	/**
	 * Formats the Log message in a Hyper Text fashion.
	 * Link records are formatted as anchors.
	 * @param record the record to format
	 */
	@Override
	public synchronized String format(LogRecord record) {
		// Only RRLogRecord is accepted, or the cast throws ClassCastException; RRLogger.log wraps
		// every record it gets.
		RRLogRecord rec = (RRLogRecord)record;
		if(rec.isLink()) {
			return formatLink(rec);
		} else {
			// rec is an RRLogRecord, so this calls the private overload and does not recurse.
			return format(rec) + "\n";
		}
	}

	private String format(RRLogRecord record) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<i title=\"");
		if(record.getSourceClassName() != null) {
			sb.append(record.getSourceClassName());
		} else {
			sb.append(record.getLoggerName());
		}
		if(record.getSourceMethodName() != null) {
			sb.append(" ");
			sb.append(record.getSourceMethodName());
		}
		sb.append("\">");
		sb.append(record.getLevel().getLocalizedName());
		sb.append("</i>");
		sb.append(": ");
		// The message is HTML-escaped so markup in log text shows literally; parameters are not
		// substituted.
		sb.append(StringEscapeUtils.escapeHtml(record.getMessage()));
		return sb.toString();
	}

	private String formatLink(RRLogRecord rec) {
		// A back link points to the logger that created the link; a forward link points to its
		// target.
		File dest =  rec.isBackLink() ? rec.getFromRRLogger().getLogfile()
				: rec.getToRRLogger().getLogfile();
		
		URI destUri = null;
		if(dest == null) {
			// Placeholder used when the logger has no handler and so no file.
			destUri = URI.create("rr://unknown-destination");
		} else {
			destUri = dest.toURI();
		}
		
		StringBuilder msg = new StringBuilder();
		
		if(rec.isBackLink()) {
			msg.append("Parent file ");
		} else {
			msg.append(format(rec) + " ");
		}
		
		msg.append(new StringBuilder()
			.append("<a href=\"")
			.append(destUri)
			.append("\">")
			.append(destUri)
			.append("</a>")
			.toString());
		msg.append("\n");
		return msg.toString();
	}

}
