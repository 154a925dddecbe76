package it.uniroma3.dia.roadrunner.ast;

class PathArray implements Node.Path {

	private int[] indices;

	PathArray(int[] indices) {
		this.indices = indices;
	}

	public int[] indices() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public int depth() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public int lastIndex() {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public Node.Path subpath(int i) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public Node.Path absolute(Node.Path parent) {
		throw new UnsupportedOperationException("TODO issue 6");
	}

	public Node.Path pathOfThChild(int i) {
		throw new UnsupportedOperationException("TODO issue 6");
	}
}
