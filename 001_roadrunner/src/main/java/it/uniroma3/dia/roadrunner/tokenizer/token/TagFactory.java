package it.uniroma3.dia.roadrunner.tokenizer.token;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each tag name a code, from 1 on, in the order names are first asked for.
 */
public class TagFactory {

	private Map<String, Integer> codes = new HashMap<String, Integer>();

	public synchronized int code(String name) {
		Integer code = codes.get(name);
		if (code == null) {
			code = codes.size() + 1;
			codes.put(name, code);
		}
		return code;
	}

	public boolean equivalent(TagFactory that) {
		return this == that || codes.equals(that.codes);
	}
}
