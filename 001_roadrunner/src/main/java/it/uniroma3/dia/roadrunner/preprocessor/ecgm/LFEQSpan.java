package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * One occurrence of an LFEQ's tokens inside one document. prog is its position among that
 * document's spans.
 */
public class LFEQSpan extends Span {

	private RRLogger log = Logging.getLogger(LFEQSpan.class);
	
	//the parent LFEQ
	private LFEQ lfeq;
	//the document index
	private int doc;
	//the progressive number within one document
	private int prog;
	
	LFEQSpan(LFEQ lfeq, DOMToken[] tokens, int doc, int prog){
		super(tokens);
		this.lfeq = lfeq;
		this.doc = doc;
		this.prog = prog;
	}
	
	public LFEQ getLFEQ(){
		return lfeq;
	}
	
	public int getDocumentIndex(){
		return doc;
	}
	
	/**
	 * Tokens are compared position by position against the LFEQ's reference order.
	 */
	public boolean isOrdered(){
		//check that the order is the same as the order in lfeq
		DOMToken[] ref_order = lfeq.getTokens();
		for(int t=0; t<ref_order.length; t++){
			if(!ref_order[t].equals(tokens[t])){
				log.logp(Level.FINEST, "isOrdered", "Token "+tokens[t]+" occurs in the wrong order; "+this);
				return false;
			}
		}
		return true;
	}
	
	public String toString(){
		return "Span "+prog+" doc "+doc+Arrays.asList(tokens).toString();
	}
	
	public DOMToken[] getTokens(){
		return tokens;
	}

	public DOMToken getFirstToken(){
		return tokens[0];
	}

	public DOMToken getLastToken(){
		return tokens[size()-1];
	}

	public int getNumberOfLinearIndices(){
		return 2*size();
	}
	
	public int firstLinearIndex(){
		return getThLinearIndex(0);
	}
	
	public int lastLinearIndex(){
		return getThLinearIndex(2*size()-1);
	}
	
	//returns the natural numerical value of the i^th order, i.e., start with token t_i =>
	// linear 2*i ; end with token t_i => linear i= 2*i+1
	public int getThLinearIndex(int th){
		// th is a rank in the linear order shared by all spans. An even linear index i means the
		// start of token i/2 (pre-order); an odd one means its end (post-order). For example,
		// index 3 is the end of token 1.
		DOMToken token = getThToken(th);
		int i = getLinearIndexOfThToken(th);
		return i%2==0 ? token.getPreOrderIndex() : token.getPostOrderIndex();
	}
	
	//returns the DOMToken of the i^th token in linearized order
	//linearized order => (f preindex <= g preindex & f postindex <= g postindex) 
	public DOMToken getThToken(int th){
		int i = getLinearIndexOfThToken(th);
		int tokenIndex = i / 2;
		return tokens[tokenIndex];
	}

	//returns the linear index of the i^th token in linearized order
	//linearized order => (f preindex <= g preindex & f postindex <= g postindex) 
	private int getLinearIndexOfThToken(int th){			
		LinearPositionComparator lpc = lfeq.getLinearPositionComparator();
		int[] orderedindices = lpc.getOrderedLinearIndices();
		return orderedindices[th];
	}
	
	//is a point of interest (id of the linearized token order) position
	//of interest is in (before, value] and (value, after] with 
	//before < value <= after
	public int getRelativePosition(int poi){
		// The linear ranking is taken from the first span, so it is valid for this span only when
		// the LFEQ is ordered.
		if(!lfeq.isOrdered())
			throw new IllegalArgumentException("Cannot compute relative positions for non-ordered LFEQs:\n"+this);

		int l=0; //0, because our lexicon always starts with 0
		int r=getNumberOfLinearIndices(); //remember, we have an open-interval on the right
		if(poi < getThLinearIndex(l)){
			return l;
		}
		if(poi > getThLinearIndex(r-1)){
			return r;
		}
		//here I know that first(l) <= poi <= last(r-1)
		int current=(l+r)/2;
		int hit = 0;
		//binary search for the position of poi
		while(l<=current && current<=r){
			hit = getThLinearIndex(current);
			if(hit < poi){
				l=current+1;//right part of interval
			}else if(hit > poi) {
				r=current-1;//left part of interval
			}else break;
			current=(l+r)/2;
		}
		// Returns the insertion rank of poi. With positions [3,5,9,12]: poi 2 gives 0, poi 7 gives
		// 2, poi 9 gives 2, and poi 13 gives 4.
		return l>current ? current+1 : current;
	}
	
   //next POI given one 
	public int getRelativePosition(int start, int poi){
		// Scans from rank start for the first rank whose position is at least poi while the
		// previous one was below it. Returns -1 if there is none.
		int result=-1;
		// MIN_VALUE lets the first scanned rank satisfy the lower bound.
		int precIndex = Integer.MIN_VALUE;
		int linearIndex = Integer.MAX_VALUE;
		for(int rpos=start; rpos<getNumberOfLinearIndices(); rpos++){
			linearIndex = getThLinearIndex(rpos);
			if(precIndex<poi && poi<=linearIndex)result=rpos;
			if(result!=-1)break; 
			precIndex=linearIndex;
		}
		return result;
	}
	
	
	/**
	 * Containment, not symmetric overlap: this span must enclose that one in the same document.
	 */
	public boolean overlaps(LFEQSpan that){
		if( getDocumentIndex()==that.getDocumentIndex() && 
			firstLinearIndex()<=that.firstLinearIndex() && 
			lastLinearIndex()>=that.lastLinearIndex())return true;
		return false;
	}

}
