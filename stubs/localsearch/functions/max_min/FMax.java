// Stand-in for the localsearch library, which no registry serves: the largest value of f.
package localsearch.functions.max_min;

import localsearch.model.IFunction;

public class FMax implements IFunction {
	IFunction[] f;

	public FMax(IFunction[] f) {
		this.f = f;
	}

	public int getValue() {
		int max = Integer.MIN_VALUE;
		for (IFunction g : f)
			max = Math.max(max, g.getValue());
		return max;
	}
}
