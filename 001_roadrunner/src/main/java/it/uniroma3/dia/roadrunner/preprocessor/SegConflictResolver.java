package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQSpan;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.utils.CollectionsUtils;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;

/**
 * <p>
 * Utility class which resolves conflicts among segmentations operators. Makes a post-processing 
 * on the segmentation set.
 * </p>
 * 
 */
class SegConflictResolver {

	/**
	 * This support comparator is used to compare the segmentations. 
	 * It first compares the sizes of the LFEQs of the segmentations in 
	 * order to decide which one is the most important. These are sorted in decreasing order (largest first).
	 * Than a comparison on the support. The support of the underlying occurrences is also used in order to
	 * distinguash between two segments of equal length.
	 * If all these fields are still identical the ID of the segmentations are used so to enforce a
	 * total order among the element in the sorted set. 
	 */
	private class segSizeCmp implements Comparator<Segmentation> {
		/**
		 * Order: larger LFEQ size first, then higher support, then lower id. With sizes 5 and 3
		 * the size-5 one comes first. A TreeSet using this comparator treats two segmentations
		 * with the same size, support and id as one.
		 */
		public int compare(Segmentation seg1, Segmentation seg2) {			
			// Compare first by number (must be in decreasing order (largest first))
			int cfr = seg2.getLFEQ().size() - seg1.getLFEQ().size();
			if (cfr != 0) {
				return cfr;
			}			
			// Compare by support too
			cfr = seg2.getLFEQ().support() - seg1.getLFEQ().support();
			if (cfr != 0) {
				return cfr;
			}			
			// when comparing segmentation identity matters too
			return seg1.getId() - seg2.getId();
		}		
	}

	/**
	 * A custom logger for this class.
	 */
	private RRLogger log = Logging.getLogger(SegConflictResolver.class);

	/**
	 * The used comparator (an instance of {@link segSizeCmp}).
	 */
	private Comparator<Segmentation> cmp;

	/**
	 * A map used to collect for each DOMToken node the list of  
	 * segmentations related to this root node.
	 */
	private Map<DOMToken, SortedSet<Segmentation>> roots2segs = CollectionsUtils.identifiableMap();

	/**
	 * The set of forbidden segmentations.
	 */
	private Set<Segmentation> forbidden;

	/**
	 * Main constructor of the class.
	 * 
	 * @param segmentations
	 *            the segmentations to analyze.
	 */
	public SegConflictResolver(Set<Segmentation> segmentations) {
		this.forbidden = new LinkedHashSet<Segmentation>();
		this.cmp = new segSizeCmp();
		initRoots2segs(segmentations);
	}

	/**
	 * Initializes the roots2segs map, using a set of segmentations. 
	 * In practice, thie map is filled with informations related to the root token 
	 * of the segmentations.
	 * 
	 * @param segmentations
	 *            the segmentations to analyze.
	 */
	private void initRoots2segs(Set<Segmentation> segmentations) {
		// add each segmentation
		for (Segmentation seg : segmentations) {
			// taking the roots associated to this segmentation
			addRootsOf(seg);
		}
	}

	/**
	 * <p>
	 * Adds this segmentation to the associated roots.
	 * </p>
	 * 
	 * <p>
	 * This method calls the method getRootOfSegmentation() to process each
	 * {@link LFEQSpan} of the LFEQ of the first mark of the segmentation.
	 * </p>
	 * 
	 * @param seg
	 *            the segmentation to add.
	 */
	private void addRootsOf(Segmentation seg) {
		Mark[] marks = seg.getMarks();
		// Roots come only from the spans of the first mark's LFEQ, one root per span.
		LFEQSpan[][] spans = marks[0].getLFEQ().getSpans();
		for (int d = 0; d < spans.length; d++) {
			for (int s = 0; s < spans[d].length; s++) {
				DOMToken root = seg.getRootOfSegmentation(spans[d][s]);
				SortedSet<Segmentation> segmentations = roots2segs.get(root);
				if (segmentations == null) {
					// Sorted with cmp, so first() is the strongest segmentation for this root.
					segmentations = new TreeSet<Segmentation>(cmp);
				}
				segmentations.add(seg);
				// record the segment to the list associated to this root.
				roots2segs.put(root, segmentations);
			}
		}
	}

	/**
	 * Get the set of segmentations after the filtering. This method produces
	 * also the filtering. It looks for conflicts and solves them picking the 
	 * strongest segmentation operator.
	 */
	public Set<Segmentation> getSegmentations() {
		// This set uses natural ordering, not cmp.
		Set<Segmentation> result = new TreeSet<Segmentation>();
		for (SortedSet<Segmentation> segs : roots2segs.values()) {
			// The forbidden ones go first; a root with none left has nothing to keep.
			segs.removeAll(forbidden);
			if (segs.isEmpty())
				continue;
			Segmentation best = segs.first();
			// try to add as much as possible; in practice
			// we return one (the heaviest one) and one only segmentations
			// per independent area of DOM tree
			if (!forbidden.contains(best)) {
				segs.remove(best);
				result.add(best);
			
				// those are conflicting
				segs.removeAll(forbidden);
				
				// keep them forbidden, otherwise we might add them later
				// having forgotten they conflict with one we already added 
				forbidden.addAll(segs);
				// A segmentation already picked at an earlier root is dropped if it conflicts
				// here. The outcome therefore depends on the iteration order of the map.
				result.removeAll(forbidden);

				if (!segs.isEmpty()) {
					log.logp(Level.FINEST, "getSegmentations",
							"Removing segmentations:\n" + segs
									+ "\n\n\tconflicting with:\n" + best);
				}
			}
		}
		return result;
	}
}
