package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import java.util.Arrays;

/**
 * How many times a token occurs in each page.
 */
class OccurrencesVector {

	private int[] counts;

	OccurrencesVector(int[] counts) {
		this.counts = counts;
	}

	int get(int doc) {
		return counts[doc];
	}

	int size() {
		return counts.length;
	}

	/**
	 * The number of pages where the token occurs.
	 */
	int support() {
		int result = 0;
		for (int count : counts)
			if (count > 0)
				result++;
		return result;
	}

	boolean isConstant() {
		for (int count : counts)
			if (count != counts[0])
				return false;
		return true;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof OccurrencesVector && Arrays.equals(counts, ((OccurrencesVector) o).counts);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(counts);
	}

	@Override
	public String toString() {
		return Arrays.toString(counts);
	}
}
