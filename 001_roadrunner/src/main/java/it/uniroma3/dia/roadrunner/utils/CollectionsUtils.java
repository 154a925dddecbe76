package it.uniroma3.dia.roadrunner.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionsUtils {

	/**
	 * For every value of map, the keys that map to it, in the iteration order of map.
	 */
	public static <K, V> void reverseMapping(Map<V, List<K>> reversed, Map<K, V> map) {
		for (Map.Entry<K, V> entry : map.entrySet())
			reversed.computeIfAbsent(entry.getValue(), v -> new ArrayList<K>()).add(entry.getKey());
	}

	/**
	 * A map whose keys are told apart by identity, iterated in insertion order.
	 */
	public static <K, V> Map<K, V> identifiableMap() {
		return new LinkedHashMap<K, V>() {
			// TODO issue 3
		};
	}
}
