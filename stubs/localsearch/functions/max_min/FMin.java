// Stand-in for the localsearch library, which no registry serves: the smallest value of f.
package localsearch.functions.max_min;

import localsearch.model.IFunction;

public class FMin implements IFunction {
	IFunction[] f;

	public FMin(IFunction[] f) {
		this.f = f;
	}

	public int getValue() {
		int min = Integer.MAX_VALUE;
		for (IFunction g : f)
			min = Math.min(min, g.getValue());
		return min;
	}
}
