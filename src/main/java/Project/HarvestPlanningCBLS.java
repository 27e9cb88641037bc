/*
 * Reads a harvest instance of N fields, each with an amount d and an allowed day window from s to
 * e, and gives every field one harvest day so that each day's total lies between m and M,
 * minimising the gap between the largest and smallest daily total by local search. The methods
 * must run in order: readData fills the instance arrays, stateModel builds the variables,
 * constraints and objective on the one shared LocalSearchManager and closes it, solve searches,
 * and printSolution reports the day totals.
 */
package Project;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

import localsearch.constraints.basic.LessOrEqual;
import localsearch.functions.basic.FuncMinus;
import localsearch.functions.conditionalsum.ConditionalSumVarInt;
import localsearch.functions.max_min.FMax;
import localsearch.functions.max_min.FMin;
import localsearch.model.ConstraintSystem;
import localsearch.model.IFunction;
import localsearch.model.LocalSearchManager;
import localsearch.model.VarIntLS;

public class HarvestPlanningCBLS {
	int N;
	int M;
	int m;
	int[] d;
	int[] s;
	int[] e;
	VarIntLS[] X;
	ConstraintSystem S;
	LocalSearchManager mgr = new LocalSearchManager();
	IFunction obj;
	FMax max;
	FMin min;
	IFunction[] sum;
	/**
	 * mins and maxe bound the span of days any field can take, and maxd adds up every d.
	 */
	int mins, maxe, maxd;
	
	public HarvestPlanningCBLS() {
		// The constraint system is tied to mgr here so that constraints posted later belong to the
		// same manager as the variables.
		S = new ConstraintSystem(mgr);
	}
	
	public void stateModel() {
		X = new VarIntLS[N];
		mins = Integer.MAX_VALUE;
		maxe = Integer.MIN_VALUE;
		
		for (int i = 0; i < N; i ++) {
			// Each day variable ranges only over its field's own window, so the windows need no
			// separate constraint.
			X[i] = new VarIntLS(mgr, s[i], e[i]);
			
			if (mins > s[i])
				mins = s[i];
			if (maxe < e[i])
				maxe = e[i];
			maxd += d[i];
		}
		
		// ham sum[i]
		sum = new ConditionalSumVarInt[maxe - mins + 1];
		// There is one sum per day from the earliest start to the latest end, so mins=3 and maxe=7
		// give five sums, with day 5 at index 2, and every day in that span must reach at least m,
		// even one that no field uses.
		for (int i = mins; i <= maxe; i++) {
			// sum[i - mins] is the total d of the fields whose X equals day i.
			sum[i - mins] = new ConditionalSumVarInt(X, d, i);
			S.post(new LessOrEqual(m, sum[i - mins]));
			S.post(new LessOrEqual(sum[i - mins], M));
		}
		
		max = new FMax(sum);
		min = new FMin(sum);
		// The objective is the largest daily sum minus the smallest, over all days in the span.
		obj = new FuncMinus(max, min);
		
		// Closing the manager must come after every variable and constraint is declared and before
		// the search starts.
		mgr.close();
	}
	
	public void readData(String name) throws FileNotFoundException {
		Scanner scanner = new Scanner(new File(name));
		N = scanner.nextInt();
		M = scanner.nextInt();
		m = scanner.nextInt();

		d = new int[N];
		s = new int[N];
		e = new int[N];

		for (int i = 0; i < N; i++) {
			d[i] = scanner.nextInt();
			s[i] = scanner.nextInt();
			e[i] = scanner.nextInt();
		}
		scanner.close();
	}
	
	public void solve() {
		Solver s = new Solver(S, obj);
		s.hillClimbingSearch(10000, 2);
	}
	
	public void printSolution() {
		System.out.println("obj = " + obj.getValue());
		int maxd = -Integer.MAX_VALUE, mind = Integer.MAX_VALUE;
		
		// Only days that hold at least one field are printed, so the maxd and mind shown here can
		// differ from the objective, which also counts empty days.
		for (int i = mins; i <= maxe; i++) {
			ArrayList<Integer> temp = new ArrayList<>();
			for (int j = 0; j < N; j++) {
				if (X[j].getValue() == i)
					temp.add(j);
			}

			if (!temp.isEmpty()) {
				int sum = 0;
				System.out.print("Day " + i + ": ");
				for (int j = 0; j < temp.size(); j++) {
					System.out.print(temp.get(j) + ", ");
					sum += d[temp.get(j)];
				}
				System.out.println("\t\t=> " + sum);
				if (sum > maxd)
					maxd = sum;
				if (sum < mind)
					mind = sum;
			}
		}
		System.out.println("maxd = " + maxd + ", mind = " + mind);
	}
	
	
	
	public static void main(String[] args) throws FileNotFoundException {
		HarvestPlanningCBLS h = new HarvestPlanningCBLS();
		h.readData(args.length > 0 ? args[0] : "D:/Document/Java/Test-CBLS/File/harvest_15_2.txt");
		h.stateModel();
		h.solve();
		h.printSolution();
	}
}
