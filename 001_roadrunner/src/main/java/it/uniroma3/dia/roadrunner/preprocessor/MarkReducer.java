package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the useful marks: those covering, at some delta depth, only part of the occurrences of
 * that kind of node in the pages. A mark covering all of them tells nothing new.
 */
class MarkReducer {

	private Set<Mark> marks = new LinkedHashSet<Mark>();

	MarkReducer(Set<Mark> marks) {
		for (Mark mark : marks)
			if (isUseful(mark))
				this.marks.add(mark);
	}

	private static boolean isUseful(Mark mark) {
		List<DOMToken> occurrences = mark.getAllOccurrences();
		for (int k = 0; k <= mark.getDeltaDepth(); k++)
			if (mark.getLFEQ().getOccurrencesManager().count(occurrences.get(0).getTokenAtDeltaDepth(k)) > occurrences.size())
				return true;
		return false;
	}

	Set<Mark> getMarks() {
		return marks;
	}
}
