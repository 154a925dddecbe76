package it.uniroma3.dia.roadrunner.ast;

import java.util.List;

public abstract class NodePlugger implements Node {

	private int typeId;

	protected NodePlugger(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getType() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public Node jjtGetChild(int index) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public int jjtGetNumChildren() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public List<Node> jjtGetChildren() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public boolean jjtAccept(Visitor visitor) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public Node jjtGetNode(Path path) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public Node clone(boolean copyParent) {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
