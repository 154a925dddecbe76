package it.uniroma3.dia.roadrunner.labeller;

import java.util.Set;

public class Box {

	public static Box getContainingBox(Set<Box> boxes) {
		throw new UnsupportedOperationException("TODO issue 4");
	}

	public Box subBox(int length, int from, int to) {
		throw new UnsupportedOperationException("TODO issue 4");
	}
}
