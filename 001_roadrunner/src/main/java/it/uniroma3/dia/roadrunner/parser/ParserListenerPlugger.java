package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.ASTAnd;
import it.uniroma3.dia.roadrunner.ast.ASTToken;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

class ParserListenerPlugger implements ParserListener {

	ParserListenerPlugger(ParserListener next) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public void startAnd(ASTAnd node) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public void endAnd(ASTAnd node, boolean matches) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public void endToken(ASTToken node, boolean matches, Token token) {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
