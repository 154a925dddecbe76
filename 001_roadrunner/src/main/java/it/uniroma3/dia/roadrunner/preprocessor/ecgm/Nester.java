package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Two LFEQs are well nested when, for any two of their spans in one page, one span lies inside a
 * single gap (or outside) of the other. Tokens of an LFEQ that sit in different gaps of another
 * play different roles with respect to it: the split groups them by those gaps.
 */
class Nester {

	private LFEQ lfeq;

	Nester(LFEQ lfeq) {
		this.lfeq = lfeq;
	}

	boolean isNestedWith(LFEQ that) {
		for (LFEQSpan[] doc : lfeq.getSpans())
			for (LFEQSpan s : doc)
				for (LFEQSpan r : that.getSpans(s.getDocumentIndex()))
					if (!inOneGap(s, r) && !inOneGap(r, s))
						return false;
		return true;
	}

	private static boolean inOneGap(LFEQSpan outer, LFEQSpan inner) {
		return outer.getRelativePosition(inner.firstLinearIndex()) == outer.getRelativePosition(inner.lastLinearIndex());
	}

	boolean isAlmostNestedWith(LFEQ that) {
		return groups(that, lfeq).size() > 1;
	}

	Set<LFEQ> split(LFEQ inner) {
		Set<LFEQ> result = new LinkedHashSet<LFEQ>();
		for (Set<DOMToken> part : groups(lfeq, inner).values())
			result.add(new LFEQ(inner.getPrefs(), inner.getOccurrencesManager(), part));
		return result;
	}

	/**
	 * The tokens of inner grouped by the gaps of the outer spans where their occurrences start (-1
	 * outside of every outer span).
	 */
	private static Map<Set<Integer>, Set<DOMToken>> groups(LFEQ outer, LFEQ inner) {
		Map<Set<Integer>, Set<DOMToken>> result = new LinkedHashMap<Set<Integer>, Set<DOMToken>>();
		for (int t = 0; t < inner.size(); t++) {
			Set<Integer> gaps = new TreeSet<Integer>();
			for (LFEQSpan[] doc : inner.getSpans())
				for (LFEQSpan span : doc)
					gaps.add(gap(outer, span.getDocumentIndex(), span.getToken(t).getPreOrderIndex()));
			result.computeIfAbsent(gaps, g -> new LinkedHashSet<DOMToken>()).add(inner.getTokens()[t]);
		}
		return result;
	}

	private static int gap(LFEQ outer, int doc, int position) {
		for (LFEQSpan span : outer.getSpans(doc))
			if (span.firstLinearIndex() < position && position < span.lastLinearIndex())
				return span.getRelativePosition(position);
		return -1;
	}
}
