/*
 * Holds the expression that parses a fragment, exactly as given to its constructor.
 */
package it.uniroma3.dia.roadrunner.wrapper;

import it.uniroma3.dia.roadrunner.ast.Expression;

public class FragmentWrapper {

	private Expression expression;

	public FragmentWrapper(Expression expression) {
		this.expression = expression;
	}

	public Expression getExpression() {
		return expression;
	}
}
