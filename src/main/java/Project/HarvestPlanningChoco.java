/*
 * Models the same harvest problem with Choco: one day variable per field, per-day load variables
 * tied to the days by implications, per-day sums bounded by m and M, and a max minus min objective
 * to minimise. readFile must run before stateModel, which builds the model that solve then runs.
 * solve prints the first solution the solver returns, or a message when there is none.
 */
package Project;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.variables.IntVar;

public class HarvestPlanningChoco {
	int N;
	int M;
	int m;
	int[] d;
	int[] s;
	int[] e;
	IntVar[] X;
	IntVar obj;
	Model model;
	int mins, maxe, maxd;

	public void stateModel() {
		model = new Model("HarvestPlanning");
		X = new IntVar[N];
		mins = Integer.MAX_VALUE;
		maxe = Integer.MIN_VALUE;
		// maxd holds the total of all d and serves as the upper bound for every load, sum and the
		// objective.
		maxd = 0;

		IntVar[] max_min = new IntVar[2];
		
		for (int i = 0; i < N; i++) {
			X[i] = model.intVar("X[" + i + "] = ", s[i], e[i]);
			if (mins > s[i])
				mins = s[i];
			if (maxe < e[i])
				maxe = e[i];
			maxd += d[i];
		}
		// max_min[0] is named min and max_min[1] is named max, and they become a lower and an
		// upper bound on every daily sum.
		max_min[0] = model.intVar("min", 0, maxd);
		max_min[1] = model.intVar("max", 0, maxd);
		
		
		// indexed by day number, so sized up to maxe
		IntVar[][] Y = new IntVar[maxe + 1][N];
		for (int i = mins; i <= maxe; i++) {
			for (int j = 0; j < N; j++) {
				Y[i][j] = model.intVar("Day[" + i + "][" + j + "]: ", 0, maxd);
				// The two implications make Y[i][j] equal d[j] when field j is harvested on day i
				// and 0 otherwise, so d[j]=4 with X[j]=i gives Y[i][j]=4.
				model.ifThen(model.arithm(X[j], "=", i), model.arithm(Y[i][j], "=", d[j]));
				model.ifThen(model.arithm(X[j], "!=", i), model.arithm(Y[i][j], "=", 0));
			}
		}
		
		int[] coef = new int[N];
		for (int i = 0; i < N; i++)
			coef[i] = 1;
		
		IntVar[] sum = new IntVar[maxe + 1];
		for (int i = mins; i <= maxe; i++) {
			sum[i] = model.intVar("Sum " + i + " = ", 0, maxd);
			// With every coefficient 1, the scalar product is just the plain sum of the day's row
			// of loads.
			model.scalar(Y[i], coef, "=", sum[i]).post();
			model.arithm(sum[i], "<=", M).post();
			model.arithm(sum[i], ">=", m).post();
			
			// min must sit below every daily sum and max above every one, so minimising their
			// difference pushes them onto the actual smallest and largest totals.
			model.arithm(sum[i], ">=", max_min[0]).post();
			model.arithm(sum[i], "<=", max_min[1]).post();
		}
		
		obj = model.intVar("Obj = ", 0, maxd);
		// The coefficients -1 and 1 make obj equal max minus min.
		model.scalar(max_min, new int[] { -1, 1 }, "=", obj).post();
		model.setObjective(Model.MINIMIZE, obj);
	}

	public void solve() {
		if (model.getSolver().solve())
			printSolution();
		else
			System.out.println("Solution not found");
	}

	public void printSolution() {
		for (int i = 0; i < N; i++)
			System.out.println(X[i].getName() + X[i].getValue());
		System.out.println(obj.getName() + obj.getValue());
		
		int maxd = -Integer.MAX_VALUE, mind = Integer.MAX_VALUE;
		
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
				System.out.println("\t=> " + sum);
				if (sum > maxd)
					maxd = sum;
				if (sum < mind)
					mind = sum;
			}
		}
		System.out.println("maxd = " + maxd + ", mind = " + mind);
	}

	public void readFile(String path) throws FileNotFoundException {
		Scanner scanner = new Scanner(new File(path));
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

	public static void main(String[] args) throws FileNotFoundException {
		HarvestPlanningChoco harvestPlanning = new HarvestPlanningChoco();
		harvestPlanning.readFile(args.length > 0 ? args[0] : "D:/Document/Java/Test-CBLS/File/harvest_15_2.txt");
		harvestPlanning.stateModel();
		harvestPlanning.solve();
	}
}
