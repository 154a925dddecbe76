package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.Expression;
import it.uniroma3.dia.roadrunner.ast.NodePlugger;

class FragmentExtractor {

	FragmentExtractor(Expression exp, Object listener) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	void extract(TokenList tokenlist) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	NodePlugger getInstanceRoot() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
