package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Loggable;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.SpanIterator;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.utils.AbstractIdentifiable;

import java.util.List;

/**
 * <p>
 * A Class instance that connects the pre-processor to the rest of the
 * architecture. Possesses a set of local preferences and a logger.
 * </p>
 * 
 */
public class Preprocessor extends AbstractIdentifiable implements Loggable {

	/**
	 * The internal logger instance.
	 */
	private RRLogger log;

	/**
	 * The set of local preferences.
	 */
	private Preferences prefs;

	/**
	 * The base constructor.
	 * 
	 * @param prefs
	 *            the low level preferences.
	 */
	public Preprocessor(Preferences prefs) {
		this.prefs = prefs;
		// Each instance has its own logger, which process(InputSamples) disposes at the end of
		// every call.
		this.log = Logging.getLogger(this);
	}

	/**
	 * Returns the preferences.
	 * 
	 * @return the preferences instance.
	 */
	public Preferences getPrefs() {
		return prefs;
	}

	/**
	 * Provides a logger instance.
	 * 
	 * @return the logger of this instance.
	 */
	public RRLogger getLogger() {
		return log;
	}

	/**
	 * Performs the extraction and processing of all the pre-processing info.
	 * 
	 * @param samples
	 *            the input samples.
	 * @return the pre-processing information grouped in a bundle, i.e., a
	 *         {@link PreInfo} instance.
	 */
	public PreInfo process(InputSamples samples) {
		PreInfoGenerator generator;
		PreInfo resultingInfo;

		// first, instantiate a PreInfoGenerator object
		generator = new PreInfoGenerator(prefs);

		// second, invoke the generate() method
		resultingInfo = generator.generate(samples);

		// now the Marks and the Segmentations extracted are programmatically
		// added
		process(resultingInfo);

		// Disposed after the marks and segmentations have been applied.
		log.dispose();

		return resultingInfo;
	}

	/**
	 * Processes both marks and segmentations. Does delegation to the low level
	 * methods dinamicallyProcess(seg) and
	 * dinamicallyProcess(mark).
	 * 
	 * @param preinfo
	 *            the pre-processing information bundle.
	 */
	private void process(PreInfo preinfo) {
		// All marks are applied before any segmentation.
		for (Mark mark : preinfo.getMarks()) {
			dinamicallyProcess(mark);
		}
		for (Segmentation seg : preinfo.getSegmentations()) {
			dinamicallyProcess(seg);
		}
	}

	/**
	 * Programmatically adds a sequence of segmentation elements.
	 * <p>
	 * That's done using the SpanIterator utility to do the iteration on the
	 * occurrences and the applyToSpanSoftly() method in order to apply the
	 * segmentation to each span.
	 * 
	 * @param seg
	 *            the element to be processed.
	 * @throws IllegalStateException
	 *             raised if a span has been already segmented.
	 */
	private static void dinamicallyProcess(Segmentation seg) {
		Mark[] marks = seg.getMarks();
		// the occurrences of each mark in the segmentation
		List[] occurrences = new List[marks.length];
		for (int m = 0; m < marks.length; m++) {
			occurrences[m] = marks[m].getAllOccurrences();
		}
		SpanIterator iterator = new SpanIterator(occurrences);
		while (iterator.hasNextSpan()) {
			SegmentationSpan span = initSpanOfSegmentation(seg, iterator.nextSpan());
			seg.applyToSpanSoftly(span);
		}
	}

	/**
	 * Programmatically adds a sequence of mark elements.
	 * <p>
	 * This method gets all the occurrences of this mark and for each of them
	 * makes the following operations:<br>
	 * <pre>
	 * A) Gets the target token of the occurrence
	 * B) Sets the markId of this target
	 * C) Using from 0 to markDelta nodes below (top down) to set their markId.
	 * </pre>
	 * 
	 * @param mark the mark to be processed.
	 */
	private static void dinamicallyProcess(Mark mark) {
		for (DOMToken occ : mark.getAllOccurrences()) {
			// The target, plus the tokens at every delta depth from 0 to getDeltaDepth()
			// inclusive, get the mark id. A delta depth of 2 tags depths 0, 1 and 2 plus the
			// target.
			DOMToken target = mark.getTargetNode(occ);
			target.setMarkId(mark.getId());
			for (int d = 0; d <= mark.getDeltaDepth(); d++) {
				occ.getTokenAtDeltaDepth(d).setMarkId(mark.getId());
			}
		}
	}

	/**
	 * Private static utility, translating and creating a new SegmentationSpan
	 * instance.
	 * 
	 * @param seg the segmentation.
	 * @param tokens the DOMToken span.
	 * @return the SegmentationSpan.
	 */
	private static SegmentationSpan initSpanOfSegmentation(Segmentation seg,
			DOMToken[] tokens) {

		DOMToken[] targets = new DOMToken[tokens.length];
		for (int m = 0; m < tokens.length; m++) {
			// tokens[m] is treated as an occurrence of the m-th mark, so the span must not be
			// longer than the mark array.
			targets[m] = seg.getMarks()[m].getTargetNode(tokens[m]);
		}
		DOMToken root = seg.getRootOfSegmentation(tokens);

		// A segment id of -1 means the root is not yet segmented. A root that is already segmented
		// aborts processing with IllegalStateException instead of overlapping.
		if (root.getSegmentId() != -1) {
			throw new IllegalStateException("Already segmented!");
		} else {
			return new SegmentationSpan(root, targets);
		}
	}
}
