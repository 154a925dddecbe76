package it.uniroma3.dia.roadrunner.wrapper;

import it.uniroma3.dia.roadrunner.ast.NodePlugger;

/**
 * A fragment of a page: its sample, the wrapper that parses it and its instance tree (may be null).
 */
public class FragmentInstance extends Instance {

	private FragmentWrapper wrapper;
	private FragmentSample sample;

	public FragmentInstance(FragmentWrapper wrapper, FragmentSample sample, NodePlugger astNode) {
		super(astNode);
		this.wrapper = wrapper;
		this.sample = sample;
	}

	public FragmentWrapper getWrapper() {
		return wrapper;
	}

	public FragmentSample getSample() {
		return sample;
	}
}
