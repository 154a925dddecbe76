package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.config.Constants;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.ECGM;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;

/**
 * <p>
 * Generates the the whole tree of <i>pre-processing information</i> of an
 * Expression object associated to a wrapper.
 * </p>
 * <p>
 * <i>This class plays a central role, bringing all the steps of the
 * pre-processing work flow together.</i>
 * </p>
 * 
 */
public class PreInfoGenerator implements Constants {

	/**
	 * A custom logger for this class.
	 */
	private RRLogger log = Logging.getLogger(PreInfoGenerator.class);

	/**
	 * The preferences.
	 */
	private Preferences prefs;

	/**
	 * The disambiguator of the pre-processor.
	 */
	private Disambiguator disambiguator;

	/**
	 * Constructs a pre-info generator accepting the set of preferences.
	 * 
	 * @param prefs
	 *            the preferences.
	 */
	public PreInfoGenerator(Preferences prefs) {
		this.prefs = prefs;
		this.disambiguator = null;
	}

	/**
	 * Main method of the PreInfoGenerator class. This method is responsible to
	 * run all the steps of the pre-processing.
	 * 
	 * @return the complete set of inferred marks.
	 */
	public PreInfo generate(InputSamples samples) {

		// Holds the disambiguing LFEQs followed by the constant ones. This insertion order decides
		// the order in which chooseSegments builds segmentations.
		Set<LFEQ> goodLFEQs = new LinkedHashSet<LFEQ>();
		Set<LFEQ> valid;
		Set<LFEQ> lfeqs;

		// -------------------------------------------------------------------
		// STEP1: inferring LFEQs - the ECGM extraction engine is invoked
		//
		ECGM ecgm = new ECGM(prefs, samples);
		log.linkp(Level.FINE, "generate", "inferring LFEQs ", ecgm);

		lfeqs = ecgm.inferLFEQs();

		// --------------------------------------------------------------------
		// STEP2: disambiguating and organizing LFEQs -> creating LFEQ objects
		//
		// The ECGM algorithm may have calculated the equivalence covering
		// taking possible false classes.
		// Moreover the LFEQ objects kept into the ECGM may be too poor of marks
		// or segmentations.
		// In order to bring up lower rank LFEQs and to recover possible
		// disambiguation information,
		// a disambiguation step is needed (see Disambiguator documentation).
		disambiguator = new Disambiguator(lfeqs);
		// The valid LFEQs are attached to the result and discarded at the end; marks and
		// segmentations are not chosen from them.
		valid = disambiguator.getValidLFEQs();

		// -- Just logging ...
		logLFEQs("Final known LFEQs", valid, true);
		logLFEQs("Final disambiguated LFEQs", disambiguator
				.getDisambiguatedLFEQs(), false);

		// Only disambiguing and constant LFEQs feed segmentation. Disambiguated LFEQs contribute
		// marks only, through chooseMarks.
		goodLFEQs.addAll(disambiguator.getDisambiguingLFEQs());
		logLFEQs("Final disambiguing LFEQs", disambiguator
				.getDisambiguingLFEQs(), false);
		goodLFEQs.addAll(disambiguator.getConstantLFEQs());
		logLFEQs("Final constant LFEQs", disambiguator.getConstantLFEQs(),
				false);

		// -------------------------------------------------------------------
		// STEP3: choosing marks and segmentations to be added.
		//
		// The suggestions of the Disambiguator are analyzed.
		// We will start counting from the 'fancy' end of the spectrum: the
		// disambiguated LFEQs
		// and will consider 'progressively poorer' LFEQs.

		Set<Mark> marks = chooseMarks(goodLFEQs);
		log.logp(Level.FINER, "generate", "Set of marks considered:\n" + marks);

		// creating a set of segmentation from the set of LFEQs
		Set<Segmentation> segmentations = Collections.emptySet();
		if (isSegmentationEnabled()) {
			segmentations = chooseSegments(goodLFEQs);
			log.logp(Level.FINER, "generate",
					"Set of segmentations considered:\n" + segmentations);
		}
		// ------------------------------------------------------------------
		// STEP4:
		// we have to resolve possible conflicts involving marks and
		// segmentations

		PreInfo result = resolveConflicts(marks, segmentations);

		log.logp(Level.FINE, "generate",
				"Final Pre-processing Information:\n" + result);

		// Attached after conflict resolution, so isEmpty() on the result also takes the valid
		// LFEQs into account.
		result.setValidLFEQs(valid);

		// Runs only after marks and segmentations have been taken from the LFEQs. The same LFEQ
		// objects remain referenced by the result.
		for (LFEQ lfeq : valid) {
			lfeq.discard();
		}

		// Disposed last, after every step that may log through the ECGM.
		ecgm.getLogger().dispose();

		return result;
	}

