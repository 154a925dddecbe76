/*
 * Checks that identifiableMap keys by identity: two equal "td" strings are separate keys. Putting
 * a key again replaces its value but keeps its first slot, which gives values [3, 1].
 */
package it.uniroma3.dia.roadrunner.utils;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class CollectionsUtilsTest {

	@Test
	public void identifiableMapTellsEqualKeysApartInInsertionOrder() {
		String first = new String("td"), second = new String("td");
		Map<String, Integer> map = CollectionsUtils.identifiableMap();
		map.put(second, 2);
		map.put(first, 1);
		map.put(second, 3);
		assertEquals(Integer.valueOf(1), map.get(first));
		assertEquals(Arrays.asList(3, 1), Arrays.asList(map.values().toArray()));
	}
}
