package it.uniroma3.dia.roadrunner.tokenizer.dom.visitor;

import it.uniroma3.dia.roadrunner.tokenizer.dom.node.DOMFragment;

import org.w3c.dom.Node;

public class DOMUtils {

	/**
	 * One line per node, indented by a tab per level: elements as their tag, texts quoted.
	 */
	public static String dumpTree(Node node) {
		StringBuilder result = new StringBuilder();
		dump(node, "", result);
		return result.toString();
	}

	private static void dump(Node node, String indent, StringBuilder result) {
		result.append(indent);
		if (node.getNodeType() == Node.ELEMENT_NODE)
			result.append("<" + node.getNodeName() + ">");
		else if (node.getNodeType() == Node.TEXT_NODE)
			result.append("\"" + node.getNodeValue() + "\"");
		else
			result.append(node.getNodeName());
		result.append("\n");
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			dump(child, indent + "\t", result);
	}

	/**
	 * The fragment at the top of the node's tree; null when the top is no DOMFragment.
	 */
	public static DOMFragment getRootFragment(Node node) {
		while (node.getParentNode() != null)
			node = node.getParentNode();
		return node instanceof DOMFragment ? (DOMFragment) node : null;
	}
}
