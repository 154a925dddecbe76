/*
 * Path of child indices from a root node. indices returns a copy, and subpath, absolute and
 * pathOfThChild each build a new array.
 */
package it.uniroma3.dia.roadrunner.ast;

import java.util.Arrays;

class PathArray implements Node.Path {

	private int[] indices;

	PathArray(int[] indices) {
		this.indices = indices;
	}

	public int[] indices() {
		return indices.clone();
	}

	public int depth() {
		return indices.length;
	}

	public int lastIndex() {
		return indices[indices.length - 1];
	}

	/**
	 * Keeps the first i indices, for example [2,0,1] with i=2 gives [2,0].
	 */
	public Node.Path subpath(int i) {
		return new PathArray(Arrays.copyOf(indices, i));
	}

	/**
	 * Puts the parent's indices in front, so [1] under parent [0,3] becomes [0,3,1].
	 */
	public Node.Path absolute(Node.Path parent) {
		int[] head = parent.indices();
		int[] all = Arrays.copyOf(head, head.length + indices.length);
		System.arraycopy(indices, 0, all, head.length, indices.length);
		return new PathArray(all);
	}

	public Node.Path pathOfThChild(int i) {
		int[] all = Arrays.copyOf(indices, indices.length + 1);
		all[indices.length] = i;
		return new PathArray(all);
	}
}
