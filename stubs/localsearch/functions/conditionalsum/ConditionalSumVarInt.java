// Stand-in for the localsearch library, which no registry serves: the sum of w[k] over the k with
// X[k] = v.
package localsearch.functions.conditionalsum;

import localsearch.model.IFunction;
import localsearch.model.VarIntLS;

public class ConditionalSumVarInt implements IFunction {
	VarIntLS[] X;
	int[] w;
	int v;

	public ConditionalSumVarInt(VarIntLS[] X, int[] w, int v) {
		this.X = X;
		this.w = w;
		this.v = v;
	}

	public int getValue() {
		int sum = 0;
		for (int k = 0; k < X.length; k++)
			if (X[k].getValue() == v)
				sum += w[k];
		return sum;
	}
}
