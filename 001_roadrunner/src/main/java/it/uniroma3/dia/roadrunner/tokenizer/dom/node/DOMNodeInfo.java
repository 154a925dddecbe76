/*
 * Per-node positional data: tree depth, pre-order and post-order indices, a source-text region and
 * a layout box. Nodes keep it in a field and also as DOM user data under the shared key, which
 * lets the handler copy it onto clones. split divides it when a text node is cut in two.
 */
package it.uniroma3.dia.roadrunner.tokenizer.dom.node;

import it.uniroma3.dia.roadrunner.evaluator.region.SourceRegion;
import it.uniroma3.dia.roadrunner.labeller.Box;

public class DOMNodeInfo {
	
	public static String DOM_NODEINFO_HANDLER_KEY = "nodeinfo";
	
	private int depth;
	private int prei;
	private int pooi;
	private SourceRegion regions;
	private Box box;
	
	DOMNodeInfo() {
		this.regions = null;
		this.box = null;
		// Depth -1 means not yet set; both indices start at 0.
		this.depth = -1;
	}
	
	/**
	 * Copies field by field; the region and box objects are shared, not duplicated.
	 */
	public void setDOMNodeInfo(DOMNodeInfo that) {
		this.setSourceRegions(that.getSourceRegions());
		this.setBox(that.getBox());
		this.setPreOrderIndex(that.getPreOrderIndex());
		this.setPostOrderIndex(that.getPostOrderIndex());
		this.setDepth(that.depth());
	}
	
	public int depth() {
		return depth;
	}
	
	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void resetDepth() {
		this.depth = -1;
		
	}

	public void setPreOrderIndex(int poi) {
		this.prei = poi;
	}
	
	public int getPreOrderIndex() {
		return this.prei;
	}
	public void setPostOrderIndex(int poi) {
		this.pooi = poi;
	}
	
	public int getPostOrderIndex() {
		return this.pooi;
	}
	
	public Box getBox() {
		return box;
	}

	public void setBox(Box box) {
		this.box = box;
	}

	public SourceRegion getSourceRegions() {
		return regions;
	}

	public void setSourceRegions(SourceRegion regions) {
		this.regions = regions;
	}
	
	/**
	 * Returns the info for the tail and shrinks this one to the head. Both start as copies; then
	 * the region is cut at its left border plus splitPoint, and the box is cut by character
	 * offsets. For example, a region starting at 100 split at 4 leaves this with the part before
	 * 104 and gives the result the part after. Depth and indices stay equal on both halves.
	 */
	public DOMNodeInfo split(int length,int splitPoint) {
		DOMNodeInfo result = new DOMNodeInfo();
		result.setDOMNodeInfo(this);
		if(this.getSourceRegions() != null) {
			int splittingPointOnSourceRegion = this.getSourceRegions().getLeftBorderPos()+splitPoint;
			result.setSourceRegions(this.getSourceRegions().subRegionAfter(splittingPointOnSourceRegion));
			this.setSourceRegions(this.getSourceRegions().subRegionBefore(splittingPointOnSourceRegion));
		}
		if(this.getBox() != null) {
			result.setBox(this.getBox().subBox(length, splitPoint, length));
			this.setBox(this.getBox().subBox(length, 0, splitPoint));
		}
		return result;
	}
	
	public String toString() {
	    StringBuilder result = new StringBuilder();
	
	    result.append("Depth:         "+this.depth());
	    result.append("\n");
	    result.append("PreOrderIndex: "+this.getPreOrderIndex());
	    result.append("\n");
	    result.append("PosOrderIndex: "+this.getPostOrderIndex());
	    result.append("\n");
	    result.append("SourceRegions: "+this.getSourceRegions());
	    result.append("\n");
	    result.append("Box:           "+this.getBox());
	    result.append("\n");
        return result.toString(); 
	}
}
