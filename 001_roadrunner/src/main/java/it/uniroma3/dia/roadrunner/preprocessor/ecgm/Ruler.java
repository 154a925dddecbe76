package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.preprocessor.MarkFactory;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Measures, per token, the DOM distance (edges of the tree path) from the token before it in each
 * span. Where the distance varies between spans the tokens are not bound to each other: the LFEQ
 * is then a sequence of separate delimiters and splits there.
 */
class Ruler {

	private LFEQ lfeq;
	private int[] min;
	private float[] avg;

	Ruler(LFEQ lfeq) {
		this.lfeq = lfeq;
		int n = lfeq.size(), spans = 0;
		min = new int[n];
		avg = new float[n];
		Arrays.fill(min, Integer.MAX_VALUE);
		Arrays.fill(avg, -1);
		long[] sum = new long[n];
		for (LFEQSpan[] doc : lfeq.getSpans()) {
			for (LFEQSpan span : doc) {
				spans++;
				for (int t = 1; t < n; t++) {
					int dist = distance(span.getToken(t - 1), span.getToken(t));
					min[t] = Math.min(min[t], dist);
					sum[t] += dist;
				}
			}
		}
		for (int t = 1; t < n; t++)
			avg[t] = (float) sum[t] / spans;
	}

	private static int distance(DOMToken a, DOMToken b) {
		DOMToken lca = MarkFactory.commonAncestor(a, b);
		return a.depth() + b.depth() - 2 * (lca == null ? -1 : lca.depth());
	}

	private boolean varies(int t) {
		return min[t] != Integer.MAX_VALUE && min[t] != avg[t];
	}

	boolean isAdelimiter() {
		for (int t = 0; t < min.length; t++)
			if (varies(t))
				return true;
		return false;
	}

	/**
	 * Cuts the token sequence before every token whose distance varies.
	 */
	Set<Set<DOMToken>> split() {
		Set<Set<DOMToken>> result = new LinkedHashSet<Set<DOMToken>>();
		Set<DOMToken> part = null;
		for (int t = 0; t < min.length; t++) {
			if (part == null || varies(t))
				result.add(part = new LinkedHashSet<DOMToken>());
			part.add(lfeq.getTokens()[t]);
		}
		return result;
	}

	int[] getMinDOMdist() {
		return min;
	}

	float[] getAvgDOMdist() {
		return avg;
	}
}
