/*
 * Serializes a DOM subtree to a Writer through a JAXP transformer, and turns its checked failure
 * into the project's RoadRunnerException.
 */
package it.uniroma3.dia.roadrunner.utils;

import it.uniroma3.dia.roadrunner.RoadRunnerException;

import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class MarkUpUtils {

	/**
	 * Writes the node and its subtree as markup, with no XML declaration.
	 */
	public static void save(Node node, Writer writer) {
		try {
			// Without a stylesheet, the transformer copies the source tree to the result
			// unchanged. A new one is made on every call.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(new DOMSource(node), new StreamResult(writer));
		} catch (TransformerException e) {
			// Wrapping the exception means callers do not have to declare TransformerException.
			throw new RoadRunnerException(e);
		}
	}
}
