package it.uniroma3.dia.roadrunner;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.evaluator.region.SourceRegion;
import it.uniroma3.dia.roadrunner.parser.TokenList;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMFragment;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNode;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNodeFactory;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMNodeInfo;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMTextNode;
import it.uniroma3.dia.roadrunner.tokenizer.token.TagFactory;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLString;
import org.cyberneko.html.HTMLEventInfo;
import org.cyberneko.html.parsers.DOMFragmentParser;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The sample pages, each parsed into a DOMFragment of DOMNodes and tokenized into a TokenList.
 */
public class InputSamples {

	private static final String AUGMENTATIONS = "http://cyberneko.org/html/features/augmentations";

	private TokenList[] tokenlists;

	public InputSamples(Preferences prefs, File... pages) throws IOException {
		tokenlists = new TokenList[pages.length];
		for (int i = 0; i < pages.length; i++) {
			DOMNodeFactory factory = new DOMNodeFactory(prefs);
			DOMFragment fragment = factory.createDocumentFragment();
			fragment.setTagFactory(factory.getTagFactory());
			PageParser parser = new PageParser(pages[i], fragment);
			List<Token> tokens = new ArrayList<Token>();
			parser.tokenize(fragment, 0, tokens);
			tokenlists[i] = new TokenList(tokens);
		}
	}

	public TokenList[] asTokenLists() {
		return tokenlists;
	}

	/**
	 * Records the source region of every tag and text while NekoHTML builds the fragment. Events
	 * the tag balancer made up get an empty region where the last real event ended.
	 */
	private static class PageParser extends DOMFragmentParser {

		private Map<Node, SourceRegion> startTags = new IdentityHashMap<Node, SourceRegion>();
		private Map<Node, SourceRegion> endTags = new IdentityHashMap<Node, SourceRegion>();
		private TagFactory tagFactory;
		private int pos = 0;

		PageParser(File page, DOMFragment fragment) throws IOException {
			tagFactory = fragment.getTagFactory();
			try {
				setFeature(AUGMENTATIONS, true);
				// Else what follows </body> is moved into the body, out of source order.
				setFeature("http://cyberneko.org/html/features/balance-tags/ignore-outside-content", true);
				setProperty("http://cyberneko.org/html/properties/names/elems", "lower");
				parse(new InputSource(page.toURI().toString()), fragment);
			} catch (SAXException e) {
				throw new IOException(e);
			}
		}

		private SourceRegion region(Augmentations augs) {
			HTMLEventInfo info = (HTMLEventInfo) augs.getItem(AUGMENTATIONS);
			if (info.isSynthesized())
				return new SourceRegion(pos, pos);
			pos = info.getEndCharacterOffset();
			return new SourceRegion(info.getBeginCharacterOffset(), pos);
		}

		@Override
		public void startElement(QName element, XMLAttributes attrs, Augmentations augs) {
			super.startElement(element, attrs, augs);
			startTags.put(fCurrentNode, region(augs));
		}

		@Override
		public void endElement(QName element, Augmentations augs) {
			Node node = fCurrentNode;
			super.endElement(element, augs);
			SourceRegion end = region(augs);
			// An empty element's start and end come from one tag: the end token gets none of it.
			endTags.put(node, end.equals(startTags.get(node)) ? end.getRightEmptyBorderRegion() : end);
		}

		@Override
		public void characters(XMLString text, Augmentations augs) {
			Node last = fCurrentNode.getLastChild();
			super.characters(text, augs);
			Node node = fCurrentNode.getLastChild();
			DOMNodeInfo info = ((DOMNode) node).getNodeInfo();
			// Text appended to the previous text node extends its region.
			info.setSourceRegions(node == last ? info.getSourceRegions().merge(region(augs)) : region(augs));
		}

		/**
		 * Gives the DOMNodes below parent their info and tokens, in document order; drops the other
		 * nodes (comments, processing instructions).
		 */
		void tokenize(Node parent, int depth, List<Token> tokens) {
			Node child = parent.getFirstChild();
			while (child != null) {
				Node next = child.getNextSibling();
				if (child instanceof DOMNode)
					add((DOMNode) child, depth, tokens);
				else
					parent.removeChild(child);
				child = next;
			}
		}

		private void add(DOMNode node, int depth, List<Token> tokens) {
			DOMNodeInfo info = node.getNodeInfo();
			info.setDepth(depth);
			info.setPreOrderIndex(tokens.size());
			if (node instanceof DOMTextNode)
				tokens.add(new Token(node.asDOMToken(), 0, info.getSourceRegions()));
			else {
				int code = tagFactory.code(node.getNodeName());
				SourceRegion start = startTags.get(node), end = endTags.get(node);
				tokens.add(new Token(node.asDOMToken(), code, start));
				tokenize(node, depth + 1, tokens);
				tokens.add(new Token(node.asDOMToken(), -code, end));
				info.setSourceRegions(start.merge(end));
			}
			info.setPostOrderIndex(tokens.size() - 1);
		}
	}
}
