// Stand-in for the localsearch library, which no registry serves: its violations are the sum over
// the constraints posted to it, and its variables those of its manager.
package localsearch.model;

import java.util.ArrayList;

public class ConstraintSystem {
	LocalSearchManager mgr;
	ArrayList<IConstraint> constraints = new ArrayList<>();

	public ConstraintSystem(LocalSearchManager mgr) {
		this.mgr = mgr;
	}

	public void post(IConstraint c) {
		constraints.add(c);
	}

	public int violations() {
		int violations = 0;
		for (IConstraint c : constraints)
			violations += c.violations();
		return violations;
	}

	public ArrayList<VarIntLS> getVariables() {
		return mgr.variables;
	}
}
