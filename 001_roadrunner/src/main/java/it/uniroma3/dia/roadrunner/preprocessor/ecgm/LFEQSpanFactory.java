/*
 * Builds an LFEQ's span table with one row per document, sized by that document's count in the
 * occurrences vector. The rows are filled in order by successive nextSpan calls on a single
 * SpanIterator. If the iterator has not expired once the counts are used up, the counts and the
 * iterator disagree, and it throws.
 */
package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

//builds the spans of an LFEQ, document by document
class LFEQSpanFactory {
	
	private LFEQ lfeq;
	private SpanIterator iterator;
		
	LFEQSpanFactory(LFEQ lfeq){
		this.iterator = new SpanIterator(lfeq);
		this.lfeq = lfeq;
	}
	
	public LFEQSpan[][] createSpans(){
		OccurrencesVector vector = lfeq.getOccurrencesVector();
		int ndocs = vector.size();
		LFEQSpan[][] spans = new LFEQSpan[ndocs][];
		for(int d=0; d<ndocs; d++){
			int nspans = vector.get(d);
			spans[d] = new LFEQSpan[nspans];
			for(int s=0; s<nspans; s++){
				spans[d][s] = makeSpan(d, s);
			}
		}
		if(!iterator.hasExpired())throw new IllegalStateException("Something wrong!");
		return spans;
	}
	
	private LFEQSpan makeSpan(int docIndex, int spanIndex){
		DOMToken[] tokens = iterator.nextSpan();
		return new LFEQSpan(lfeq, tokens, docIndex, spanIndex);
	}
}
