package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQSpan;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

/**
 * <p>
 * A utility class which reduces a segmentation to a segmentation of useful
 * marks only.
 * </p>
 * 
 * <p>
 * A segmentation is reduced to a segmentation without unuseful marks (i.e.,
 * marks not useful to create the segmentation). This reduction is done, in
 * order to allow the detection of a larger amount of segmentation conflicts.
 * </p>
 * 
 * <p>
 * The basic idea is that two segmentations conflict only if at least one mark
 * of a segmentation start to be matched before (by depth first) the other
 * segmentation ends. This condition guaratees that we will be able to find a
 * sub-area of the structureless document in which the two segmentation conflict
 * with each other (the case to be resolved for sure). Otherwise we can actually
 * benefit of both (or all) of them.
 * </p>
 * 
 * <p>
 * In order to speed-up the calculation, we approximate the exact reduction.
 * <br>
 * This is done comparing only some segmentation elements. These elements are
 * the tokens matching the current mark, and just one element before and just
 * one element after. Marks in between those are therefore considered not
 * useful, i.e., are not taken into account.
 * </p>
 */
class SegReducer {

	/**
	 * A custom logger for this class.
	 */
	private RRLogger log = Logging.getLogger(SegReducer.class);

	/**
	 * The marks comparator.
	 */
	private Comparator<Mark> cmp = new Comparator<Mark>() {
		// Orders marks by the pre-order index of their token in the first span, which is document
		// order. A token at index 7 sorts before one at index 12.
		public int compare(Mark m1, Mark m2) {
			LFEQ lfeq1 = m1.getLFEQ();
			LFEQ lfeq2 = m2.getLFEQ();
			DOMToken token1 = lfeq1.getFirstSpan().getToken(m1.getIndex());
			DOMToken token2 = lfeq2.getFirstSpan().getToken(m2.getIndex());
			return token1.getPreOrderIndex() - token2.getPreOrderIndex();
		}
	};

	/**
	 * The LFEQ object related to this segmentation.
	 */
	private LFEQ lfeq;

	/**
	 * The set of marks.
	 */
	private Mark[] marks;

	/**
	 * Boolean array used in order to store if a mark in the mark set is
	 * considered useful or not.
	 */
	private boolean useful[];

	/**
	 * The main constructor of the class. Calls a private method
	 * findUsefulMarks() which identifies the set (or subset) of useful marks.
	 * 
	 * @param seg
	 *            the seg to be examined.
	 */
	SegReducer(Segmentation seg) {
		this.lfeq = seg.getLFEQ();
		marks = seg.getMarks();
		// The sort puts index m in document order, which compareSegments needs to advance through
		// the targets one mark at a time.
		Arrays.sort(marks, cmp);
		useful = new boolean[marks.length];
		Arrays.fill(useful, false);
		log.logp(Level.FINEST, "SegReducer init()",
				"Reducing segmentation " + seg.getId());
		findUsefulMarks();
		log.logp(Level.FINEST, "SegReducer init()",
				"Segmentation has been reduced to:\n"
						+ Arrays.asList(getUsefulMarks()));
	}

	/**
	 * Finds useful marks of a segmentation. This method just considers the
	 * extracted segments of the LFEQ object.
	 */
	private void findUsefulMarks() {
		// Spans are taken row by row and each is compared with the one before it. The last span of
		// one row is also compared with the first span of the next.
		LFEQSpan[][] squares = lfeq.getSpans();
		LFEQSpan prec = null;
		for (int d = 0; d < squares.length; d++) {
			for (int s = 0; s < squares[d].length; s++) {
				// The first call passes a null prec and returns immediately.
				compareSegments(prec, squares[d][s]);
				prec = squares[d][s];
			}
		}
	}

	/**
	 * Returns the set of useful marks. This is done filtering the set of marks
	 * and keeping only the ones considered useful.
	 * 
	 * @return the set of useful marks.
	 */
	public Mark[] getUsefulMarks() {
		List<Mark> usefulMarks = new LinkedList<Mark>();
		for (int m = 0; m < marks.length; m++) {
			if (useful[m]) {
				usefulMarks.add(marks[m]);
			}
		}
		return usefulMarks.toArray(new Mark[0]);
	}

	/**
	 * Method which compares two segments. It walks the children of the two
	 * segmentation roots in parallel and flags as useful the current mark and
	 * the previous one whenever the current nodes differ; the last mark is
	 * flagged if one walk ends before the other. If not all the marks can be
	 * matched, no mark is considered useful.
	 * 
	 * @param square0
	 *            the first segment.
	 * @param square1
	 *            the second segment.
	 */
	private void compareSegments(LFEQSpan square0, LFEQSpan square1) {
		if (square0 == null || square1 == null) {
			return;
		}
		// m is the index of the mark whose target both walks are currently looking for.
		int m = 0;
		DOMToken root0 = getRootOfSegmentation(square0);
		DOMToken root1 = getRootOfSegmentation(square1);
		// initializing m target pointers (the target nodes of mark #0)
		DOMToken target0 = marks[m].getTargetNode(square0);
		DOMToken target1 = marks[m].getTargetNode(square1);
		// pointers initialized to the roots of segmentations.
		DOMToken current0 = root0.getFirstChild();
		DOMToken current1 = root1.getFirstChild();
		while (current0 != null && current1 != null) {
			// not too much (approximation!)
			if (!current0.equals(current1)) {
				// m reaches marks.length once the last target has been passed, hence the bounds
				// checks.
				if (m < marks.length) {
					useful[m] = true;
				}
				if (m - 1 >= 0) {
					useful[m - 1] = true;
				}
			}
			// The mark advances only when both walks sit on their targets; the nodes are not moved
			// in that case. Otherwise each walk not on its target moves to its next sibling, and a
			// walk already on its target waits for the other.
			if (target0 == current0 && target1 == current1) {
				m++;
				target0 = (m < marks.length) ? marks[m]
						.getTargetNode(square0) : null;
				target1 = (m < marks.length) ? marks[m]
						.getTargetNode(square1) : null;
			} else {
				if (current0 != target0) {
					current0 = current0.getNextSibling();
				}
				if (current1 != target1) {
					current1 = current1.getNextSibling();
				}
			}
		}
		// One walk ran out of children before the other, so the last mark is flagged.
		if (current0 != null || current1 != null) {
			useful[marks.length - 1] = true;
		}
		// Unless every target was reached in both walks, the whole array is cleared, including
		// flags set by comparisons of earlier spans.
		if (m != marks.length) {
			log.logp(Level.FINEST, "compareSegments",
					"Cannot match marks of segmentation in roots " + root0
							+ " " + root1);
			Arrays.fill(useful, false);
		}
	}

	/**
	 * Returns the root {@link DOMToken} node of the segmentation.
	 * 
	 * @param span
	 *            the LFEQ segment.
	 * @return the DOMToken associated to the root node.
	 */
	private DOMToken getRootOfSegmentation(LFEQSpan span) {
		DOMToken markInstance0 = span.getToken(marks[0].getIndex());
		// The root is the parent of the target node of the first mark, taken from that mark's
		// token in this span.
		return marks[0].getTargetNode(markInstance0).getParentNode();
	}
}
