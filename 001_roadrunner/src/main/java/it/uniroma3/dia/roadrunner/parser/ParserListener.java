package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.ASTAnd;
import it.uniroma3.dia.roadrunner.ast.ASTToken;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * Events of a parse: an and that fails is ended with false; every token tried is ended, matched or
 * not (token is null past the end of the page).
 */
interface ParserListener {
	void startAnd(ASTAnd node);

	void endAnd(ASTAnd node, boolean matches);

	void endToken(ASTToken node, boolean matches, Token token);
}
