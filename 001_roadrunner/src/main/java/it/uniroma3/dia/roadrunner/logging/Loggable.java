/*
 * Lets RRLogger.linkp reach another object's logger to write the back link.
 */
package it.uniroma3.dia.roadrunner.logging;

public interface Loggable {
	public RRLogger getLogger();
}
