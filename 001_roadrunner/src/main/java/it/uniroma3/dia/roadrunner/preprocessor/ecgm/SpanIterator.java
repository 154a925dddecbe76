/*
 * Builds every span up front, then hands them out in order through a cursor that hasNextSpan and
 * nextSpan share; calling nextSpan past the end throws from the list. The public constructor keeps
 * the tokens in the order of the lists. The LFEQ constructor adds each page's spans in turn and
 * sorts each span by pre-order index.
 */
package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Spans of occurrences: the i-th span takes the i-th occurrence of each list.
 */
public class SpanIterator {

	private List<DOMToken[]> spans = new ArrayList<DOMToken[]>();
	private int next = 0;

	public SpanIterator(List[] occurrences) {
		add(occurrences, false);
	}

	/**
	 * The spans of an LFEQ page by page, each in document order.
	 */
	SpanIterator(LFEQ lfeq) {
		DOMToken[] tokens = lfeq.getTokens();
		for (int d = 0; d < lfeq.getOccurrencesVector().size(); d++) {
			List[] occurrences = new List[tokens.length];
			for (int t = 0; t < tokens.length; t++)
				occurrences[t] = lfeq.getOccurrencesManager().getOccurrences(tokens[t], d);
			add(occurrences, true);
		}
	}

	private void add(List[] occurrences, boolean sort) {
		// The shortest list sets the number of spans. Later occurrences in longer lists are
		// dropped, and an empty list gives no spans.
		int n = Integer.MAX_VALUE;
		for (List list : occurrences)
			n = Math.min(n, list.size());
		for (int i = 0; i < n; i++) {
			DOMToken[] span = new DOMToken[occurrences.length];
			for (int t = 0; t < span.length; t++)
				span[t] = (DOMToken) occurrences[t].get(i);
			// After sorting, a position in the span no longer matches a position in the list.
			if (sort)
				Arrays.sort(span, Comparator.comparingInt(DOMToken::getPreOrderIndex));
			spans.add(span);
		}
	}

	public boolean hasNextSpan() {
		return next < spans.size();
	}

	public DOMToken[] nextSpan() {
		return spans.get(next++);
	}

	boolean hasExpired() {
		return !hasNextSpan();
	}
}
