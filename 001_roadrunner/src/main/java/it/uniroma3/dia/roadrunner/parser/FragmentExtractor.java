package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.ASTAnd;
import it.uniroma3.dia.roadrunner.ast.Expression;

/**
 * Parses pages with a wrapper and keeps the instance tree of the last one.
 */
class FragmentExtractor {

	private Parser parser;
	private ASTAnd instanceRoot;

	FragmentExtractor(Expression exp, ParserListener listener) {
		parser = new Parser(exp);
		parser.setParserListener(new ParserListenerPlugger(listener));
	}

	void extract(TokenList tokenlist) throws BindingException {
		if (!parser.parse(tokenlist))
			throw new BindingException(parser.getMismatches());
		instanceRoot = parser.getInstanceRoot();
	}

	ASTAnd getInstanceRoot() {
		return instanceRoot;
	}
}
