/*
 * Element node that collects candidate marks in addition to its positional info and cached token.
 * mark adds marks, with at most one per LFEQ; unmark removes them per LFEQ. canBeMarkedWith
 * intersects the marks with a requested set and records the disambiguating mark when exactly one
 * matches. Cloning gives the copy its own mark set and a token built on itself.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom.node;

import it.uniroma3.dia.roadrunner.preprocessor.Mark;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMPrototypeToken;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.tokenizer.dom.visitor.DOMUtils;
import it.uniroma3.dia.roadrunner.utils.MarkUpUtils;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Node;

public class DOMTagNode extends ElementImpl implements DOMNode,Node {

	private DOMToken domtoken =null;

	private DOMNodeInfo info;
	
	
	public DOMTagNode(DOMNodeFactory doc,String tagname) {
		super(doc,tagname);
		this.dmark = null;
		// A TreeSet keeps the marks sorted, so Mark must be comparable.
		this.marks = new TreeSet<Mark>();
		info = new DOMNodeInfo();
		this.setUserData(DOMNodeInfo.DOM_NODEINFO_HANDLER_KEY,info,doc.getNodeInfoHandler());
	}
	
	public Mark getDisambiguingMark() {
		return this.dmark;
	}

	private Mark dmark;
	private Set<Mark> marks;
	


	/**
	 * When two or more marks match, the disambiguating mark is cleared; with exactly one it
	 * becomes that mark; with none, the previous value stays. For example, marks {a,b} and markers
	 * {b,c} give {b}, and dmark becomes b.
	 */
	public Set<Mark> canBeMarkedWith(Set<Mark> markers) {
		Set<Mark> intersection = new LinkedHashSet<Mark>(marks);
		intersection.retainAll(markers);
		if(intersection.size() > 1) {
			dmark = null; 
		} else if(intersection.size() == 1) {
			dmark = intersection.iterator().next();
		}
		
		return intersection;
	}

	public Set<Mark> getCandidateMarks() {
		return this.marks;
	}

	public void mark(Mark mark) {
		// LFEQs are compared by identity; adding an equal mark again is harmless, but a different
		// mark of the same LFEQ fails.
		for(Mark m : marks) {
			if(m.getLFEQ() == mark.getLFEQ() && ! m.equals(mark)) 
				throw new IllegalStateException("Something wrong! already marked by another mark of the same LFEQ"+ m.getLFEQ().getId());
		}
		marks.add(mark);
	}

	public Set<LFEQ> getMarkingLFEQs() {
		// Lists each mark's LFEQ in set order and fails if two marks share one.
		Set<LFEQ> result = new LinkedHashSet<LFEQ>();
		for(Mark mark : marks) {
			if(result.contains(mark.getLFEQ()))
				throw new IllegalStateException("Something wrong!");
			result.add(mark.getLFEQ());
		}
		return result;
	}

	public void unmark(LFEQ lfeq) {
		Iterator<Mark> it = marks.iterator();
		while (it.hasNext()) {
			Mark mark = it.next();
			// Identity comparison, so only marks holding this very LFEQ object are removed.
			if(mark.getLFEQ() == lfeq)
				it.remove();			
			
		}		
	}

	public String dump() {
		StringWriter writer = new StringWriter();
		MarkUpUtils.save(this, writer);
		return writer.toString();
	}

	@Override
	public DOMToken asDOMToken() {
		// Built on first request and cached until resetDOMToken clears it.
		if(domtoken == null) 
			domtoken = DOMPrototypeToken.create(this);
		return domtoken;
	}

	@Override
	public void resetDOMToken() {
		domtoken = null;
	}

	@Override
	public Node cloneNode(boolean deep) {
		DOMTagNode clone = (DOMTagNode)super.cloneNode(deep);
		// The clone gets a fresh token built on itself instead of the source's cached one, and its
		// own copy of the marks.
		clone.domtoken = DOMPrototypeToken.create(clone);
		clone.marks = new TreeSet<Mark>(marks);
		return clone;
	}

	@Override
	public DOMFragment getOwnerFragment() {
		return DOMUtils.getRootFragment(this);
	}

	@Override
	public DOMNodeInfo getNodeInfo() {
		return this.info;
	}

	@Override
	public void setNodeInfo(DOMNodeInfo info) {
		this.info = info;
		
	}
	
	public String dumpTree() {
		return DOMUtils.dumpTree(this);
	}
	
}
