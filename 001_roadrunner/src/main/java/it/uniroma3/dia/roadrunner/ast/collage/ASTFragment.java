package it.uniroma3.dia.roadrunner.ast.collage;

import it.uniroma3.dia.roadrunner.ast.NodePlugger;
import it.uniroma3.dia.roadrunner.ast.Visitor;
import it.uniroma3.dia.roadrunner.wrapper.FragmentInstance;

/**
 * A fragment of a collage instance; its child is the fragment's own instance tree, if any.
 */
public class ASTFragment extends NodePlugger {

	private FragmentInstance fragment;

	public ASTFragment(FragmentInstance fragment) {
		super(14);
		this.fragment = fragment;
		if (fragment.getASTNode() != null)
			add(fragment.getASTNode());
	}

	public FragmentInstance getFragment() {
		return fragment;
	}

	/**
	 * Only collage visitors know fragments.
	 */
	@Override
	public boolean jjtAccept(Visitor visitor) {
		return ((VisitorPlugger) visitor).visit(this);
	}
}
