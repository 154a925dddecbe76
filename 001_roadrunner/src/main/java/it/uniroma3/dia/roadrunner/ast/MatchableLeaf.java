/*
 * Represents a matchable leaf node identified by a depth and a signed code. A code of 0 means
 * text, a positive code means a start tag and a negative code means an end tag. A token matches
 * the leaf when both its code and its depth are equal.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

public abstract class MatchableLeaf extends NodePlugger {
	
	protected int depth;
	protected int code;
	
	protected MatchableLeaf(int typeid, int depth, int code) {
		super(typeid);
		this.depth = depth;
		this.code = code;
	}
	
	/**
	 * This constructor leaves depth and code at 0, so the leaf counts as text.
	 */
	protected MatchableLeaf(int typeid) {
		super(typeid);
	}
	
	public int code() {return code;}
	public int depth() {return depth;}
	
	public boolean isText() {
		if (this.code == 0)
			return true;
		else return false;
	}
	
	public boolean isTag() {
		if (this.code != 0)
			return true;
		else return false;
	}
	
	public boolean isStartTag() {
		if (this.code > 0) return true;
		else return false;
	}
	
	public boolean isEndTag() {
		if (this.code < 0) return true;
		else return false;
	}
	
    public boolean matches(Token that) {
        if (this.code() == that.code() && this.depth() == that.depth()) return true;
        return false;
    }
	
	@Override
	public boolean equals(Object o) {
		if (!super.equals(o)) return false;
		MatchableLeaf that = (MatchableLeaf)o;
		if  ((this.code == that.code) && (this.depth == that.depth)) 
			return true;
		else return false;
	}
	
	@Override
	public int hashCode() {
		// For example, typeId 3, depth 2 and code 5 give 3 + 2 * 6 = 15. Adding 1 to the code
		// keeps the depth from being ignored for codes of 0.
		return this.getTypeId() + this.depth() * (this.code() + 1);
	}


	
}
