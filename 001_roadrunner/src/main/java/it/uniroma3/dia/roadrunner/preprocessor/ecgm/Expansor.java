package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.preprocessor.Mark;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMTagNode;

import java.util.Arrays;

/**
 * Climbs from each token to the ancestors that belong to its occurrences alone: the ancestor at a
 * delta depth is taken while in every span it is a node of the same kind whose subtree holds no
 * other occurrence of the LFEQ. Those ancestors get the token's invariant mark.
 */
public class Expansor {

	private LFEQ lfeq;
	private int[] deltaDepths;

	Expansor(LFEQ lfeq) {
		this.lfeq = lfeq;
	}

	void expand() {
		LFEQSpan[][] spans = lfeq.getSpans();
		int[][] positions = new int[spans.length][];
		for (int d = 0; d < spans.length; d++) {
			positions[d] = new int[spans[d].length * lfeq.size()];
			for (int s = 0; s < spans[d].length; s++)
				for (int t = 0; t < lfeq.size(); t++)
					positions[d][s * lfeq.size() + t] = spans[d][s].getToken(t).getPreOrderIndex();
		}
		int[] dd = new int[lfeq.size()];
		for (int t = 0; t < dd.length; t++) {
			while (owns(t, dd[t] + 1, positions))
				dd[t]++;
			Mark mark = new Mark(lfeq, t, dd[t], 'I');
			for (LFEQSpan[] doc : spans)
				for (LFEQSpan span : doc)
					for (int k = 1; k <= dd[t]; k++)
						((DOMTagNode) span.getToken(t).getTokenAtDeltaDepth(k).getDOMNode()).mark(mark);
		}
		deltaDepths = dd;
	}

	private boolean owns(int t, int k, int[][] positions) {
		DOMToken kind = null;
		for (LFEQSpan[] doc : lfeq.getSpans()) {
			for (LFEQSpan span : doc) {
				DOMToken a = span.getToken(t).getTokenAtDeltaDepth(k);
				if (a == null || (kind != null && !kind.equals(a)))
					return false;
				kind = a;
				int inside = 0;
				for (int p : positions[span.getDocumentIndex()])
					if (a.getPreOrderIndex() <= p && p <= a.getPostOrderIndex())
						inside++;
				if (inside > 1)
					return false;
			}
		}
		return kind != null;
	}

	boolean hasExpanded() {
		return deltaDepths != null;
	}

	/**
	 * Per token; all 0 before expansion.
	 */
	public int[] getDeltaDepths() {
		return hasExpanded() ? deltaDepths : new int[lfeq.size()];
	}
}
