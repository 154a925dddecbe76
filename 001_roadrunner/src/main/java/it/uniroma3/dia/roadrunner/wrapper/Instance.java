package it.uniroma3.dia.roadrunner.wrapper;

import it.uniroma3.dia.roadrunner.ast.NodePlugger;

public class Instance {

	public NodePlugger getASTNode() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
