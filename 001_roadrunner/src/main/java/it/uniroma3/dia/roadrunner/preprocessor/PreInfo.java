package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.utils.Indenter;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * Manages the list of marks and segmentations inferred by the pre-processor
 * viz. the pre-processing info.
 * </p>
 * 
 */
public class PreInfo {

	/**
	 * A custom logger for this class.
	 */
	private static RRLogger log = Logging.getLogger(PreInfo.class);

	/**
	 * Shared instance with no marks and no segmentations. Its LFEQ set stays null, so isEmpty()
	 * returns true for it.
	 */
	public static final PreInfo EMPTY = new PreInfo(Collections.EMPTY_SET,
			Collections.EMPTY_SET);

	/**
	 * These tag names are written by encode() and looked up by decode(). Renaming one means output
	 * written before the change can no longer be read back.
	 */
	public static final String PREPROCESS = "preprocess";
	public static final String SEGMENTS = "segments";
	public static final String MARKS = "marks";

	private Set<Mark> marks;
	private Set<Segmentation> segs;
	private Set<LFEQ> lfeqs;

	/**
	 * Basic constructor.
	 * 
	 * @param marks
	 *            the set of inferred marks.
	 * @param segs
	 *            the set of inferred segmentations.
	 */
	PreInfo(Set<Mark> marks, Set<Segmentation> segs) {
		// Both inputs are copied into TreeSets, so the caller's sets are not kept. Elements end up
		// in natural order, and encode() writes them in that order even when decode() read them in
		// document order. Mark and Segmentation must therefore be Comparable.
		this.marks = new TreeSet<Mark>(marks);
		this.segs = new TreeSet<Segmentation>(segs);
	}

	/**
	 * Updates the set of extracted equivalence classes related to marks and
	 * segmentations.
	 * 
	 * @param lfeqs
	 *            the LFEQs to be set.
	 */
	public void setValidLFEQs(Set<LFEQ> lfeqs) {
		// Stored as given, without a copy. It stays null until this is called, and isEmpty()
		// treats null as empty.
		this.lfeqs = lfeqs;
	}

	/**
	 * Returns the marks contained into this info.
	 * 
	 * @return the internal marks set.
	 */
	@SuppressWarnings("unchecked")
	Set<Mark> getMarks() {
		// Returns the internal set itself, so changes made by a caller alter this info.
		return this.marks;
	}

	/**
	 * Returns the segmentations contained into this info.
	 * 
	 * @return the internal segmentations set.
	 */
	@SuppressWarnings("unchecked")
	Set<Segmentation> getSegmentations() {
		return this.segs;
	}

	/**
	 * Encodes the pre-processing info.
	 * 
	 * @param ind
	 *            the indenter.
	 * @param writer
	 *            the string-sink.
	 */
	public void encode(final Indenter ind, Writer writer) {

		final PrintWriter out = new PrintWriter(writer);
		out.println(ind + "<" + PREPROCESS + ">");
		// Each nesting level gets one inc() here and one inside each helper, matched by a dec() in
		// the same place. An unpaired call shifts every later line.
		ind.inc();

		// encode marks
		out.println(ind + "<" + MARKS + ">");
		encodeMarks(ind, out);
		out.println(ind + "</" + MARKS + ">");

		// encode segmentations
		out.println(ind + "<" + SEGMENTS + ">");
		encodeSegments(ind, out);
		out.println(ind + "</" + SEGMENTS + ">");

		ind.dec();
		out.println(ind + "</" + PREPROCESS + ">");

	}

	/**
	 * Encodes a set of marks into the pre-processing info in xml format.
	 * 
	 * @param ind
	 *            the indenter.
	 * @param out
	 *            the string sink.
	 */
	private void encodeMarks(Indenter ind, PrintWriter out) {
		ind.inc();
		for (Mark mark : this.marks) {
			out.println(mark.encode(ind));
		}
		// Marks on text with zero delta depth that belong to a segmentation are also written into
		// the marks section, after the collected marks.
		for (Segmentation seg : segs) {
			encodeAllMarksOnText(ind, out, seg);
		}
		ind.dec();
	}

