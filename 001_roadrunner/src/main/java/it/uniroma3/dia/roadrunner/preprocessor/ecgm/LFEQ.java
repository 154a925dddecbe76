/*
 * Gathers DOM tokens that share one occurrences vector (the same count in each document) into one
 * class, and rejects them at construction if any two vectors differ. It keeps prototypes of those
 * tokens, ordered by first occurrence, and a table of spans per document. The constructor hands
 * itself to helper objects, and most queries and splits delegate to them. Splits turn the token
 * partitions those helpers return into new LFEQs that share the same preferences and occurrences
 * manager.
 */
package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.preprocessor.Mark;
import it.uniroma3.dia.roadrunner.preprocessor.MarkFactory;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMPrototypeToken;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMTagNode;
import it.uniroma3.dia.roadrunner.utils.Identifiable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

public class LFEQ implements Identifiable {

	private RRLogger log = Logging.getLogger(LFEQ.class);
	
	// "static" part
	private static int LFEQcounter = 0;
	
	// replica of global data
	private Preferences prefs;
	private OccurrencesManager counters;
	
	// local data
	private int id;
	private DOMToken[] tokens;
	private OccurrencesVector vector;
	private LFEQSpan[][] spans;
	
	//algorithms
	private Sorter sorter;
	private Expansor expansor;
	private Ruler ruler;
	private Nester nester;
	private Partioner partioner;
	private Overlapper overlapper;
	private LinearPositionComparator comparator;

	private boolean roleSensitive;
	
	/**
	 * Order matters here: tokens and vector must be set before LFEQSpanFactory, which reads
	 * getOccurrencesVector, and spans must exist before LinearPositionComparator, which reads
	 * getFirstSpan.
	 */
	LFEQ(Preferences prefs, OccurrencesManager counters, Set<DOMToken> tokens){
		id = LFEQcounter++;
		this.prefs = prefs;
		this.counters = counters;
		this.tokens = orderAccordingToFirstSquareOccurrence(tokens);
		this.vector = initOccurrencesVector(tokens);
		LFEQSpanFactory factory = new LFEQSpanFactory(this);
		this.spans = factory.createSpans();
		this.expansor = new Expansor(this);
		this.overlapper = new Overlapper(this);
		this.comparator = new LinearPositionComparator(this);
		this.sorter = new Sorter(this);
		this.ruler = new Ruler(this);
		this.nester = new Nester(this);
		this.partioner = new Partioner(this);
		this.roleSensitive = false;
	}

	/**
	 * Returns the one vector shared by all tokens and throws IllegalStateException at the first
	 * that differs; an empty set yields null.
	 */
	private OccurrencesVector initOccurrencesVector(Set<DOMToken> ts){
		OccurrencesVector result = null;
		OccurrencesVector v = null;
		for(DOMToken t : ts){
			v = counters.getOccurrencesVector(t);
			if(result == null){
				result = v;
			}else if(!result.equals(v)){
				throw new IllegalStateException("Cannot build an LFEQ from tokens with different occurrences vector!\n"+ts);
			}
		}
		return result;
	}
	
	void setRoleSensitive(){
		this.roleSensitive = true;
	}
	
	public boolean isRoleSensitive(){
		return this.roleSensitive;
	}
	
	public int getId(){
		return this.id;
	}
	
	public int support(){
		return vector.support();
	}
	
	public int size(){
		return tokens.length;
	}
	
	public boolean isConstant(){
		return vector.isConstant();
	}
	
	public DOMToken[] getTokens(){
		return tokens;
	}
	
	public OccurrencesVector getOccurrencesVector(){
		return this.vector;
	}
	
	public Preferences getPrefs(){
		return this.prefs;
	}
	
	public OccurrencesManager getOccurrencesManager(){
		return this.counters;
	}
	
	/**
	 * A tag token counts twice and any other token once, so two tags and one text give 5.
	 */
	public int fullSize(){
		int result = 0;
		for(int i=0; i<tokens.length; i++){
			result += tokens[i].isTag() ? 2 : 1;
		}
		return result;
	}
	
