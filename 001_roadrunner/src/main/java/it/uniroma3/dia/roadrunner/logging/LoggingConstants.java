/*
 * Keys naming the logging phases that Logging pushes on its phase stack and passes to
 * RRLoggerFactory.
 */
package it.uniroma3.dia.roadrunner.logging;

public interface LoggingConstants {
	public static final String ROOT = "root";
	public static final String TOKENIZATION = "tokenization";
	public static final String SPACE = "inference"; 
	public static final String PREPROCESSING = "preprocessing";
	public static final String ALIGNMENT = "alignment";
	public static final String REFINING = "refining";	
}
