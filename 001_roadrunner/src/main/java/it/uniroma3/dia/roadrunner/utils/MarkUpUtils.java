package it.uniroma3.dia.roadrunner.utils;

import java.io.Writer;

import org.w3c.dom.Node;

public class MarkUpUtils {

	public static void save(Node node, Writer writer) {
		throw new UnsupportedOperationException("TODO issue 3");
	}
}
