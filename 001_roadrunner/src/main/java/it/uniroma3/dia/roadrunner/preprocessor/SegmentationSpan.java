package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

/**
 * One span of a segmentation: its root and the target of each mark.
 */
class SegmentationSpan {

	final DOMToken root;
	final DOMToken[] targets;

	SegmentationSpan(DOMToken root, DOMToken[] targets) {
		this.root = root;
		this.targets = targets;
	}
}
