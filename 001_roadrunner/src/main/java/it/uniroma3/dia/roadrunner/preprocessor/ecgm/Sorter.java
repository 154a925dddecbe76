package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that every span holds the LFEQ's tokens in the LFEQ's order, and splits the tokens into
 * parts whose order is the same in every span.
 */
class Sorter {

	private LFEQ lfeq;
	private boolean ordered = true;

	Sorter(LFEQ lfeq) {
		this.lfeq = lfeq;
		for (LFEQSpan[] doc : lfeq.getSpans())
			for (LFEQSpan span : doc)
				ordered &= span.isOrdered();
	}

	boolean isOrdered() {
		return ordered;
	}

	/**
	 * Each token, in the LFEQ's order, joins the first part whose tokens all precede it in every
	 * span.
	 */
	Set<Set<DOMToken>> split() {
		List<DOMToken> tokens = Arrays.asList(lfeq.getTokens());
		List<int[]> positions = new ArrayList<int[]>();
		for (LFEQSpan[] doc : lfeq.getSpans()) {
			for (LFEQSpan span : doc) {
				int[] pos = new int[tokens.size()];
				for (int j = 0; j < span.size(); j++)
					pos[tokens.indexOf(span.getToken(j))] = j;
				positions.add(pos);
			}
		}
		List<List<Integer>> parts = new ArrayList<List<Integer>>();
		for (int t = 0; t < tokens.size(); t++) {
			List<Integer> part = null;
			for (List<Integer> p : parts)
				if (part == null && precede(p, t, positions))
					part = p;
			if (part == null)
				parts.add(part = new ArrayList<Integer>());
			part.add(t);
		}
		Set<Set<DOMToken>> result = new LinkedHashSet<Set<DOMToken>>();
		for (List<Integer> part : parts) {
			Set<DOMToken> set = new LinkedHashSet<DOMToken>();
			for (int t : part)
				set.add(tokens.get(t));
			result.add(set);
		}
		return result;
	}

	private static boolean precede(List<Integer> part, int t, List<int[]> positions) {
		for (int[] pos : positions)
			for (int u : part)
				if (pos[u] > pos[t])
					return false;
		return true;
	}
}