	/**
	 * Encodes the marks on text contained in a segmentation.
	 * 
	 * @param ind
	 *            the indenter.
	 * @param out
	 *            the string sink.
	 * @param seg
	 *            the segmentation.
	 */
	private void encodeAllMarksOnText(Indenter ind, PrintWriter out,
			Segmentation seg) {
		Mark[] markArr = seg.getMarks();
		for (int m = 0; m < markArr.length; m++) {
			if (markArr[m].isOnText() && markArr[m].getDeltaDepth() == 0) {
				out.println(markArr[m].encode(ind));
			}
		}
	}

	/**
	 * Encodes a set of segmentations into the pre-processing info in xml
	 * format.
	 * 
	 * @param ind
	 *            the indenter.
	 * @param out
	 *            the string sink.
	 */
	private void encodeSegments(Indenter ind, PrintWriter out) {
		ind.inc();
		Iterator<Segmentation> it = segs.iterator();
		while (it.hasNext()) {
			Segmentation seg = it.next();
			out.println(seg.encode(ind));
		}
		ind.dec();
	}

	/**
	 * Creates a PreInfo instance decoding an XML representation.
	 * 
	 * @param prefs
	 *            the instances preferences.
	 * @param doc
	 *            the DOM document.
	 * @return the PreInfo instance.
	 */
	public static PreInfo decode(Preferences prefs, Document doc) {
		Element element = null;
		Element marksEl;
		Element segsEl;
		Set<Mark> marks;
		Set<Segmentation> segs;

		// Only the first preprocess element anywhere in the document is read; any later ones are
		// ignored.
		element = (Element) doc.getElementsByTagName(PREPROCESS).item(0);

		// let's check if we have really preprocessing info
		// in the XML input file
		if (element == null) {
			log.logp(Level.FINE, "decode",
					"No preprocessing info for this wrapper.");
			// Returns null here, not EMPTY, so callers must check for null before using the
			// result.
			return null;
		}

		marksEl = (Element) element.getElementsByTagName(MARKS).item(0);
		segsEl = (Element) element.getElementsByTagName(SEGMENTS).item(0);

		marks = decodeMarks(prefs, marksEl);
		segs = decodeSegments(prefs, segsEl);

		return new PreInfo(marks, segs);
	}

	/**
	 * Constructs a set of marks from an XML encoded ones.
	 * 
	 * @param prefs
	 *            the preferences.
	 * @param marksEl
	 *            the root XML element.
	 * @return the decoded marks.
	 */
	private static Set<Mark> decodeMarks(Preferences prefs, Element marksEl) {
		Set<Mark> marks = new LinkedHashSet<Mark>();
		// Only element children are decoded. Text nodes, such as the whitespace the indenter
		// writes between tags, are skipped.
		for (Node node = marksEl.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// The LinkedHashSet keeps document order and drops duplicates by equals. The
				// constructor then re-sorts the set.
				marks.add(Mark.decode(prefs, (Element) node));
			}
		}
		return marks;
	}

	/**
	 * Constructs a set of segmentations from an XML encoded ones.
	 * 
	 * @param prefs
	 *            the preferences.
	 * @param segsEl
	 *            the root XML element.
	 * @return the decoded segmentations.
	 */
	private static Set<Segmentation> decodeSegments(Preferences prefs,
			Element segsEl) {
		Set<Segmentation> segs = new LinkedHashSet<Segmentation>();
		for (Node node = segsEl.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				segs.add(Segmentation.decode(prefs, (Element) node));
			}
		}
		return segs;
	}

	/**
	 * May be called in order to check if the pre processor has extracted any
	 * information.
	 * 
	 * @return returns true if the mark set, the segmentation set and the
	 *         valid LFEQs are empty. Returns false otherwise.
	 */
	public boolean isEmpty() {
		// Empty only when all three are empty. A missing LFEQ set counts as empty because
		// setValidLFEQs may never have been called.
		if (getMarks().isEmpty() && getSegmentations().isEmpty()
				&& (lfeqs == null || lfeqs.isEmpty())) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return new StringBuilder("Marks:\n").append(getMarks()).append(
				"\nSegmentations:\n").append(getSegmentations()).toString();
	}
}
