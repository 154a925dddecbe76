/*
 * Tracks nested list iterators as a stack, so the position at every nesting level can be captured
 * as an array of indices, outermost first.
 */
package it.uniroma3.dia.roadrunner.ast;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

public class IteratorsStack {
	private Stack<ListIterator> stack;

	public IteratorsStack() {
		this.stack = new Stack<ListIterator>();
	}

	public void register(ListIterator lit) {
		stack.push(lit);
	}

	/**
	 * Calls must pair with register in LIFO order, or this throws.
	 */
	public void unregister(ListIterator lit) {
		Object popped = stack.pop();
		if (popped != lit)
			throw new RuntimeException("Popped element is not the expected one!");
	}

	public int[] makeIndices() {
		int[] indices = new int[stack.size()];
		int i = 0;
		Iterator<ListIterator> it = stack.iterator();
		while (it.hasNext()) {
			// previousIndex is the index of the last returned element, or -1 before any call to
			// next.
			indices[i++] = it.next().previousIndex();
		}
		return indices;
	}
}
