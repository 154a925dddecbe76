/*
 * Signals that token lists failed to parse against an expression, and may carry the parser's
 * mismatch list.
 */
package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.RoadRunnerException;

import java.util.List;

public class BindingException extends RoadRunnerException {

	/**
	 * Null when built from a plain message.
	 */
	private List	mismatches;
	
	public BindingException(String msg) {
		super(msg);
	}
	
	public BindingException(List mismatches) {
		super("Mismatch: "+mismatches);
		this.mismatches	=	mismatches;
	}
	
	public List getMismatches() {
		return mismatches;
	}
	
}
