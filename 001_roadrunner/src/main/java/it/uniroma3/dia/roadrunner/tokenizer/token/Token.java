package it.uniroma3.dia.roadrunner.tokenizer.token;

import it.uniroma3.dia.roadrunner.evaluator.region.SourceRegion;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

/**
 * A token of a page: a start tag (positive code), an end tag (negative code) or a text (code 0),
 * backed by the DOMToken of its node.
 */
public class Token {

	private DOMToken domtoken;
	private int code;
	private SourceRegion regions;

	public Token(DOMToken domtoken, int code, SourceRegion regions) {
		this.domtoken = domtoken;
		this.code = code;
		this.regions = regions;
	}

	public boolean isText() {
		return code == 0;
	}

	public DOMToken getDOMToken() {
		return domtoken;
	}

	public SourceRegion getSourceRegions() {
		return regions;
	}

	public int code() {
		return code;
	}

	public int depth() {
		return domtoken.depth();
	}

	@Override
	public String toString() {
		if (isText())
			return domtoken.getValue();
		return (code > 0 ? "<" : "</") + domtoken.getValue() + ">";
	}
}
