/*
 * Unchecked exception that carries either a message or a wrapped cause.
 */
package it.uniroma3.dia.roadrunner;

public class RoadRunnerException extends RuntimeException {

	public RoadRunnerException(String msg) {
		super(msg);
	}

	public RoadRunnerException(Throwable cause) {
		super(cause);
	}
}
