package it.uniroma3.dia.roadrunner.ast;

import java.util.List;

public interface Node {
	public String getType();
	/** This method returns a child node. The children are numbered
	   * from zero, left to right. */
	  public Node jjtGetChild(int index);

	  /** Return the number of children the node has. */
	  public int jjtGetNumChildren();
	  
	  public List<Node> jjtGetChildren();

		  public boolean jjtAccept(Visitor visitor);

	/**
	 * The path of a node is the sequence of child indices that leads to it
	 * from the top-most parent node.
	 */
	public static Path EMPTY_PATH = new PathArray(new int[0]);

	public static interface Path {
		public int[] indices();
		public int depth();
		public int lastIndex();
		public Path subpath(int i);
		public Path absolute(Path parent);

		public Path pathOfThChild(int i);

	}

	public Node jjtGetNode(Path pathToken);
	
	
    /**
     * copyParent decides whether the copy keeps the parent link.
     */
    public Node clone(boolean copyParent);
    
    
}