	//orders based on the first occurrence of the token in the list
	private DOMToken[] orderAccordingToFirstSquareOccurrence(Set<DOMToken> ts){
		List<DOMToken> orderedTokens = new ArrayList<DOMToken>(ts); 
		Collections.sort(orderedTokens, new Comparator<DOMToken>() {
			
			public int compare(DOMToken o1, DOMToken o2) {
				// Compares only the first element returned by each token's first-occurrences set;
				// the pair with preorder indices 7 and 3 sorts as 3 then 7.
				DOMToken t1 = counters.getFirstOccurrences(o1).iterator().next();
				DOMToken t2 = counters.getFirstOccurrences(o2).iterator().next();
				return t1.getPreOrderIndex() - t2.getPreOrderIndex();
			}
		});
		DOMToken[] result = new DOMToken[ts.size()];
		for(int i=0; i<orderedTokens.size(); i++){
			DOMToken token = orderedTokens.get(i);
			// The array holds prototypes built from the set's tokens, not the set's own elements.
			result[i] = DOMPrototypeToken.createPrototype(token);
		}
		return result;
		
	}
		
	public int getNumberOfSpans(int doc){
		return spans[doc].length;
	}
	
	public LFEQSpan[] getSpans(int doc){
		return spans[doc];
	}
	
	public LFEQSpan[][] getSpans(){
		return spans;
	}
	
	/**
	 * Returns the first span of the first document that has any, skipping documents with zero
	 * spans.
	 */
	public LFEQSpan getFirstSpan(){
		LFEQSpan[][] allSpans = getSpans();
		for(int d=0; d<allSpans.length; d++){
			for(int s=0; s<allSpans[d].length; s++){
				return allSpans[d][s];
			}
		}
		throw new IllegalStateException("What?! an LFEQ without spans!");
	}
	
	public boolean isOrdered(){
		return sorter.isOrdered();
	}
	
	public boolean isAdelimiter(){
		return ruler.isAdelimiter();
	}
	
	public boolean isNestedWith(LFEQ lfeq){
		return nester.isNestedWith(lfeq);
	}

	public boolean isAlmostNestedWith(LFEQ lfeq){
		return nester.isAlmostNestedWith(lfeq);
	}
	
	public Set<LFEQ> splitIntoOrderedLFEQs(){
		log.logp(Level.FINEST, "splitIntoOrderedLFEQs", "Partitioning LFEQ"+this.getId());
		return partition2lfeqs(sorter.split());
	}
	
	public Set<LFEQ> splitIntoDelimiters(){
		log.logp(Level.FINEST, "splitIntoDelimiters", "Partitioning LFEQ"+this.getId());
		return partition2lfeqs(ruler.split());
	}
	
	public Set<LFEQ> splitIntoWellNestedWith(LFEQ that){
		log.logp(Level.FINEST, "splitIntoWellNestedWith", "Partitioning LFEQ"+this.getId());
		// The direction is reversed: the argument's nester splits this LFEQ.
		Set<LFEQ> result = that.nester.split(this);
		log.logp(Level.FINER, "splitIntoWellNestedWith", "LFEQ"+this.getId()+" has been split into set of lfeqs: "+result);
		return result;
	}
	
	/**
	 * Each part goes through the constructor again and takes a new id, so every part must share
	 * one occurrences vector or the constructor throws; the result keeps the partition's iteration
	 * order.
	 */
	private Set<LFEQ> partition2lfeqs(Set<Set<DOMToken>> partition){
		Set<LFEQ> result = new LinkedHashSet<LFEQ>();
		Iterator<Set<DOMToken>> iterator = partition.iterator();
		while(iterator.hasNext()){
			Set<DOMToken> partTokens = iterator.next();
			LFEQ lfeq = new LFEQ(prefs, counters, partTokens);
			result.add(lfeq);
		}
		log.logp(Level.FINER, "partition2lfeqs", "LFEQ"+this.getId()+" has been split into set of lfeqs: "+result);
		return result;
	}
	
	/**
	 * The partitioner returns one mark set per token position; the first size() sets are merged in
	 * that order.
	 */
	public Set<Mark> getPartioning(){
		@SuppressWarnings("unchecked")
		Set<Mark>[] disambiguing = partioner.getPartitions();
		Set<Mark> result = new LinkedHashSet<Mark>();
		for(int t=0; t<size(); t++){
			result.addAll(disambiguing[t]);
		}
		return result;
	}
	
	public Expansor getExpansor(){
		return expansor;
	}
	
	public void expand(){
		expansor.expand();
	}
	
	/**
	 * Does nothing before expansion. Otherwise, for every token of every span, it unmarks this
	 * LFEQ from the ancestors at delta depths 1 to dd[t]; with dd[t] of 2 that means the token's
	 * parent and grandparent.
	 */
	public void discard(){
		if(!expansor.hasExpanded()){
			return;
		}
		int[] dd = expansor.getDeltaDepths();
		LFEQSpan[][] s = getSpans();
		for(int d=0; d<s.length; d++){
			for(int o=0; o<s[d].length; o++){
				for(int t=0; t<s[d][o].size(); t++){
					DOMToken token = s[d][o].getToken(t);
					for(int ddepth=1; ddepth<=dd[t]; ddepth++){
						DOMTagNode ancestor = (DOMTagNode) token.getTokenAtDeltaDepth(ddepth).getDOMNode();
						ancestor.unmark(this);
					}
				}
			}
		}
	}
	
