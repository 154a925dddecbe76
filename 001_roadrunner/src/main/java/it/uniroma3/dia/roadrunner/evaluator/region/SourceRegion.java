/*
 * Half-open character span of a page, ordered by left and then by right; equals and hashCode
 * follow that order.
 */
package it.uniroma3.dia.roadrunner.evaluator.region;

/**
 * The characters from left (included) to right (excluded) of a page source.
 */
public class SourceRegion implements Comparable<SourceRegion> {

	private int left;
	private int right;

	public SourceRegion(int left, int right) {
		this.left = left;
		this.right = right;
	}

	public int getLeftBorderPos() {
		return left;
	}

	public int getRightBorderPos() {
		return right;
	}

	/**
	 * Also true for reversed spans, for example [5,3).
	 */
	public boolean isEmpty() {
		return left >= right;
	}

	/**
	 * Smallest span that covers both, gap included: [2,4) and [7,9) give [2,9).
	 */
	public SourceRegion merge(SourceRegion that) {
		return new SourceRegion(Math.min(left, that.left), Math.max(right, that.right));
	}

	/**
	 * Zero-width span at the right edge, for example [3,8) gives [8,8); InputSamples uses it for
	 * the end token of an empty element.
	 */
	public SourceRegion getRightEmptyBorderRegion() {
		return new SourceRegion(right, right);
	}

	public SourceRegion getLeftEmptyBorderRegion() {
		return new SourceRegion(left, left);
	}

	public SourceRegion subRegionBefore(int pos) {
		return new SourceRegion(left, pos);
	}

	public SourceRegion subRegionAfter(int pos) {
		return new SourceRegion(pos, right);
	}

	/**
	 * Integer.compare avoids the overflow that subtracting positions could cause.
	 */
	public int compareTo(SourceRegion that) {
		return left != that.left ? Integer.compare(left, that.left) : Integer.compare(right, that.right);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SourceRegion && compareTo((SourceRegion) o) == 0;
	}

	@Override
	public int hashCode() {
		return 31 * left + right;
	}

	@Override
	public String toString() {
		return "[" + left + "," + right + ")";
	}
}
