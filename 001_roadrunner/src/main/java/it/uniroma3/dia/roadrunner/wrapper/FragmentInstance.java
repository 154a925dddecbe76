package it.uniroma3.dia.roadrunner.wrapper;

public class FragmentInstance extends Instance {

	public Object getWrapper() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public Object getSample() {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
