/*
 * Base for field nodes whose content is delimited by a left and a right border token taken from a
 * sample page.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * A node whose content lies between a left and a right border token.
 */
public abstract class BorderedNode extends NodePlugger {

	private Token left;
	private Token right;

	protected BorderedNode(int typeId, Token left, Token right) {
		super(typeId);
		this.left = left;
		this.right = right;
	}

	public Token getLeftToken() {
		return left;
	}

	public Token getRightToken() {
		return right;
	}

	@Override
	public boolean equals(Object o) {
		if (!super.equals(o))
			return false;
		BorderedNode that = (BorderedNode) o;
		// Borders compare by identity, not equals, and hashCode uses identityHashCode to stay
		// consistent with this.
		return left == that.left && right == that.right;
	}

	@Override
	public int hashCode() {
		return super.hashCode() + 31 * System.identityHashCode(left) + System.identityHashCode(right);
	}
}
