/*
 * A Logger base that makes the plain convenience methods (config through warning, and the log
 * overloads taking a message string) throw UnsupportedOperationException. Subclasses and callers
 * must instead use the logp and logrp family, which name the source class and method.
 */
package it.uniroma3.dia.roadrunner.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

abstract class ForbidLogger extends Logger {

	protected ForbidLogger(String name) {
		// Passing null as the resource bundle name means messages are not localized through a
		// bundle.
		super(name,null);
	}
	
	@Override
	public void config(String msg) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void fine(String msg) {
		throwDontUseUnpreciseLogMethods();

	}
	
	@Override
	public void finer(String msg) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void finest(String msg) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void info(String msg) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void severe(String msg) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void warning(String msg) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void log(Level level, String msg) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void log(Level level, String msg, Object param) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void log(Level level, String msg, Object[] params) {
		throwDontUseUnpreciseLogMethods();
	}
	
	@Override
	public void log(Level level, String msg, Throwable thrown) {
		throwDontUseUnpreciseLogMethods();
	}

	/**
	 * Every override above delegates here, so the refusal and its message stay in one place.
	 */
	private void throwDontUseUnpreciseLogMethods() {
		throw new UnsupportedOperationException(
			"Use logp and logrp family method please!");
	}
}
