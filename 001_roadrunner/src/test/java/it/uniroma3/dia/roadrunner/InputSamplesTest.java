/*
 * Writes HTML strings to temporary files, runs them through InputSamples and checks what gets
 * attached to each node: token order, tag codes, depths, source regions, pre- and post-order
 * indices, and the dropped comment. Further tests check three things. A deep clone gets node info
 * of its own. Splitting a text node splits its value, its region and its box. A tag node accepts
 * only one mark per LFEQ.
 */
package it.uniroma3.dia.roadrunner;

import static org.junit.Assert.*;

import it.uniroma3.dia.roadrunner.config.DefaultConfig;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.evaluator.region.SourceRegion;
import it.uniroma3.dia.roadrunner.labeller.Box;
import it.uniroma3.dia.roadrunner.parser.TokenList;
import it.uniroma3.dia.roadrunner.preprocessor.Mark;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.ECGM;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNode;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNodeInfo;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMTagNode;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMTextNode;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class InputSamplesTest {

	static final Preferences PREFS = DefaultConfig.getInstance().getDefaultPrefs();
	/**
	 * The second li has no end tag and is followed by a comment. So the tokens must include an
	 * added </li>, and the comment must be left out.
	 */
	static final String PAGE = "<ul><li>alpha</li><li>b<!--c--></ul>";

	/**
	 * Each string becomes one temporary file, in argument order, deleted when the JVM exits.
	 */
	static InputSamples samples(String... pages) throws Exception {
		File[] files = new File[pages.length];
		for (int i = 0; i < pages.length; i++) {
			files[i] = File.createTempFile("page", ".html");
			files[i].deleteOnExit();
			Files.writeString(files[i].toPath(), pages[i]);
		}
		return new InputSamples(PREFS, files);
	}

	static DOMNodeInfo info(Token t) {
		return t.getDOMToken().getDOMNode().getNodeInfo();
	}

	@Test
	public void aPageGivesItsTokensDepthsOrderAndRegions() throws Exception {
		// The second page, a lone li, is only used to compare tag codes across pages.
		TokenList[] lists = samples(PAGE, "<li>z").asTokenLists();
		List<Token> page = lists[0].getTokens();
		// This is the expected source text of each token. The added end tag has an empty region,
		// because the page has no </li> for it.
		String[] source = { "<ul>", "<li>", "alpha", "</li>", "<li>", "b", "", "</ul>" };
		// End tags take the depth of their start tag.
		int[] depths = { 0, 1, 2, 1, 1, 2, 1, 0 };
		assertEquals("[<ul>, <li>, alpha, </li>, <li>, b, </li>, </ul>]", page.toString());
		for (int i = 0; i < source.length; i++) {
			SourceRegion r = page.get(i).getSourceRegions();
			assertEquals(source[i], PAGE.substring(r.getLeftBorderPos(), r.getRightBorderPos()));
			assertEquals(depths[i], page.get(i).depth());
		}
		// The empty region sits right after b. PAGE has b at 22, so the region starts at 23,
		// before the comment.
		assertEquals(PAGE.indexOf("b") + 1, page.get(6).getSourceRegions().getLeftBorderPos());
		// Start tags get a positive code that differs per name, text gets 0, and an end tag gets
		// the negated code of its start tag.
		int li = page.get(1).code();
		assertTrue(li > 0 && li != page.get(0).code());
		assertEquals(0, page.get(2).code());
		assertEquals(-li, page.get(6).code());
		// the same name has the same code in every page
		assertEquals(li, lists[1].getTokens().get(0).code());
		// Indices count token positions. A node's pre-order index is the position of its start
		// token and its post-order index the position of its end token. So ul spans 0 to 7, the
		// second li 4 to 6, and the single text token b 5 to 5.
		DOMNodeInfo ul = info(page.get(0)), li2 = info(page.get(4)), b = info(page.get(5));
		assertEquals(0, ul.getPreOrderIndex());
		assertEquals(7, ul.getPostOrderIndex());
		assertEquals(new SourceRegion(0, PAGE.length()), ul.getSourceRegions());
		assertEquals(4, li2.getPreOrderIndex());
		assertEquals(6, li2.getPostOrderIndex());
		// The second li runs from its start tag at 18 to the end of b at 23, leaving out the
		// comment.
		assertEquals(new SourceRegion(18, 23), li2.getSourceRegions());
		assertEquals(5, b.getPreOrderIndex());
		assertEquals(5, b.getPostOrderIndex());
		// the comment is dropped
		assertEquals("#document-fragment\n\t<ul>\n\t\t<li>\n\t\t\t\"alpha\"\n\t\t<li>\n\t\t\t\"b\"\n",
				((DOMNode) page.get(0).getDOMToken().getDOMNode()).getOwnerFragment().dumpTree());
	}

	@Test
	public void aCloneHasItsOwnInfo() throws Exception {
		DOMNode ul = samples(PAGE).asTokenLists()[0].getTokens().get(0).getDOMToken().getDOMNode();
		// Deep-cloned nodes get their own info objects with the same content, and their own
		// tokens. Changing the copy's post-order index leaves the original at 7.
		DOMNode clone = (DOMNode) ul.cloneNode(true);
		DOMNodeInfo copy = clone.getNodeInfo();
		assertNotSame(ul.getNodeInfo(), copy);
		assertEquals(ul.getNodeInfo().toString(), copy.toString());
		// ul's first child is the first li, and its first child is the text alpha.
		DOMNode alpha = (DOMNode) ul.getFirstChild().getFirstChild(), alphaCopy = (DOMNode) clone.getFirstChild().getFirstChild();
		assertNotSame(alpha.getNodeInfo(), alphaCopy.getNodeInfo());
		assertEquals(alpha.getNodeInfo().toString(), alphaCopy.getNodeInfo().toString());
		assertNotSame(alpha.asDOMToken(), alphaCopy.asDOMToken());
		copy.setPostOrderIndex(99);
		assertEquals(7, ul.getNodeInfo().getPostOrderIndex());
	}

	@Test
	public void splitTextSplitsTextRegionAndBox() throws Exception {
		// Token 2 of the page is the text alpha, at source positions 8 to 13.
		DOMTextNode alpha = (DOMTextNode) samples(PAGE).asTokenLists()[0].getTokens().get(2).getDOMToken().getDOMNode();
		alpha.getNodeInfo().setBox(new Box(0, 0, 50, 10));
		// Splitting at 2 leaves al in place and puts pha in a new next sibling. The region 8 to 13
		// splits at 10. The box's third value, 50, splits into 20 and 30, the same 2 to 3 ratio as
		// the characters, and the tail's first value moves to 20.
		DOMTextNode tail = alpha.splitText(2);
		assertEquals("al", alpha.getNodeValue());
		assertEquals("pha", tail.getNodeValue());
		assertSame(tail, alpha.getNextSibling());
		assertEquals(new SourceRegion(8, 10), alpha.getNodeInfo().getSourceRegions());
		assertEquals(new SourceRegion(10, 13), tail.getNodeInfo().getSourceRegions());
		assertEquals(new Box(0, 0, 20, 10), alpha.getNodeInfo().getBox());
		assertEquals(new Box(20, 0, 30, 10), tail.getNodeInfo().getBox());
		assertEquals("pha", tail.asDOMToken().getValue());
	}

	@Test
	public void aNodeTakesOneMarkPerLFEQ() throws Exception {
		// The two pages are identical, so ECGM infers at least one LFEQ; the test marks with the
		// first one.
		InputSamples samples = samples("<p>one</p>", "<p>one</p>");
		LFEQ lfeq = new ECGM(PREFS, samples).inferLFEQs().iterator().next();
		DOMTagNode p = (DOMTagNode) samples.asTokenLists()[0].getTokens().get(0).getDOMToken().getDOMNode();
		Mark mark = new Mark(lfeq, 0, 0, 'S');
		p.mark(mark);
		// Marking again with an equal mark of the same LFEQ still leaves one marking LFEQ, and the
		// first mark object stays the disambiguating one.
		p.mark(new Mark(lfeq, 0, 0, 'S'));
		assertEquals(Collections.singleton(lfeq), p.getMarkingLFEQs());
		assertEquals(Collections.singleton(mark), p.canBeMarkedWith(Collections.singleton(mark)));
		assertSame(mark, p.getDisambiguingMark());
		// A mark of the same LFEQ with a different letter is refused with IllegalStateException.
		try {
			p.mark(new Mark(lfeq, 0, 0, 'I'));
			fail();
		} catch (IllegalStateException e) {
		}
		// A shallow clone's marks are its own. Unmarking the clone leaves p's candidate mark in
		// place, while unmarking p itself empties them.
		DOMTagNode clone = (DOMTagNode) p.cloneNode(false);
		clone.unmark(lfeq);
		assertEquals(Collections.singleton(mark), p.getCandidateMarks());
		p.unmark(lfeq);
		assertTrue(p.getCandidateMarks().isEmpty());
	}
}
