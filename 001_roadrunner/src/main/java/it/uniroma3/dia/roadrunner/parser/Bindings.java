/*
 * Groups the attribute values found in instance ASTs by the attribute they belong to, collecting
 * them from ISubtree, IVariant, IStar and IToken nodes. The instances come either ready-made or
 * from running a FragmentExtractor over token lists with an expression. Null values are skipped,
 * so an attribute gets an entry only once it has a non-null value.
 */
package it.uniroma3.dia.roadrunner.parser;

import it.uniroma3.dia.roadrunner.ast.ASTAnd;
import it.uniroma3.dia.roadrunner.ast.ASTIStar;
import it.uniroma3.dia.roadrunner.ast.ASTISubtree;
import it.uniroma3.dia.roadrunner.ast.ASTIToken;
import it.uniroma3.dia.roadrunner.ast.ASTIVariant;
import it.uniroma3.dia.roadrunner.ast.Attribute;
import it.uniroma3.dia.roadrunner.ast.AttributeValue;
import it.uniroma3.dia.roadrunner.ast.Expression;
import it.uniroma3.dia.roadrunner.ast.collage.VisitorPlugger;
import it.uniroma3.dia.roadrunner.wrapper.Instance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;

public class Bindings extends VisitorPlugger {

	/**
	 * Keyed by identity, so attributes are told apart by reference, and each list keeps its values
	 * in visiting order.
	 */
	private IdentityHashMap<Attribute,List<AttributeValue>> attribute2values;
	
	public Bindings(Expression exp, List<TokenList> tokenlists) throws BindingException {
		this();
		setBindings(exp, tokenlists);
	}
	
	public Bindings(Instance instance) {
		this();
		instance.getASTNode().jjtAccept(this);
	}
	
	public Bindings(Instance[] instances) {
		this();
		for (Instance instance : instances)
			instance.getASTNode().jjtAccept(this);
	}

	private Bindings() {
		attribute2values	=	new IdentityHashMap<Attribute, List<AttributeValue>>();
	}

	private void setBindings(Expression exp, List<TokenList> tokenlists) throws BindingException {
		FragmentExtractor		extractor	=	new FragmentExtractor(exp, null);
		// One extractor is reused, and each token list's instance root is visited right after its
		// extraction, before the next list is handled.
		for (TokenList tokenlist : tokenlists) {
			extractor.extract(tokenlist);
			ASTAnd	root	=	extractor.getInstanceRoot();
			root.jjtAccept(this);
		}
	}

	private void addBinding(Attribute att, AttributeValue value) {
		if (value.isNull())
			return;
		List<AttributeValue>	values	=	attribute2values.get(att);
		if (values == null)
			attribute2values.put(att, values=new ArrayList<AttributeValue>());
		values.add(value);
	}

	@Override
	public boolean visit(ASTISubtree node) {
		addBinding(node.getAttribute(), node);
		return true;
	}

	@Override
	public boolean visit(ASTIVariant node) {
		addBinding(node.getAttribute(), node);
		return true;
	}

	@Override
	public boolean visit(ASTIStar node) {
		addBinding(node.getAttribute(), node);
		return true;
	}

	@Override
	public boolean visit(ASTIToken node) {
		addBinding(node.getAttribute(), node);
		return true;
	}

	public <A extends Attribute,V extends AttributeValue> List<V> getBindingsOf(A att) {
		List<AttributeValue>	values	=	attribute2values.get(att);
		// Returns a copy that callers may change freely; the cast is unchecked, so V must match
		// the values actually stored.
		return new ArrayList<V>((Collection<? extends V>) values);
	}

	public IdentityHashMap<Attribute, List<AttributeValue>> getAttribute2Values() {
		// This is the live map, so changes made through it alter these bindings.
		return attribute2values;
	}
	
	public List<AttributeValue> getValues() {
		List<AttributeValue>								result	=	new LinkedList<AttributeValue>();
		// The lists are joined in the map's iteration order, which an IdentityHashMap leaves
		// undefined, while each attribute's own values keep their visit order.
		for (List<AttributeValue> valuesOfOneAttribute : attribute2values.values())
			result.addAll(valuesOfOneAttribute);
		return result;
	}

}
