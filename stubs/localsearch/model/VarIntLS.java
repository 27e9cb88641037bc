// Stand-in for the localsearch library, which no registry serves: an integer variable holding a
// value in [min, max], starting at min.
package localsearch.model;

public class VarIntLS {
	int min, max, value;

	public VarIntLS(LocalSearchManager mgr, int min, int max) {
		this.min = min;
		this.max = max;
		value = min;
		mgr.variables.add(this);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getMinValue() {
		return min;
	}

	public int getMaxValue() {
		return max;
	}
}
