/*
 * Checks how a template expression binds the tokens of sample pages, and how field values are
 * drawn from those bindings. The helpers build every template from the tokens of the first page,
 * so each template node wraps the same Token object that it binds on that page. exp frames the
 * parts with the page's opening and closing tokens. shop fills the shared fields that three tests
 * use, so each of those tests calls it first. Binder, Bindings and FragmentExtractor then run over
 * the same expression so their results can be compared.
 */
package it.uniroma3.dia.roadrunner.parser;

import static org.junit.Assert.*;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.ast.*;
import it.uniroma3.dia.roadrunner.ast.collage.ASTFragment;
import it.uniroma3.dia.roadrunner.config.DefaultConfig;
import it.uniroma3.dia.roadrunner.evaluator.region.SourceRegion;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;
import it.uniroma3.dia.roadrunner.wrapper.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WrapperTest {

	/** Each page inside html and body: its tokens 0-3 are html, head, /head, body. */
	static TokenList[] pages(String... bodies) throws Exception {
		// The files are deleted when the JVM exits. Because of the html/body wrapper, the first
		// token that a test body contributes is at index 4.
		File[] files = new File[bodies.length];
		for (int i = 0; i < bodies.length; i++) {
			files[i] = File.createTempFile("page", ".html");
			files[i].deleteOnExit();
			Files.writeString(files[i].toPath(), "<html><body>" + bodies[i] + "</body></html>");
		}
		return new InputSamples(DefaultConfig.getInstance().getDefaultPrefs(), files).asTokenLists();
	}

	/** Nodes as they are, an int[] {a, b} as template tokens a..b of the sample s. */
	static ASTAnd and(List<Token> s, Object... parts) {
		ASTAnd and = new ASTAnd();
		// Each int[] is an inclusive range, so r(6, 7) adds tokens 6 and 7. Any part that is
		// neither a Node nor an int[] fails the cast.
		for (Object p : parts)
			if (p instanceof Node)
				and.add((Node) p);
			else
				for (int i = ((int[]) p)[0]; i <= ((int[]) p)[1]; i++)
					and.add(new ASTToken(s.get(i)));
		return and;
	}

	static int[] r(int a, int b) {
		return new int[] {a, b};
	}

	static Expression exp(List<Token> s, Object... parts) {
		// The closing range is always the last two tokens; on the 20-token first shop page that is
		// r(18, 19).
		return new Expression(and(s, r(0, 3), and(s, parts), r(s.size() - 2, s.size() - 1)));
	}

	TokenList[] shop;
	List<Token> s;
	ASTTokenVariant title, item;
	Expression exp;

	/**
	 * Page 0 tokens are 4 h1, 5 Ball, 6 /h1, 7 p, 8 9.99, 9 /p, 10 ul, 11 li, 12 red, 13 /li, then
	 * 14-16 the second item, 17 /ul. The Plus covers one li, item, /li group.
	 */
	void shop() throws Exception {
		shop = pages("<h1>Ball</h1><p>9.99</p><ul><li>red</li><li>blue</li></ul>",
				"<h1>Kite</h1><p>5</p><ul><li>green</li></ul>");
		s = shop[0].getTokens();
		title = new ASTTokenVariant(s.get(5), "title");
		item = new ASTTokenVariant(s.get(12), "item");
		exp = exp(s, r(4, 4), title, r(6, 7), new ASTTokenVariant(s.get(8), "price"), r(9, 10),
				new ASTPlus(and(s, r(11, 11), item, r(13, 13))), r(17, 17));
	}

	static String values(Bindings b, ASTTokenVariant field) {
		// A list's toString gives the bound texts, e.g. "[red, blue, green]".
		return b.getBindingsOf(field.getAttribute()).toString();
	}

	@Test
	public void r4BindsEveryTokenAndThrowsOnAMismatch() throws Exception {
		shop();
		Binder binder = new Binder(exp, shop);
		// Every token is bound: 20 tokens on page 0 and 17 on page 1, which has one item fewer.
		assertEquals(20 + 17, binder.getBindings().size());
		// Kite, at index 5 of page 1, binds to the very title node built from Ball.
		assertSame(title, binder.getBindings().get(shop[1].getTokens().get(5)));
		assertEquals(3, binder.getBindingsOf(item).size());
		// With an empty list, token 11 is /ul where the Plus needs at least one li, so
		// construction throws and lists that mismatch.
		BindingException e = assertThrows(BindingException.class,
				() -> new Binder(exp, pages("<h1>Top</h1><p>1</p><ul></ul>")));
		assertEquals(List.of("token 11 </ul>: expected <li>"), e.getMismatches());
	}

	@Test
	public void r5BindsTheFragmentsOfACollage() throws Exception {
		shop();
		// Each page is extracted on its own, and its instance root is wrapped as a fragment.
		// Binding the collage of both fragments yields the same 37 bindings as the expression over
		// both pages.
		FragmentWrapper wrapper = new FragmentWrapper(exp);
		FragmentExtractor extractor = new FragmentExtractor(exp, null);
		ASTAnd collage = new ASTAnd();
		for (TokenList page : shop) {
			extractor.extract(page);
			collage.add(new ASTFragment(new FragmentInstance(wrapper, new FragmentSample(page), extractor.getInstanceRoot())));
		}
		Binder binder = new Binder(new Instance(collage));
		assertEquals(37, binder.getBindings().size());
		assertEquals(3, binder.getBindingsOf(item).size());
		assertEquals("[red, blue, green]", values(new Bindings(new Instance(collage)), item));
	}

	@Test
	public void r6ExtractsTheValuesOfEachField() throws Exception {
		shop();
		Bindings bindings = new Bindings(exp, Arrays.asList(shop));
		assertEquals("[red, blue, green]", values(bindings, item));
		// 2 titles, 2 prices and 3 items make 7 values.
		assertEquals(7, bindings.getValues().size());
		List<IBorderedNode> items = bindings.getBindingsOf(item.getAttribute());
		// "<html><body><h1>Ball</h1><p>9.99</p><ul><li>" is 44 characters long, so red spans
		// offsets 44 to 47.
		assertEquals(new SourceRegion(44, 47), items.get(0).getSourceRegions());
		assertEquals("item", items.get(0).getLabel());
		// The items are ordered by position, so blue sorts after red.
		assertTrue(items.get(1).compareTo(items.get(0)) > 0);
		FragmentExtractor extractor = new FragmentExtractor(exp, null);
		Instance[] instances = new Instance[2];
		// One extractor is reused, so each instance root is read before the next extract call.
		for (int i = 0; i < 2; i++) {
			extractor.extract(shop[i]);
			instances[i] = new Instance(extractor.getInstanceRoot());
		}
		assertEquals("[Kite]", values(new Bindings(instances[1]), title));
		assertEquals("[Ball, Kite]", values(new Bindings(instances), title));
	}

	@Test
	public void hookGivesANullValueWhereItsPartIsAbsent() throws Exception {
		// Page 0 tokens are 4 p, 5 b, 6 new, 7 /b, 8 Ball, 9 /p. Page 1 has no b part, so the Hook
		// matches nothing there.
		TokenList[] p = pages("<p><b>new</b>Ball</p>", "<p>Kite</p>");
		List<Token> s = p[0].getTokens();
		ASTTokenVariant note = new ASTTokenVariant(s.get(6), "note"), name = new ASTTokenVariant(s.get(8), "name");
		Expression exp = exp(s, r(4, 4), new ASTHook(and(s, r(5, 5), note, r(7, 7))), name, r(9, 9));
		Bindings bindings = new Bindings(exp, Arrays.asList(p));
		assertEquals("[new]", values(bindings, note));
		assertEquals("[Ball, Kite]", values(bindings, name));
		FragmentExtractor extractor = new FragmentExtractor(exp, null);
		extractor.extract(p[1]);
		// Three first-child steps from the root reach the hook; its first child is the optional
		// part that page 1 lacks.
		Node.Path hook = Node.EMPTY_PATH.pathOfThChild(0).pathOfThChild(0).pathOfThChild(0);
		IBorderedNode absent = (IBorderedNode) extractor.getInstanceRoot().jjtGetNode(hook.pathOfThChild(0));
		assertTrue(absent.isNull());
		assertEquals("", absent.toString());
		assertSame(note.getAttribute(), absent.getAttribute());
	}

	@Test
	public void orFallsBackAndDropsTheBindingsOfAFailedAnd() throws Exception {
		TokenList[] p = pages("<p><b>x</b></p>", "<p><i>y</i></p>");
		List<Token> s = p[0].getTokens(), s2 = p[1].getTokens();
		ASTToken b = new ASTToken(s.get(5));
		ASTTokenVariant bold = new ASTTokenVariant(s.get(6), "bold"), italic = new ASTTokenVariant(s2.get(6), "italic");
		ASTStar star = new ASTStar(s.get(4), s.get(8), "rest");
		// The first And matches neither page: on page 0 it asks for the i from page 1 after /b,
		// and page 1 starts with i rather than b. The second And matches only page 1, and the Star
		// takes what lies between p and /p on page 0.
		Expression exp = exp(s, r(4, 4), new ASTOr(and(s, b, bold, r(7, 7), new ASTToken(s2.get(5))),
				and(s2, r(5, 5), italic, r(7, 7)), star), r(8, 8));
		Binder binder = new Binder(exp, p);
		// Bindings made while trying the failed first And are dropped, so b and its page 0 token
		// end up with none.
		assertNull(binder.getBindings().get(s.get(5)));
		assertNull(binder.getBindingsOf(b));
		Bindings bindings = new Bindings(exp, Arrays.asList(p));
		assertEquals("[y]", values(bindings, italic));
		assertEquals("[<b>x</b>]", bindings.getBindingsOf(star.getAttribute()).toString());
		assertFalse(bindings.getAttribute2Values().containsKey(bold.getAttribute()));
	}

	@Test
	public void variantAndSubtreeTakeWhateverLiesThere() throws Exception {
		// Page 0 tokens are 4 div, 5 p, 6 a, 7 /p, 8 /div, 9 span, 10 one, 11 /span, and the
		// templates are built from them.
		TokenList[] p = pages("<div><p>a</p></div><span>one</span>", "<div><p><b>b</b>c</p></div><span>two<i>2</i></span>");
		List<Token> s = p[0].getTokens();
		ASTSubtree tree = new ASTSubtree(s.get(5), "tree");
		ASTVariant variant = new ASTVariant(s.get(9), s.get(11), "variant");
		Bindings bindings = new Bindings(exp(s, r(4, 4), tree, r(8, 9), variant, r(11, 11)), Arrays.asList(p));
		List<IBorderedNode> trees = bindings.getBindingsOf(tree.getAttribute());
		assertEquals("[<p>a</p>, <p><b>b</b>c</p>]", trees.toString());
		// "<html><body><div>" is 17 characters, and "<p><b>b</b>c</p>" adds 16 more, ending at 33.
		assertEquals(new SourceRegion(17, 33), trees.get(1).getSourceRegions());
		assertEquals("[one, two<i>2</i>]", bindings.getBindingsOf(variant.getAttribute()).toString());
	}
}
