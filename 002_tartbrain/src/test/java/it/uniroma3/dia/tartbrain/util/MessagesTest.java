/*
 * Checks that Messages returns a key's bundle value, and returns an unknown key between
 * exclamation marks.
 */
package it.uniroma3.dia.tartbrain.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessagesTest {
	@Test
	public void givesTheBundleValueOrTheKeyBetweenMarks() {
		assertEquals("http://localhost:8983/solr/opinions", Messages.getString("solr.url"));
		assertEquals("!no.such.key!", Messages.getString("no.such.key"));
	}
}
