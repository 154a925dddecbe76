package it.uniroma3.dia.roadrunner.wrapper;

import it.uniroma3.dia.roadrunner.ast.NodePlugger;

/**
 * A tree of extracted values, or of fragments (a collage).
 */
public class Instance {

	private NodePlugger astNode;

	public Instance(NodePlugger astNode) {
		this.astNode = astNode;
	}

	public NodePlugger getASTNode() {
		return astNode;
	}
}
