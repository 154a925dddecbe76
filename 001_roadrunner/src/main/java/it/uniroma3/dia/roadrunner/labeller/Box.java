package it.uniroma3.dia.roadrunner.labeller;

import java.util.Set;

/**
 * A rectangle of the rendered page: left and top corner, width and height, in pixels.
 */
public class Box {

	private int left;
	private int top;
	private int width;
	private int height;

	public Box(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	/**
	 * The smallest box holding them all; null for none.
	 */
	public static Box getContainingBox(Set<Box> boxes) {
		Box result = null;
		for (Box b : boxes) {
			if (result == null)
				result = b;
			else {
				int l = Math.min(result.left, b.left), t = Math.min(result.top, b.top);
				int r = Math.max(result.left + result.width, b.left + b.width);
				int bottom = Math.max(result.top + result.height, b.top + b.height);
				result = new Box(l, t, r - l, bottom - t);
			}
		}
		return result;
	}

	/**
	 * The part of this box, the box of a text of length characters on one line, that holds the
	 * characters from (included) to (excluded).
	 */
	public Box subBox(int length, int from, int to) {
		return new Box(left + width * from / length, top, width * (to - from) / length, height);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Box))
			return false;
		Box that = (Box) o;
		return left == that.left && top == that.top && width == that.width && height == that.height;
	}

	@Override
	public int hashCode() {
		return ((left * 31 + top) * 31 + width) * 31 + height;
	}

	@Override
	public String toString() {
		return "[" + left + "," + top + " " + width + "x" + height + "]";
	}
}
