/*
 * Records which AST token node each input token matched, by running a Parser with this object as
 * its listener. The parser runs either over every fragment of an instance's AST, or over several
 * token lists against one expression. All parsing happens in the constructors, so the bindings are
 * complete once construction returns. Pairs gather in token2node, and a stack isolates the pairs
 * found inside each open and.
 */
package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.ASTAnd;
import it.uniroma3.dia.roadrunner.ast.ASTToken;
import it.uniroma3.dia.roadrunner.ast.Expression;
import it.uniroma3.dia.roadrunner.ast.collage.ASTFragment;
import it.uniroma3.dia.roadrunner.ast.collage.VisitorPlugger;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;
import it.uniroma3.dia.roadrunner.utils.CollectionsUtils;
import it.uniroma3.dia.roadrunner.wrapper.FragmentInstance;
import it.uniroma3.dia.roadrunner.wrapper.FragmentSample;
import it.uniroma3.dia.roadrunner.wrapper.FragmentWrapper;
import it.uniroma3.dia.roadrunner.wrapper.Instance;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class Binder extends ParserListenerPlugger implements ParserListener {

	/**
	 * Keyed by identity, so equal-looking tokens at different positions stay separate bindings; it
	 * is swapped for a fresh map while an and is open.
	 */
	private IdentityHashMap<Token,ASTToken> token2node = new IdentityHashMap<Token,ASTToken>();

	private IdentityHashMap<ASTToken,List<Token>> node2tokens =
			new IdentityHashMap<ASTToken,List<Token>> ();

	/**
	 * Holds the enclosing maps of the ands that are currently open, one per nesting level, so
	 * startAnd and endAnd calls must pair up.
	 */
	private Stack<IdentityHashMap<Token,ASTToken>> stack;
	
	public Binder(Instance instance) {
		this();
		new VisitorPlugger() {
			@Override
			public boolean visit(ASTFragment node) {
				FragmentInstance	ifragment		=	node.getFragment();
				FragmentWrapper	wfragment		= 	ifragment.getWrapper();
				FragmentSample	sfragment			=	ifragment.getSample();
				TokenList					tokenlist	= 	sfragment.getTokenlist();
				Parser															parser			=	new Parser(wfragment.getExpression());
				parser.setParserListener(Binder.this);
				// A fragment whose sample fails to parse against its own wrapper expression aborts
				// the whole binding.
				if (!parser.parse(tokenlist))
					throw new BindingException(parser.getMismatches());
				return visitNode(node);
			}
			
		}.visit(instance.getASTNode());
		// The node-to-tokens index is filled from the finished token bindings.
		CollectionsUtils.reverseMapping(node2tokens, token2node);
	}
	
	public Binder(Expression exp, TokenList[] tokenlists) throws BindingException {
		this();
		Parser	parser	=	new Parser(exp);
		parser.setParserListener(this);
		// The same parser and map serve every token list, so bindings accumulate across lists, and
		// the first list that fails throws.
		for (TokenList tokenlist : tokenlists)
			if (!parser.parse(tokenlist))
				throw new BindingException(parser.getMismatches());
		CollectionsUtils.reverseMapping(node2tokens, token2node);
	}

	private Binder() {
		super(null);
		stack	=	new Stack<IdentityHashMap<Token,ASTToken>>();
	}

	public IdentityHashMap<Token, ASTToken> getBindings() {
		return token2node;
	}

	// bindings collected inside an and are kept only if the whole and matches
	@Override
	public void startAnd(ASTAnd node) {
		stack.push(token2node);
		token2node = new IdentityHashMap<Token,ASTToken>();
	}

	@Override
	public void endAnd(ASTAnd node, boolean matches) {
		Map<Token,ASTToken> 	squareTokenBinds	=	token2node;
		// Restoring the outer map first makes nested ands merge into their parent's map, and they
		// are dropped with it if the parent later fails.
		token2node												=	stack.pop();
		if (matches)
			token2node.putAll(squareTokenBinds);
	}

	@Override
	public void endToken(ASTToken node, boolean matches, Token token) {
		if (matches)
			token2node.put(token, node);
	}

	public List<Token> getBindingsOf(ASTToken asttoken) {
		// Null for a node with no entry.
		return node2tokens.get(asttoken);
	}

}
