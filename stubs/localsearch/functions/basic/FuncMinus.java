// Stand-in for the localsearch library, which no registry serves: a - b.
package localsearch.functions.basic;

import localsearch.model.IFunction;

public class FuncMinus implements IFunction {
	IFunction a, b;

	public FuncMinus(IFunction a, IFunction b) {
		this.a = a;
		this.b = b;
	}

	public int getValue() {
		return a.getValue() - b.getValue();
	}
}
