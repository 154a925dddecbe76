package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.preprocessor.Mark;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMTagNode;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the marks that the expansion of other LFEQs left on the occurrences of each tag token.
 * When the occurrences of a token carry different marks, those marks tell its roles apart.
 * Marks of role-sensitive LFEQs are not trusted.
 */
class Partioner {

	private LFEQ lfeq;
	private Set<Mark>[] partitions;

	Partioner(LFEQ lfeq) {
		this.lfeq = lfeq;
	}

	@SuppressWarnings("unchecked")
	boolean partionate() {
		boolean result = false;
		partitions = new Set[lfeq.size()];
		for (int t = 0; t < partitions.length; t++) {
			partitions[t] = new LinkedHashSet<Mark>();
			Set<Set<Mark>> roles = new HashSet<Set<Mark>>();
			for (LFEQSpan[] doc : lfeq.getSpans()) {
				for (LFEQSpan span : doc) {
					if (!span.getToken(t).isTag())
						continue;
					Set<Mark> marks = new HashSet<Mark>();
					for (Mark mark : ((DOMTagNode) span.getToken(t).getDOMNode()).getCandidateMarks())
						if (!mark.isRoleSensitive())
							marks.add(mark);
					roles.add(marks);
					partitions[t].addAll(marks);
				}
			}
			if (roles.size() > 1)
				result = true;
			else
				partitions[t].clear();
		}
		return result;
	}

	Set[] getPartitions() {
		if (partitions == null)
			partionate();
		return partitions;
	}
}
