package it.uniroma3.dia.roadrunner.preprocessor;

import java.util.Set;

class MarkConflictResolver {

	MarkConflictResolver(Set<Mark> marks) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Set<Mark> getMarks() {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
