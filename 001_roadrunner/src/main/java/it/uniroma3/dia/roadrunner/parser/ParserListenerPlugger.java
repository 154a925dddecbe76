/*
 * Hands each parse event (an and starting, an and ending, a token ending) unchanged to the
 * listener given at construction. With a null next, every event is dropped, so the class also
 * serves as a listener that does nothing.
 */
package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.ASTAnd;
import it.uniroma3.dia.roadrunner.ast.ASTToken;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * Hands every event on to the next listener, if any.
 */
class ParserListenerPlugger implements ParserListener {

	private ParserListener next;

	ParserListenerPlugger(ParserListener next) {
		this.next = next;
	}

	public void startAnd(ASTAnd node) {
		if (next != null)
			next.startAnd(node);
	}

	public void endAnd(ASTAnd node, boolean matches) {
		if (next != null)
			next.endAnd(node, matches);
	}

	public void endToken(ASTToken node, boolean matches, Token token) {
		if (next != null)
			next.endToken(node, matches, token);
	}
}
