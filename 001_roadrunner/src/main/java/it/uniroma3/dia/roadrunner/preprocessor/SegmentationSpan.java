package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

class SegmentationSpan {

	SegmentationSpan(DOMToken root, DOMToken[] targets) {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
