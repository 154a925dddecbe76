/*
 * Creates LFEQs by grouping tokens on their occurrences vector, so each group meets the
 * single-vector rule that LFEQ's constructor enforces. Tokens with support of at most one are left
 * out, as are text tokens that are only whitespace. createAllLFEQs takes every token the manager
 * knows, while createLFEQsOf takes a given subset. Groups and their tokens keep first-seen order.
 */
package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class LFEQsFactory {

	private OccurrencesManager counters;
	private Preferences prefs;
	
	public LFEQsFactory(Preferences prefs, OccurrencesManager counters){
		this.prefs = prefs;
		this.counters = counters;
	}
	
	public Set<LFEQ> createAllLFEQs(){
		Map<OccurrencesVector, Set<DOMToken>> occurrencesVector2tokens = groupByOccurrencesVector(counters);
		return makeLFEQs(occurrencesVector2tokens);
	}

	public Set<LFEQ> createLFEQsOf(Set<DOMToken> tokens){
		Map<OccurrencesVector, Set<DOMToken>> occurrencesVector2tokens = groupByOccurrencesVector(counters, tokens);
		return makeLFEQs(occurrencesVector2tokens);
	}
	
	/**
	 * One LFEQ per group: tokens a and b with vector [2,2] and c with [1,3] give two LFEQs, {a,b}
	 * and {c}.
	 */
	private Set<LFEQ> makeLFEQs(Map<OccurrencesVector, Set<DOMToken>> vector2tokens){
		Set<LFEQ> result = new LinkedHashSet<LFEQ>();
		for(Set<DOMToken> tokens : vector2tokens.values()){
			LFEQ lfeq = new LFEQ(prefs, counters, tokens);
			result.add(lfeq);
		}
		return result;
	}
	
	private Map<OccurrencesVector, Set<DOMToken>> groupByOccurrencesVector(OccurrencesManager source){
		return groupByOccurrencesVector(source, source.getAllOccurringObjects());
	}

	private Map<OccurrencesVector, Set<DOMToken>> groupByOccurrencesVector(OccurrencesManager source, Set<DOMToken> tokens){
		Map<OccurrencesVector, Set<DOMToken>> vector2tokens = new LinkedHashMap<OccurrencesVector, Set<DOMToken>>();
		DOMToken o; //object
		OccurrencesVector vector;
		Iterator<DOMToken> iterator = tokens.iterator();
		while(iterator.hasNext()){
			o = iterator.next();
			vector = source.getOccurrencesVector(o);
			//skip non-repeating elements
			if(vector.support()<=1) continue; 
			groupByOccurrencesVector(vector2tokens, o, vector);
		}
		return vector2tokens;
	}
	
	private void groupByOccurrencesVector(Map<OccurrencesVector, Set<DOMToken>> vector2tokens, DOMToken token, OccurrencesVector vector){
		//do not create LFEQ objects for whitespaced by default
		if(token.isText() && StringUtils.isWhitespace(token.getValue())){
			return;
		}
		// The lookup relies on OccurrencesVector's equals and hashCode, so equal vectors from
		// different tokens land in one group.
		Set<DOMToken> tokens = vector2tokens.get(vector);
		if(tokens == null)tokens = new LinkedHashSet<DOMToken>();
		tokens.add(token);
		vector2tokens.put(vector, tokens);
	}
}
