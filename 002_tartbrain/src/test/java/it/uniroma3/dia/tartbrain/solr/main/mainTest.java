/*
 * Calls main with no arguments and passes as long as nothing is thrown.
 */
package it.uniroma3.dia.tartbrain.solr.main;

import org.junit.Test;

public class mainTest {
	@Test
	public void runsAndDoesNothing() {
		main.main(new String[0]);
	}
}
