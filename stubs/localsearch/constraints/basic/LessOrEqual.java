// Stand-in for the localsearch library, which no registry serves: a <= b, violated by as much as
// a exceeds b.
package localsearch.constraints.basic;

import localsearch.model.IConstraint;
import localsearch.model.IFunction;

public class LessOrEqual implements IConstraint {
	IFunction a, b;

	public LessOrEqual(int a, IFunction b) {
		this.a = () -> a;
		this.b = b;
	}

	public LessOrEqual(IFunction a, int b) {
		this.a = a;
		this.b = () -> b;
	}

	public int violations() {
		return Math.max(0, a.getValue() - b.getValue());
	}
}
