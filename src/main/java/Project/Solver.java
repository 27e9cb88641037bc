package Project;

import localsearch.model.ConstraintSystem;
import localsearch.model.IFunction;
import localsearch.model.VarIntLS;

/**
 * Hill climbing over the variables of a constraint system: each iteration makes the move of one
 * variable to another value of its domain that most lowers the violations and, at equal
 * violations, the objective.
 */
public class Solver {
	ConstraintSystem S;
	IFunction obj;

	public Solver(ConstraintSystem S, IFunction obj) {
		this.S = S;
		this.obj = obj;
	}

	/**
	 * Stops when no move improves, after maxIter iterations or after maxTime seconds.
	 */
	public void hillClimbingSearch(int maxIter, int maxTime) {
		long endTime = System.currentTimeMillis() + maxTime * 1000L;
		for (int it = 0; it < maxIter && System.currentTimeMillis() < endTime; it++) {
			int bestViolations = S.violations(), bestObj = obj.getValue(), bestValue = 0;
			VarIntLS bestVar = null;
			for (VarIntLS x : S.getVariables()) {
				int old = x.getValue();
				for (int v = x.getMinValue(); v <= x.getMaxValue(); v++) {
					if (v == old)
						continue;
					x.setValue(v);
					int violations = S.violations(), value = obj.getValue();
					if (violations < bestViolations || (violations == bestViolations && value < bestObj)) {
						bestViolations = violations;
						bestObj = value;
						bestVar = x;
						bestValue = v;
					}
				}
				x.setValue(old);
			}
			if (bestVar == null)
				break;
			bestVar.setValue(bestValue);
		}
	}
}
