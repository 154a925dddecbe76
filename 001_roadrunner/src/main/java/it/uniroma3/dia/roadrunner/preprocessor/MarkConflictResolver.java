package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps at most one mark per node: in the given order, a mark is kept only if none of the nodes
 * it marks (targets and the nodes below them down to the occurrences) is marked by a kept one.
 */
class MarkConflictResolver {

	private Set<Mark> marks = new LinkedHashSet<Mark>();

	MarkConflictResolver(Set<Mark> marks) {
		Set<DOMToken> taken = Collections.newSetFromMap(new IdentityHashMap<DOMToken, Boolean>());
		for (Mark mark : marks) {
			List<DOMToken> nodes = new ArrayList<DOMToken>();
			for (DOMToken occurrence : mark.getAllOccurrences())
				for (int k = 0; k <= mark.getDeltaDepth(); k++)
					nodes.add(occurrence.getTokenAtDeltaDepth(k));
			if (Collections.disjoint(taken, nodes)) {
				taken.addAll(nodes);
				this.marks.add(mark);
			}
		}
	}

	Set<Mark> getMarks() {
		return marks;
	}
}
