package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.ASTAnd;
import it.uniroma3.dia.roadrunner.ast.ASTHook;
import it.uniroma3.dia.roadrunner.ast.ASTOr;
import it.uniroma3.dia.roadrunner.ast.ASTPlus;
import it.uniroma3.dia.roadrunner.ast.ASTSubtree;
import it.uniroma3.dia.roadrunner.ast.ASTToken;
import it.uniroma3.dia.roadrunner.ast.ASTVariant;
import it.uniroma3.dia.roadrunner.ast.BorderedNode;
import it.uniroma3.dia.roadrunner.ast.Expression;
import it.uniroma3.dia.roadrunner.ast.Node;
import it.uniroma3.dia.roadrunner.ast.NodePlugger;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches a whole token list against an expression. An or takes its first alternative that
 * matches, a hook its child or nothing, a plus as many repetitions as match; a failed attempt falls
 * back to the position it started from. Matching builds the instance tree: an ASTAnd per and, an
 * ASTPlus/ASTHook per plus/hook, a value per field (null values for the fields of an absent hook).
 */
class Parser {

	private Expression exp;
	private ParserListener listener = new ParserListenerPlugger(null);
	private TokenList tokenlist;
	private List<Token> tokens;
	private List<String> mismatches;
	private int furthest;
	private ASTAnd instanceRoot;

	Parser(Expression exp) {
		this.exp = exp;
	}

	void setParserListener(ParserListener listener) {
		this.listener = listener;
	}

	boolean parse(TokenList tokenlist) {
		this.tokenlist = tokenlist;
		tokens = tokenlist.getTokens();
		mismatches = new ArrayList<String>();
		furthest = -1;
		instanceRoot = new ASTAnd();
		int end = match(exp.getRoot(), 0, instanceRoot);
		if (end >= 0 && end < tokens.size())
			fail(end, "end of page");
		return end == tokens.size();
	}

	/**
	 * The failures at the furthest token reached.
	 */
	List getMismatches() {
		return mismatches;
	}

	ASTAnd getInstanceRoot() {
		return instanceRoot;
	}

	/**
	 * The position after the match of node from pos, or -1; adds node's instance to out only on a
	 * match.
	 */
	private int match(Node node, int pos, NodePlugger out) {
		if (node instanceof ASTAnd) {
			listener.startAnd((ASTAnd) node);
			ASTAnd and = new ASTAnd();
			for (Node child : node.jjtGetChildren())
				if ((pos = match(child, pos, and)) < 0)
					break;
			listener.endAnd((ASTAnd) node, pos >= 0);
			return pos < 0 ? pos : add(out, and, pos);
		}
		if (node instanceof ASTOr) {
			for (Node child : node.jjtGetChildren()) {
				int end = match(child, pos, out);
				if (end >= 0)
					return end;
			}
			return -1;
		}
		if (node instanceof ASTHook) {
			ASTHook hook = new ASTHook();
			int end = match(node.jjtGetChild(0), pos, hook);
			if (end < 0)
				addNulls(node.jjtGetChild(0), pos, hook);
			return add(out, hook, Math.max(end, pos));
		}
		if (node instanceof ASTPlus) {
			ASTPlus plus = new ASTPlus();
			int end = match(node.jjtGetChild(0), pos, plus);
			for (int next = end; next > pos; next = match(node.jjtGetChild(0), pos = next, plus))
				end = next;
			return end < 0 ? end : add(out, plus, end);
		}
		Token token = pos < tokens.size() ? tokens.get(pos) : null;
		if (node instanceof ASTToken) {
			boolean matches = token != null && ((ASTToken) node).matches(token);
			listener.endToken((ASTToken) node, matches, token);
			return matches ? addValue(out, node, pos, pos + 1) : fail(pos, node);
		}
		if (node instanceof ASTSubtree) {
			if (token == null || !((ASTSubtree) node).matches(token))
				return fail(pos, node);
			int end = pos + 1;
			if (token.code() > 0)
				while (end < tokens.size() && !same(tokens.get(end++), -token.code(), token.depth()));
			return addValue(out, node, pos, end);
		}
		Token right = ((BorderedNode) node).getRightToken();
		int end = pos;
		while (end < tokens.size() && !same(tokens.get(end), right.code(), right.depth()))
			end++;
		if (end == tokens.size() || (end == pos && node instanceof ASTVariant))
			return fail(pos, node);
		return addValue(out, node, pos, end);
	}

	private boolean same(Token token, int code, int depth) {
		return token.code() == code && token.depth() == depth;
	}

	private int add(NodePlugger out, Node instance, int end) {
		out.add(instance);
		return end;
	}

	/**
	 * The value of a field node matched from pos to end (excluded), between its border tokens.
	 */
	private int addValue(NodePlugger out, Node node, int pos, int end) {
		Node value = ((NodePlugger) node).newValue(new TokenListRegion(tokenlist, pos - 1, end), false);
		return value == null ? end : add(out, value, end);
	}

	private void addNulls(Node node, int pos, NodePlugger out) {
		Node value = ((NodePlugger) node).newValue(new TokenListRegion(tokenlist, pos - 1, pos), true);
		if (value != null)
			out.add(value);
		for (Node child : node.jjtGetChildren())
			addNulls(child, pos, out);
	}

	private int fail(int pos, Object expected) {
		if (pos > furthest) {
			furthest = pos;
			mismatches.clear();
		}
		if (pos == furthest)
			mismatches.add("token " + pos + " " + (pos < tokens.size() ? tokens.get(pos) : "(end of page)")
					+ ": expected " + expected);
		return -1;
	}
}
