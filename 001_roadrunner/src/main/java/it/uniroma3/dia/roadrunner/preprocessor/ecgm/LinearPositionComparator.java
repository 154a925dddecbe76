/*
 * Sorts an LFEQ's linear indices by the pre- and postorder positions they take in its first span,
 * and caches the result. LFEQSpan reuses that one order for every span. Take token 0 with pre/post
 * 5/8 and token 1 with 6/7: the positions are 5, 8, 6 and 7, and the sorted indices are [0,2,3,1].
 */
package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import java.util.Arrays;
import java.util.Comparator;

class LinearPositionComparator implements Comparator<Integer>{

	private int[] linearpos;
	private LFEQ lfeq;
	private LFEQSpan span;
	
	LinearPositionComparator(LFEQ lfeq){
		this.lfeq = lfeq;
		this.span = lfeq.getFirstSpan();
		this.linearpos = initLinearPositions();
	}

	private int[] initLinearPositions(){
		Integer[] boxed = new Integer[lfeq.getNumberOfLinearIndices()];
		for(int index=0; index<boxed.length; index++){
			boxed[index]=index;
		}
		Arrays.sort(boxed, this);
		int[] result = new int[boxed.length];
		for(int j=0; j<result.length; j++){
			result[j] = boxed[j];
		}
		return result;
	}
	
	public int compare(Integer i1, Integer i2) {
		return getLinearPosition(i1) - getLinearPosition(i2);
	}
	
	private int getLinearPosition(int index){
		int tokenIndex = index / 2;
		return index % 2 == 0 ? span.getTokens()[tokenIndex].getPreOrderIndex() : 
								span.getTokens()[tokenIndex].getPostOrderIndex();
	}
	
	int[] getOrderedLinearIndices(){
		return linearpos;
	}
}
