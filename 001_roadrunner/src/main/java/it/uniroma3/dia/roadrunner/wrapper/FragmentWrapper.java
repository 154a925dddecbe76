package it.uniroma3.dia.roadrunner.wrapper;

import it.uniroma3.dia.roadrunner.ast.Expression;

public class FragmentWrapper {

	public Expression getExpression() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
