/*
 * Checks two rules of IteratorsStack. makeIndices gives the previous index of each registered list
 * iterator, outermost first. Unregistering must follow the reverse of registration order.
 */
package it.uniroma3.dia.roadrunner.ast;

import static org.junit.Assert.*;

import java.util.List;
import java.util.ListIterator;

import org.junit.Test;

public class IteratorsStackTest {

	@Test
	public void r10IndicesOutermostFirstAndUnregisterInOrder() {
		IteratorsStack stack = new IteratorsStack();
		ListIterator<String> outer = List.of("a", "b").listIterator(), inner = List.of("c").listIterator();
		stack.register(outer);
		outer.next();
		outer.next();
		stack.register(inner);
		// outer has returned two elements, so its index is 1; inner has returned none, so its
		// index is -1.
		assertArrayEquals(new int[] {1, -1}, stack.makeIndices());
		// outer cannot be unregistered while inner, registered after it, is still on the stack.
		assertThrows(RuntimeException.class, () -> stack.unregister(outer));
		// After the refused call, registering inner again and unregistering it once leaves only
		// outer's index.
		stack.register(inner);
		stack.unregister(inner);
		assertArrayEquals(new int[] {1}, stack.makeIndices());
	}
}
