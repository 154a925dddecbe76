/*
 * Represents a bordered AST node together with the token list region it matched, and serves as an
 * attribute value for that match. The bounding box and the source regions are both computed from
 * the tokens inside the borders. Each is computed lazily on first request and then cached in a
 * field. Values are ordered by their source regions. Equality and hashing extend the superclass's
 * with the matching token list.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.bidi.Region;
import it.uniroma3.dia.roadrunner.evaluator.region.SourceRegion;
import it.uniroma3.dia.roadrunner.labeller.Box;
import it.uniroma3.dia.roadrunner.parser.TokenListRegion;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.util.HashSet;
import java.util.Set;

public abstract class IBorderedNode extends BorderedNode implements Node, AttributeValue {

	protected Attribute attribute = null;
	protected TokenListRegion matching;
	protected SourceRegion regions;
	protected Box box;
	
	protected IBorderedNode(int typeId, Token left, Token right, TokenListRegion tlr) {
		super(typeId, left, right);
		matching = tlr;
		regions = null;
		box = null;
	}
	
	@Override
	public boolean jjtAccept(Visitor visitor) {
		// Visitor dispatch is not supported for this node kind, so any call throws.
		throw new IllegalStateException("This method should never be called!");
	}
	
	public TokenListRegion getMatchingTokenList() {
		return matching;
	}
	
	/**
	 * The box is cached after the first call. Only text tokens whose DOM token has a non-null box
	 * contribute, and the result is the box containing all of them.
	 */
	public Box getBox() {
		if (box != null) return box;
		Set<Box> boxes = new HashSet<>();
		for (Token token : this.getMatchingTokenList().discardBorders().asList()) 
			if (token.isText()) {
					Box bbox = token.getDOMToken().getBox();
					if (bbox != null) boxes.add(bbox);
		}
		box = Box.getContainingBox(boxes);
		return box;
	}
	
	/**
	 * The result is cached. While it is still null, each inner token's regions replace it. After
	 * that, only non-null, non-empty regions are merged in. With no inner tokens, the empty
	 * regions at the borders are used instead.
	 */
	public SourceRegion getSourceRegions() {
		if (regions != null) return regions;
		Region<Token> matchingList = getMatchingTokenList().discardBorders();
		if (!matchingList.isEmpty()){ 
			for (Token token: matchingList.asList()) {
				SourceRegion sr = token.getSourceRegions();
				if (this.regions == null) 
					this.regions = sr;
				else 
					if (sr !=null && sr.isEmpty() == false) regions = regions.merge(sr);	
				}
			}
		else 
			regions = emptyBorderRegions();

		
		return regions;
	}

	/**
	 * Marks the empty gap between the borders: the first token's right empty border region is
	 * merged with the last token's left empty border region.
	 */
	private SourceRegion emptyBorderRegions() {
		SourceRegion left = getMatchingTokenList().getFirst().getSourceRegions().getRightEmptyBorderRegion();
		SourceRegion right = getMatchingTokenList().getLast().getSourceRegions().getLeftEmptyBorderRegion();
		return left.merge(right);
	}

	
	public void setAttribute(Attribute attr) {
		this.attribute = attr;
	}

	public Attribute getAttribute() {
		return attribute;
	}
		
	@Override
	public String getLabel() {
		// This requires an attribute set earlier through setAttribute.
		return getAttribute().getLabel();
	}
	
    @Override
    public int hashCode() {
        return super.hashCode() + getMatchingTokenList().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        // The cast relies on super.equals having returned true for the same kind of node.
        IBorderedNode that = (IBorderedNode)o;
        return this.getMatchingTokenList().equals(that.getMatchingTokenList());
    }
    
    public int compareTo(AttributeValue that) {
        return this.getSourceRegions().compareTo(that.getSourceRegions());
    }
    
    
	
    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
		for (Token t: getMatchingTokenList().discardBorders().asList())
			sb.append(t.toString());	
		return sb.toString(); 
    }

	}