	/**
	 * Creates a set of marks considering a set of LFEQs. This method adds for
	 * each LFEQ the marks returned by the corresponding disambiguator method.
	 * 
	 * @param goodLFEQs
	 * @return the set of interesting marks.
	 */
	private Set<Mark> chooseMarks(Set<LFEQ> goodLFEQs) {
		Set<Mark> marks = new LinkedHashSet<Mark>();
		Iterator<LFEQ> it;
		// let's add the marks disambiguated first
		it = disambiguator.getDisambiguatedLFEQs().iterator();
		// Disambiguated LFEQs are read first, so their marks come first in the set's insertion
		// order.
		while (it.hasNext()) {
			LFEQ lfeq = it.next();
			marks.addAll(lfeq.getDisambiguingMarks());
		}
		// then the invariant marks of the good constant LFEQs
		it = disambiguator.getConstantLFEQs().iterator();
		while (it.hasNext()) {
			LFEQ lfeq = it.next();
			// A constant LFEQ contributes its invariant marks only if it is also among the good
			// LFEQs.
			if (goodLFEQs.contains(lfeq)) {
				marks.addAll(lfeq.getInvariantMarks());
			}
		}

		return marks;
	}

	/**
	 * Removes from the datastructure any mark which is considered
	 * "role-sensitive".
	 * 
	 * @param marks
	 *            the set of mark.
	 * @return a filtered set of marks.
	 */
	private Set<Mark> discardRoleSensitiveMarks(Set<Mark> marks) {
		// The given set is changed in place through the iterator, which avoids a
		// ConcurrentModificationException. The same set is returned.
		Iterator<Mark> markIt = marks.iterator();
		while (markIt.hasNext()) {
			Mark mark = markIt.next();
			if (mark.isRoleSensitive()) {
				log.logp(Level.FINER, "discardRoleSensitiveMarks",
						"Discarding role-sensitive mark: " + mark);
				markIt.remove();
			}
		}
		return marks;
	}

	/**
	 * Creates the set of segmentations from a set of LFEQs. This method uses
	 * each LFEQ in order to initialize a segmentator object ({@link Segmentator}).
	 * 
	 * @param goodLFEQs
	 *            the set of LFEQs previously filtered.
	 * @return the set of interesting segmentations.
	 */
	private Set<Segmentation> chooseSegments(Set<LFEQ> goodLFEQs) {
		Set<Segmentation> segmentations = new LinkedHashSet<Segmentation>();
		for (LFEQ lfeq : goodLFEQs) {
			// One Segmentator per LFEQ. Equal segmentations coming from different LFEQs collapse
			// into a single entry.
			Segmentator segmentator = new Segmentator(lfeq);
			segmentations.addAll(segmentator.makeSegments());

		}
		return segmentations;
	}

	/**
	 * Final filtering step of the pre-processing. Invokes marks and segmentations
	 * resolvers.
	 * 
	 * @see MarkConflictResolver
	 * @see MarkReducer
	 * @see SegConflictResolver
	 */
	private PreInfo resolveConflicts(Set<Mark> marks,
			Set<Segmentation> segmentations) {		
		// 1) reducing the marks
		// 2) resolving possible conflicts among marks
		MarkReducer reducer = new MarkReducer(marks);		
		// Order matters: mark conflicts are resolved on the reduced marks, not on the original
		// set.
		MarkConflictResolver markResolver = new MarkConflictResolver(reducer.getMarks());
		// 3) resolving conflicts among segmentations
		SegConflictResolver segResolver = new SegConflictResolver(segmentations);

		// The PreInfo constructor re-sorts both resolved sets into natural order.
		return new PreInfo(markResolver.getMarks(), segResolver.getSegmentations());
	}

	/**
	 * Checks if segmentation preference has been enabled.
	 */
	private boolean isSegmentationEnabled() {
		return prefs.getBoolean("segmentation");
	}

	/**
	 * Just a convenient method used to log all the inferred equivalence classes
	 * at a certain stage of the workflow.
	 * 
	 * @param msg
	 *            a message to be shown.
	 * @param lfeqs
	 *            the equivalence classes set..
	 * @param dump
	 *            true if the LFEQ must be fully described.
	 */
	@SuppressWarnings("unchecked")
	private void logLFEQs(String msg, Set lfeqs, boolean dump) {
		// With dump set each LFEQ is fully described; otherwise only its id is written, as in
		// "LFEQ3   ". The string is built whatever the log level.
		StringBuffer sb = new StringBuffer(msg + "\n\t");
		Iterator<LFEQ> it = lfeqs.iterator();
		while (it.hasNext()) {
			LFEQ lfeq = it.next();
			if (dump) {
				sb.append(lfeq.dump());
			} else {
				sb.append("LFEQ" + lfeq.getId() + "   ");
			}
		}
		log.logp(Level.FINER, "logLFEQs", sb.toString());
	}
}
