package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.Expression;

import java.util.List;

class Parser {

	Parser(Expression exp) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	void setParserListener(ParserListener listener) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	boolean parse(TokenList tokenlist) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	List getMismatches() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
