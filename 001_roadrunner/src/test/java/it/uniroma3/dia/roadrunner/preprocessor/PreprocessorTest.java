/*
 * Checks the preprocessor, which marks the roles of template tokens and segments records, over
 * sample pages in src/test/resources/pre. Results are read either from the PreInfo that
 * Preprocessor.process returns, or from the XML that RoadRunner.main prints, which start captures.
 * Logging is reset before and after every test so that state from one run does not reach the next.
 * Separate tests cover class inference by ECGM, MarkConflictResolver, PreInfoRemover, and
 * switching segmentation off in the preferences.
 */
package it.uniroma3.dia.roadrunner.preprocessor;

import static org.junit.Assert.*;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.RoadRunner;
import it.uniroma3.dia.roadrunner.config.DefaultConfig;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.parser.TokenList;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.ECGM;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;
import it.uniroma3.dia.roadrunner.utils.Indenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.InputSource;

public class PreprocessorTest {

	/**
	 * The default preferences are shared by every test except segmentationOffGivesNoSegments,
	 * which loads its own.
	 */
	private static final Preferences PREFS = DefaultConfig.getInstance().getDefaultPrefs();
	private static final String[] PRODUCTS = { "p1.html", "p2.html", "p3.html" };

	@Before
	@After
	public void reset() {
		Logging.reset();
	}

	private static File[] files(String... names) {
		File[] files = new File[names.length];
		for (int i = 0; i < names.length; i++)
			files[i] = new File("src/test/resources/pre/" + names[i]);
		return files;
	}

	private static InputSamples samples(String... names) throws Exception {
		return new InputSamples(PREFS, files(names));
	}

	/** The DOM tokens of a page whose value is one of values, in document order. */
	private static List<DOMToken> find(InputSamples samples, int page, String... values) {
		List<DOMToken> result = new ArrayList<DOMToken>();
		// Only tokens with a non-negative code are checked, and values must match exactly.
		for (Token token : samples.asTokenLists()[page].getTokens())
			if (token.code() >= 0 && Arrays.asList(values).contains(token.getDOMToken().getValue()))
				result.add(token.getDOMToken());
		return result;
	}

	private static Mark markOf(Set<Mark> marks, String token) {
		// The mark is found by searching its encoded XML and is the first match in the set's
		// iteration order. The method returns null if none matches, and the callers then fail on
		// that null.
		for (Mark mark : marks)
			if (mark.encode(new Indenter()).contains("token=\"" + token + "\""))
				return mark;
		return null;
	}

	@Test
	public void r1MarksTheRolesOfTemplateTokensAndSegmentsTheirRecords() throws Exception {
		InputSamples samples = samples(PRODUCTS);
		PreInfo info = new Preprocessor(PREFS).process(samples);
		Mark price = markOf(info.getMarks(), "Price:"), color = markOf(info.getMarks(), "Color:");
		assertNotEquals(price.getId(), color.getId());
		// the paragraphs and bold tags of the two template rows tell their roles apart
		List<DOMToken> ps = find(samples, 1, "p", "b", "Price:");
		// In page 1, the first three of the p, b and Price: tokens in document order carry the
		// Price: mark.
		for (DOMToken token : ps.subList(0, 3))
			assertEquals(price.getId(), token.getMarkId());
		for (DOMToken token : find(samples, 1, "Color:", "h1", "ul"))
			assertNotEquals(price.getId(), token.getMarkId());
		// A mark id of -1 means the token carries no mark.
		assertEquals(-1, find(samples, 1, "h1").get(0).getMarkId());
		// each record of the size and weight rows is a segment of its row
		int seg = info.getSegmentations().iterator().next().getId();
		for (DOMToken root : find(samples, 2, "div", "span"))
			assertEquals(seg, root.getSegmentId());

		// Removal resets both ids to -1 on every token of every page.
		new PreInfoRemover().removePreprocessingInfo(samples);
		for (TokenList page : samples.asTokenLists())
			for (Token token : page.getTokens())
				assertEquals("-1 -1", token.getDOMToken().getMarkId() + " " + token.getDOMToken().getSegmentId());
	}

