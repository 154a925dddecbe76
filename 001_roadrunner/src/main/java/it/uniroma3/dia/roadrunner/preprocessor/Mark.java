package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQSpan;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.utils.Indenter;

import java.util.List;

import org.w3c.dom.Element;

public class Mark implements Comparable<Mark> {

	public int getId() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public LFEQ getLFEQ() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public int getIndex() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public int getDeltaDepth() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public boolean isOnText() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public boolean isRoleSensitive() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public List<DOMToken> getAllOccurrences() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public DOMToken getTargetNode(DOMToken occurrence) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public DOMToken getTargetNode(LFEQSpan span) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public String encode(Indenter ind) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public static Mark decode(Preferences prefs, Element element) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public int compareTo(Mark that) {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
