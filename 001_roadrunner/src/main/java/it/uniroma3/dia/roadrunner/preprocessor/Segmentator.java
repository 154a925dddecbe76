package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQSpan;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Makes the segmentation of an LFEQ from its segmentation marks, when every span has a root of
 * its own whose children hold all the targets, reduced to its useful marks.
 */
class Segmentator {

	private LFEQ lfeq;

	Segmentator(LFEQ lfeq) {
		this.lfeq = lfeq;
	}

	Set<Segmentation> makeSegments() {
		Set<Mark> marks = lfeq.getSegmentationMarks();
		if (marks.isEmpty())
			return Collections.emptySet();
		Segmentation full = new Segmentation(lfeq, marks.toArray(new Mark[0]));
		Set<DOMToken> roots = Collections.newSetFromMap(new IdentityHashMap<DOMToken, Boolean>());
		for (LFEQSpan[] doc : lfeq.getSpans()) {
			for (LFEQSpan span : doc) {
				DOMToken root = full.getRootOfSegmentation(span);
				for (Mark mark : marks)
					if (mark.getTargetNode(span).getParentNode() != root)
						return Collections.emptySet();
				if (!roots.add(root))
					return Collections.emptySet();
			}
		}
		Mark[] useful = new SegReducer(full).getUsefulMarks();
		if (useful.length == 0)
			return Collections.emptySet();
		return Collections.singleton(new Segmentation(lfeq, useful));
	}
}
