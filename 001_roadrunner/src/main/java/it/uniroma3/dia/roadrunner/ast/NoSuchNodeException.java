/*
 * Unchecked exception, with or without a message, requiring no throws clause.
 */
package it.uniroma3.dia.roadrunner.ast;

public class NoSuchNodeException extends RuntimeException {
	public NoSuchNodeException() {
	        super();
	    }
	    public NoSuchNodeException(String msg) {
	        super(msg);
	    }
}
