package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

class Overlapper {

	private LFEQ lfeq;

	Overlapper(LFEQ lfeq) {
		this.lfeq = lfeq;
	}

	/**
	 * True when a span of this LFEQ encloses a span of that one.
	 */
	boolean overlaps(LFEQ that) {
		for (LFEQSpan[] doc : lfeq.getSpans())
			for (LFEQSpan span : doc)
				for (LFEQSpan other : that.getSpans(span.getDocumentIndex()))
					if (span.overlaps(other))
						return true;
		return false;
	}
}
