/*
 * Provides two collection helpers: one inverts a map into lists of keys, the other is a map that
 * tells keys apart by identity. The identity map stores each entry under an Identity wrapper in a
 * LinkedHashMap, and AbstractMap builds its other methods on the get, put and entrySet given here.
 */
package it.uniroma3.dia.roadrunner.utils;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionsUtils {

	/**
	 * For every value of map, the keys that map to it, in the iteration order of map.
	 */
	public static <K, V> void reverseMapping(Map<V, List<K>> reversed, Map<K, V> map) {
		// Lists are appended to, so anything already in reversed is kept. For example, {a=1, b=2,
		// c=1} gives {1=[a, c], 2=[b]}.
		for (Map.Entry<K, V> entry : map.entrySet())
			reversed.computeIfAbsent(entry.getValue(), v -> new ArrayList<K>()).add(entry.getKey());
	}

	/**
	 * A map whose keys are told apart by identity (not equals), iterated in insertion order.
	 */
	public static <K, V> Map<K, V> identifiableMap() {
		// Each stored entry keeps the real key, so entrySet can hand back the caller's keys while
		// lookup goes through the wrapper.
		Map<Identity, Map.Entry<K, V>> entries = new LinkedHashMap<Identity, Map.Entry<K, V>>();
		return new AbstractMap<K, V>() {
			@Override
			public V get(Object key) {
				Map.Entry<K, V> entry = entries.get(new Identity(key));
				return (entry == null) ? null : entry.getValue();
			}

			@Override
			public V put(K key, V value) {
				// Putting a key that is already present replaces its entry but keeps its place in
				// the iteration order, and returns the old value.
				Map.Entry<K, V> old = entries.put(new Identity(key), new SimpleEntry<K, V>(key, value));
				return (old == null) ? null : old.getValue();
			}

			@Override
			public Set<Map.Entry<K, V>> entrySet() {
				// A live view over the stored entries, in insertion order.
				return new AbstractSet<Map.Entry<K, V>>() {
					@Override
					public Iterator<Map.Entry<K, V>> iterator() {
						return entries.values().iterator();
					}

					@Override
					public int size() {
						return entries.size();
					}
				};
			}
		};
	}

	private static class Identity {

		private Object object;

		Identity(Object object) {
			this.object = object;
		}

		@Override
		public boolean equals(Object that) {
			// Only ever compared with other Identity keys of this map, so the cast holds. Two keys
			// match only when they are the same object.
			return ((Identity) that).object == object;
		}

		@Override
		public int hashCode() {
			// identityHashCode agrees with the == test in equals.
			return System.identityHashCode(object);
		}
	}
}
