package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Makes the marks of the tokens of an LFEQ.
 */
public class MarkFactory {

	private LFEQ lfeq;

	public MarkFactory(Preferences prefs, LFEQ lfeq) {
		this.lfeq = lfeq;
	}

	/**
	 * The segmentation marks: each token lifted to the child of the root, the lowest common
	 * ancestor of the parents of the tokens in the first span. Empty without a root.
	 */
	public Set<Mark> createFullMarks(char type) {
		DOMToken[] span = lfeq.getFirstSpan().getTokens();
		DOMToken root = span[0].getParentNode();
		for (DOMToken token : span)
			root = commonAncestor(root, token.getParentNode());
		if (root == null)
			return Collections.emptySet();
		Set<Mark> result = new LinkedHashSet<Mark>();
		for (int t = 0; t < span.length; t++) {
			int dd = span[t].depth() - root.depth() - 1;
			result.add(new Mark(lfeq, t, dd, type));
		}
		return result;
	}

	public Set<Mark> createMarksOfText(char type) {
		Set<Mark> result = new LinkedHashSet<Mark>();
		for (Mark mark : createMarks(type))
			if (mark.isOnText())
				result.add(mark);
		return result;
	}

	/**
	 * One mark per token, up to the delta depth of its expansion.
	 */
	public Set<Mark> createMarks(char type) {
		int[] dd = lfeq.getExpansor().getDeltaDepths();
		Set<Mark> result = new LinkedHashSet<Mark>();
		for (int t = 0; t < dd.length; t++)
			result.add(new Mark(lfeq, t, dd[t], type));
		return result;
	}

	/**
	 * The lowest common ancestor-or-self of two nodes of one page; null if there is none.
	 */
	public static DOMToken commonAncestor(DOMToken a, DOMToken b) {
		while (a != b && a != null && b != null) {
			int da = a.depth(), db = b.depth();
			if (da >= db)
				a = a.getParentNode();
			if (db >= da)
				b = b.getParentNode();
		}
		return a == b ? a : null;
	}
}