	public boolean isSplittable(){
		return partioner.partionate();
	}
	
	/**
	 * Two indices per token: 2t stands for token t's preorder index and 2t+1 for its postorder
	 * index.
	 */
	public int getNumberOfLinearIndices(){
		return 2*size();
	}
	
	public LinearPositionComparator getLinearPositionComparator(){
		return this.comparator;
	}
	
	public boolean overlaps(LFEQ that){
		return overlapper.overlaps(that);
	}
	
	//true for a constant LFEQ occurring exactly once in each document
	public boolean isRoot(){
		if(this.vector.isConstant() && vector.get(0)==1){
			return true;
		}
		return false;
	}
	
	public Set<Mark> getDisambiguingMarks(){
		return getPartioning();
	}
	
	public Set<LFEQ> getDisambiguingLFEQs(){
		Set<LFEQ> result = new LinkedHashSet<LFEQ>();
		Iterator<Mark> iterator = getDisambiguingMarks().iterator();
		while(iterator.hasNext()){
			Mark mark = iterator.next();
			result.add(mark.getLFEQ());
		}
		return result;
	}
	
	public Set<Mark> getSegmentationMarks(){
		MarkFactory factory = new MarkFactory(prefs, this);
		return factory.createFullMarks('S');
	}

	public Set<Mark> getMarksOfText(){
		MarkFactory factory = new MarkFactory(prefs, this);
		return factory.createMarksOfText('T');
	}
	
	public Set<Mark> getInvariantMarks(){
		MarkFactory factory = new MarkFactory(prefs, this);
		return factory.createMarks('I');
	}
	
	public SpanIterator getSpanIterator(){
		return new SpanIterator(this);
	}
	
	public int hashCode(){
		return this.id;
	}
	
	/**
	 * Identity is the id alone, matching hashCode, so two LFEQs built from the same tokens are
	 * still unequal and both stay in a set.
	 */
	public boolean equals(Object o){
		LFEQ that = (LFEQ) o;
		if(getId() == that.getId())return true;
		return false;
	}
	
	public String toString(){
		StringBuffer result = new StringBuffer("\n");
		result.append("\tLFEQ"+id+": "+vector+"\n\t\t\t");
		result.append(tokens[0]);
		for(int i=1; i<tokens.length; i++){
			result.append(",\n\t\t\t"+tokens[i]);
		}
		return result.toString();
	}
	
	//shows DOM distances and expansion delta depths
	public String dump(){
		StringBuffer result = new StringBuffer("\n");
		result.append("\tLFEQ"+id+": "+vector+"\n\t\t\t");
		result.append(tokens[0]+"\t"+numbs(0));
		for(int i=1; i<tokens.length; i++){
			result.append(",\n\t\t\t"+tokens[i]+"\t"+numbs(i));
		}
		return result.toString();
	}
	
	final DecimalFormat form = new DecimalFormat("#0.0#");
	
	/**
	 * Returns an empty string before expansion. Otherwise it shows the minimum and average DOM
	 * distance, with "-" where the minimum is Integer.MAX_VALUE or the average is -1, a "<---"
	 * flag when they differ, and then the delta depth. For min 2, avg 2.5 and depth 1 it gives
	 * "2/2.5   <---^1".
	 */
	private String numbs(int t){
		if(!expansor.hasExpanded())return "";
		StringBuffer result = new StringBuffer();
		if(ruler != null){
			int[] mindomdist = ruler.getMinDOMdist();
			float[] avgdomdist = ruler.getAvgDOMdist();
			if(mindomdist[t]==Integer.MAX_VALUE){
				result.append("-");
			}else{
				result.append(Integer.toString(mindomdist[t]));
			}
			result.append("/");
			if(avgdomdist[t]==-1){
				result.append("-");
			}else{
				result.append(form.format(avgdomdist[t]));
			}
			result.append("  ");
			if(mindomdist[t]!=avgdomdist[t] && mindomdist[t] != Integer.MAX_VALUE)result.append(" <---");
		}
		result.append("^"+expansor.getDeltaDepths()[t]);
		return result.toString();
	}
	
	
}
