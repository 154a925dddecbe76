package it.uniroma3.dia.roadrunner.tokenizer.dom.visitor;

import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMFragment;

import org.w3c.dom.Node;

public class DOMUtils {

	public static String dumpTree(Node node) {
		throw new UnsupportedOperationException("TODO issue 4");
	}

	public static DOMFragment getRootFragment(Node node) {
		throw new UnsupportedOperationException("TODO issue 4");
	}
}
