/*
 * A span of items that can be read as a list or tested for emptiness.
 */
package it.uniroma3.dia.roadrunner.bidi;

import java.util.List;

public interface Region<T> {
	public List<T> asList();

	public boolean isEmpty();
}
