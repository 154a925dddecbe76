package it.uniroma3.dia.roadrunner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance gets the next id of its own class, starting from 0.
 */
public abstract class AbstractIdentifiable implements Identifiable {

	private static Map<Class, Integer> counters = new HashMap<Class, Integer>();

	private int id;

	protected AbstractIdentifiable() {
		synchronized (counters) {
			Integer next = counters.get(getClass());
			id = (next == null) ? 0 : next;
			counters.put(getClass(), id + 1);
		}
	}

	public int getId() {
		return id;
	}
}