	@Test
	public void r2DecodesWhatTheStartPrinted() throws Exception {
		String xml = start(PRODUCTS);
		// The whole output is the failure message, so a failed check shows what was printed.
		assertTrue(xml, xml.contains("token=\"Price:\"") && xml.contains("<segmentation"));
		StringWriter again = new StringWriter();
		// The printed XML is parsed, decoded into a PreInfo and encoded again. Text-equal output
		// shows that decoding keeps everything the encoding writes.
		PreInfo.decode(PREFS, DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)))).encode(new Indenter(), again);
		assertEquals(xml, again.toString());
	}

	private static String start(String... names) throws Exception {
		String[] args = new String[names.length];
		for (int i = 0; i < names.length; i++)
			args[i] = files(names)[i].getPath();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Standard output goes to a buffer while main runs, and the finally block puts it back
		// even if main throws, so later output is not lost into the buffer.
		System.setOut(new PrintStream(bytes));
		try {
			RoadRunner.main(args);
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void r1PagesWithNothingInCommonGiveEmptyInfo() throws Exception {
		String xml = start("q1.html", "q2.html");
		// \R removes every line break, so line endings do not matter, while tabs still have to
		// match.
		assertEquals("<preprocess>\t<marks>\t</marks>\t<segments>\t</segments></preprocess>", xml.replaceAll("\\R", ""));
	}

	@Test
	public void r1KeepsOneSegmentationPerRoot() throws Exception {
		// two classes share a div, three a section
		InputSamples samples = samples("shared-root1.html", "shared-root2.html", "shared-root3.html");
		PreInfo info = new Preprocessor(PREFS).process(samples);
		// The segmentation ids, in their set's order, must equal the segment ids of page 0's div
		// and section roots in document order: one segmentation per root and no root twice.
		List<Integer> kept = new ArrayList<Integer>(), roots = new ArrayList<Integer>();
		for (Segmentation seg : info.getSegmentations())
			kept.add(seg.getId());
		for (DOMToken root : find(samples, 0, "div", "section"))
			roots.add(root.getSegmentId());
		assertEquals(kept, roots);
	}

	@Test
	public void r1SegmentsRecordsDividedByTextLabels() throws Exception {
		String xml = start("labels1.html", "labels2.html", "labels3.html");
		String tel = "index=\"1\" delta=\"0\" text=\"true\" token=\"Tel:\"/>";
		// A lastIndexOf hit before <segments> places the label among the marks; an indexOf hit
		// after it places it in the segmentation.
		int segments = xml.indexOf("<segments>");
		// in the segmentation, and written into the marks too
		assertTrue(xml, xml.lastIndexOf(tel, segments) > 0 && xml.indexOf(tel, segments) > 0);
	}

	@Test
	public void anUnorderedClassIsSplitIntoOrderedOnes() throws Exception {
		Set<LFEQ> lfeqs = new ECGM(PREFS, samples("r1.html", "r2.html")).inferLFEQs();
		// Inference over r1 and r2 must give exactly one class, and that class must be ordered.
		assertEquals(1, lfeqs.size());
		LFEQ lfeq = lfeqs.iterator().next();
		assertTrue(lfeq.isOrdered());
		assertEquals("[<p>@0, <b>@1, <u>@1]", Arrays.toString(lfeq.getTokens()));
	}

	@Test
	public void twoMarksOfOneTargetKeepTheFirst() throws Exception {
		LFEQ root = null, rows = null;
		// root ends as the last class whose tokens include Price:, and rows as the last whose
		// tokens start with <p>.
		for (LFEQ lfeq : new ECGM(PREFS, samples(PRODUCTS)).inferLFEQs()) {
			String tokens = Arrays.toString(lfeq.getTokens());
			if (tokens.contains("Price:"))
				root = lfeq;
			if (tokens.startsWith("[<p>"))
				rows = lfeq;
		}
		// This is the position of page 0's Price: token within root's tokens, taken from a fresh
		// load of the samples.
		int price = Arrays.asList(root.getTokens()).indexOf(find(samples(PRODUCTS), 0, "Price:").get(0));
		// the price text two levels up is the first paragraph, which the mark of all paragraphs marks too
		Mark first = new Mark(root, price, 2, 'I'), second = new Mark(rows, 0, 0, 'I');
		Set<Mark> marks = new LinkedHashSet<Mark>(Arrays.asList(first, second));
		// When two marks compete, the resolver keeps the first, and the LinkedHashSet's insertion
		// order decides which one is first.
		assertEquals(new LinkedHashSet<Mark>(Arrays.asList(first)), new MarkConflictResolver(marks).getMarks());
	}

	@Test
	public void segmentationOffGivesNoSegments() throws Exception {
		// The classpath preferences are copied with segmentation set to false and written to a
		// temporary file, because Preferences.load reads a File.
		File file = File.createTempFile("prefs", ".xml");
		file.deleteOnExit();
		Properties properties = new Properties();
		properties.loadFromXML(getClass().getResourceAsStream("/etc/preferences.xml"));
		properties.setProperty("segmentation", "false");
		try (FileOutputStream out = new FileOutputStream(file)) {
			properties.storeToXML(out, null);
		}
		PreInfo info = new Preprocessor(Preferences.load(file)).process(samples(PRODUCTS));
		assertTrue(info.getSegmentations().isEmpty());
		// Marking still runs with segmentation off.
		assertFalse(info.getMarks().isEmpty());
	}
}
