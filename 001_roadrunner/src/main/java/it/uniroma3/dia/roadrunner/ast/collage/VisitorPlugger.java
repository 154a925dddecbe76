package it.uniroma3.dia.roadrunner.ast.collage;

import it.uniroma3.dia.roadrunner.ast.NodePlugger;

public class VisitorPlugger extends it.uniroma3.dia.roadrunner.ast.VisitorPlugger {

	public boolean visit(ASTFragment node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	protected boolean visitNode(NodePlugger node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
