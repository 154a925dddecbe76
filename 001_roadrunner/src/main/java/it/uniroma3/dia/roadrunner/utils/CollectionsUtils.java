package it.uniroma3.dia.roadrunner.utils;

import java.util.List;
import java.util.Map;

public class CollectionsUtils {

	public static <K, V> void reverseMapping(Map<V, List<K>> reversed, Map<K, V> map) {
		throw new UnsupportedOperationException("TODO issue 3");
	}

	public static <K, V> Map<K, V> identifiableMap() {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
