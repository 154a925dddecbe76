package it.uniroma3.dia.roadrunner.ast.collage;

import it.uniroma3.dia.roadrunner.ast.NodePlugger;
import it.uniroma3.dia.roadrunner.wrapper.Instance;

public class ASTFragment extends NodePlugger {

	public ASTFragment() {
		super(0);
	}

	public Instance getFragment() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
