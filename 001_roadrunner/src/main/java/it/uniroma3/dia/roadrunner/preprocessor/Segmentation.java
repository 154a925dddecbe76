package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQSpan;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.utils.Indenter;

import org.w3c.dom.Element;

class Segmentation implements Comparable<Segmentation> {

	int getId() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	LFEQ getLFEQ() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	Mark[] getMarks() {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	DOMToken getRootOfSegmentation(LFEQSpan span) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	DOMToken getRootOfSegmentation(DOMToken[] tokens) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	void applyToSpanSoftly(SegmentationSpan span) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	String encode(Indenter ind) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	static Segmentation decode(Preferences prefs, Element element) {
		throw new UnsupportedOperationException("TODO issue 5");
	}

	public int compareTo(Segmentation that) {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
