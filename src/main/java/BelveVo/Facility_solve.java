package BelveVo;

import com.google.ortools.Loader;
import com.google.ortools.linearsolver.MPConstraint;
import com.google.ortools.linearsolver.MPObjective;
import com.google.ortools.linearsolver.MPSolver;
import com.google.ortools.linearsolver.MPVariable;
import com.google.ortools.sat.BoolVar;
import com.google.ortools.sat.CpModel;
import com.google.ortools.sat.CpSolver;
import com.google.ortools.sat.CpSolverStatus;
import com.google.ortools.sat.LinearExpr;
import com.google.ortools.sat.LinearExprBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Solver;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

/**
 * This class contains the main function of the program
 *
 */
public class Facility_solve {

	
    
	/**
	 * main method
	 * @param args arguments
	 */
	public static void main(String[] args) {
		
		try {
			solve(args);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}


	/**
	 * solve function
	 * reads the input file and solves the problem with Google-or-tool (mip)
	 * or with Choco for very large instances
	 * @param args input arguments
	 * @throws IOException when input file not exist.
	 */
	public static void solve(String[] args) throws IOException {
		
		String fileName = null;// file name
		for (String arg : args){
			if (arg.startsWith("-file=")){
			  // Drops the six-character "-file=" prefix; if the flag is given more than once, the
			  // last one wins.
			  fileName = arg.substring(6);
			}  
		}
		// if no file is given, return
		if(fileName == null){
			System.out.println("file not found");
			return;
		}
        
		//read the file
		List<String> lines = new ArrayList<String>();
        BufferedReader input =  new BufferedReader(new FileReader(fileName));
        try {
          String line = null;
          while (( line = input.readLine()) != null){
            lines.add(line);
          }
        }
        finally {
          input.close();
        }
        
        // The first line holds the facility count, then the customer count, split on runs of
        // whitespace.
        String[] firstLine = lines.get(0).split("\\s+");
		int facility_count = Integer.parseInt(firstLine[0]);
		int customer_count = Integer.parseInt(firstLine[1]);
		ArrayList<Facility> facilities=new ArrayList<Facility>();
		ArrayList<Customer> customers=new ArrayList<Customer>();
		// read in the information of facilities and customers
		for(int i=1;i<(facility_count+1);i++) {
			String[] parts=lines.get(i).split("\\s+");
				// Facility lines are setup cost, capacity, x, y; indexes start at zero.
				facilities.add(new Facility(i-1, Float.parseFloat(parts[0]), Integer.parseInt(parts[1]), new Point(Float.parseFloat(parts[2]), Float.parseFloat(parts[3]))));
		}
		for(int i=facility_count+1;i<(facility_count+1+customer_count);i++) {
			String[] parts=lines.get(i).split("\\s+");
			// Customer lines are demand, x, y; customer indexes restart at zero after the facility
			// block.
			customers.add(new Customer(i-1-facility_count, Integer.parseInt(parts[0]), new Point(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]))));
		}
	
		// The MIP creates facility_count * customer_count assignment variables, e.g. 100
		// facilities and 1000 customers give 100000.
		if (facility_count<100000) {
			solve_mip(facility_count, customer_count, facilities, customers);
		}else {
			solve_choco(facility_count, customer_count, facilities, customers);
		}
		
		
	}



	/**
	 * calculate the distance between two points
	 * @param a one point
	 * @param b another point
	 * @return the distance
	 */
	public static float length(Point a,Point b) {
		// Euclidean distance, computed in double and narrowed to float; e.g. (0,0) to (3,4) gives
		// 5.
		return (float)Math.sqrt(Math.pow(a.x-b.x, 2)+Math.pow(a.y-b.y, 2));
		
	}
	
	/**
	 * use Google-or-tool to solve the problem
	 * @param facility_count : facility number
	 * @param customer_count : customer number
	 * @param facilities : store the facility
	 * @param customers : store the customer
	 */
	public static void solve_mip(int facility_count, int customer_count, ArrayList<Facility> facilities, ArrayList<Customer> customers) {
		// The native library must be loaded before any MPSolver is created.
		Loader.loadNativeLibraries();
		MPSolver solver = new MPSolver("Simple",MPSolver.OptimizationProblemType.CBC_MIXED_INTEGER_PROGRAMMING);//Mixed-Integer Programming
		
		//create decision value : X and Y
		MPVariable [][]X=new MPVariable[facility_count][customer_count];
		MPVariable []Y=new MPVariable[facility_count];
		for (int i=0;i<facility_count;i++) {
			Y[i]=solver.makeIntVar(0,1,"Y["+i+"]");
			for(int j=0;j<customer_count;j++) {
				X[i][j] = solver.makeIntVar(0, 1, "X["+i+"]"+"["+j+"]");
			}
		}
		
		//constraint1 : every customer is served by exactly one facility
		//constraint2 : capacity constraint
		MPConstraint[] constraint1 = new MPConstraint[customer_count];
		for (int i = 0; i < customer_count; i++) {
			// Equal lower and upper bounds of 1 turn the sum into an equality, so each customer
			// gets exactly one facility.
			constraint1[i] = solver.makeConstraint(1.0, 1.0);
			// setCoefficient : coefficient in front of the variable
			for (int j = 0; j < facility_count; j++) {
				constraint1[i].setCoefficient(X[j][i], 1);
			}
		}
		MPConstraint[] constraint2 = new MPConstraint[facility_count];
		for (int i = 0; i < facility_count; i++) {
			constraint2[i] = solver.makeConstraint(-MPSolver.infinity(), 0);
			constraint2[i].setCoefficient(Y[i], -facilities.get(i).capacity);
			for (int j = 0; j < customer_count; j++) {
				// Each assignment adds the customer's demand, so the demand served by facility i
				// stays within its capacity times Y[i], and facility i serves none when Y[i] is 0.
				constraint2[i].setCoefficient(X[i][j], customers.get(j).demand);
			}
		}
		
		//obj: Minimized objective function
		MPObjective obj=solver.objective();
		for (int i=0;i<facility_count;i++) {
			obj.setCoefficient(Y[i],facilities.get(i).setup_cost);
			for(int j=0;j<customer_count;j++) {
				// The objective is setup cost per opened facility plus the distance of every
				// customer-facility assignment.
				obj.setCoefficient(X[i][j],length(facilities.get(i).location,customers.get(j).location));
			}
		}
		obj.setMinimization();
		
		//set time : 120 s, given in milliseconds
		solver.setTimeLimit(120000);
		
		
		//solve the program
		final MPSolver.ResultStatus resultStatus = solver.solve();
		if(resultStatus==MPSolver.ResultStatus.OPTIMAL) {
			// Output is the objective value and 0, then the facility index of each customer in
			// customer order.
			System.out.println(obj.value()+" "+"0");
			for (int i=0;i<customer_count;i++) {
				for(int j=0;j<facility_count;j++) {
					if(Math.round(X[j][i].solutionValue())==1)
					  System.out.print(j+" ");
					
				}
			
			}
			System.out.println();
			
			return; 
		} else {
			// Any status other than OPTIMAL prints only "0".
			System.out.println("0");
		}
		
	}
    
	/**
	 * use choco to solve the problem
	 * @param facility_count : facility number
	 * @param customer_count : customer number
	 * @param facilities : store the facility
	 * @param customers : store the customer
	 */
	public static void solve_choco(int facility_count, int customer_count, ArrayList<Facility> facilities, ArrayList<Customer> customers) {
		int max_setup_cost=0;
		for (int i=0; i<facility_count; i++) {
			// The compound assignment truncates to int after each addition; the sum bounds the
			// total setup cost.
			max_setup_cost += facilities.get(i).setup_cost;
		}
		// First create a model
		Model model = new Model();
		// Set the decision variable
		IntVar[] X = new IntVar[customer_count];
		for (int i=0; i<customer_count; i++) {
			for (int j=0; j<facility_count; j++) {
				// X[i] holds the facility index serving customer i, in the range 0 to
				// facility_count - 1.
				X[i] = model.intVar("X["+i+"] = ", 0, facility_count - 1);
			}
		}
		IntVar [] Y = new IntVar[facility_count];
		Constraint [][] x_y = new Constraint [facility_count][customer_count];
		for (int i=0; i<facility_count; i++) {
			Y[i] = model.intVar("Y[" + i + "] = ", 0, 1);
			for (int j=0; j<customer_count; j++) {
				// These constraints are not posted; they only serve as conditions for the
				// reification below.
				x_y[i][j] = model.arithm(X[j], "=", i);
			}
		}
		// Constraint setting
		Constraint[] facility_in_use = new Constraint [facility_count];
		for (int i=0;i<facility_count;i++) {
			// A facility counts as in use when at least one customer is assigned to it.
			facility_in_use[i] = model.or(x_y[i]);
		}
		// Reified setting
		for (int i=0;i<facility_count;i++) {
			// Y[i] is 1 exactly when facility i is in use, and 0 otherwise.
			model.ifThenElse(facility_in_use[i], model.arithm(Y[i], "=", 1), model.arithm(Y[i], "=", 0));
		}

		// dist[j] is the distance of customer j to its facility, cut to int as the setup costs are;
		// the largest distance of each customer bounds sum_dist.
		IntVar [] dist = new IntVar[customer_count];
		int max_dist = 0;
		for (int j=0; j<customer_count; j++) {
			int [] dist_coeff = new int[facility_count];
			for (int i=0; i<facility_count; i++) {
				dist_coeff[i] = (int) length(facilities.get(i).location, customers.get(j).location);
			}
			dist[j] = model.intVar("dist[" + j + "]", dist_coeff);
			model.element(dist[j], dist_coeff, X[j]).post();
			max_dist += dist[j].getUB();
		}
		// capacity constraint : the demand assigned to facility i stays within its capacity
		int [] demand = new int[customer_count];
		for (int j=0; j<customer_count; j++) {
			demand[j] = customers.get(j).demand;
		}
		for (int i=0; i<facility_count; i++) {
			IntVar [] assigned = new IntVar[customer_count];
			for (int j=0; j<customer_count; j++) {
				assigned[j] = x_y[i][j].reify();
			}
			model.scalar(assigned, demand, "<=", facilities.get(i).capacity).post();
		}

		IntVar sum_setup_cost = model.intVar("sum_setup_cost", 0, max_setup_cost);
		IntVar sum_dist = model.intVar("sum_dist", 0, max_dist);
		int [] setup_coeff = new int [facility_count];
		for (int i=0;i<facility_count;i++) {
			// The cast truncates fractional costs, e.g. 12.7 becomes 12.
			setup_coeff[i] = (int) facilities.get(i).setup_cost;
		}
		model.scalar(Y, setup_coeff, "=", sum_setup_cost).post();
		model.sum(dist, "=", sum_dist).post();
		
		// obj: Minimized objective function
		IntVar obj = model.intVar("obj", 0, max_setup_cost + max_dist);
		model.arithm(sum_setup_cost, "+", sum_dist, "=", obj).post();
		model.setObjective(Model.MINIMIZE, obj);
		
		Solver s = model.getSolver();
		long startTime = System.currentTimeMillis();
		int [] result = new int[customer_count];
		int cur_value = 0;
		s.limitTime("600s");
		// Each solve() call returns the next, better solution; values are copied before the next
		// call replaces them.
		while(System.currentTimeMillis() - startTime <= 600000 && s.solve()) {
			cur_value = obj.getValue();
			for (int i=0; i<customer_count; i++) { result[i] = X[i].getValue(); }
		}
		// Output as solve_mip: the objective value and 0, then the facility of each customer.
		System.out.println(cur_value + " " + 0);
		for (int i=0; i<customer_count; i++) {
			System.out.print(result[i]+" ");
		}
		System.out.println();
	}
	
	
	/**
	 * use sat to solve the problem
	 * @param facility_count : facility number
	 * @param customer_count : customer number
	 * @param facilities : store the facility
	 * @param customers : store the customer
	 */
	public static void solve_sat(int facility_count, int customer_count, ArrayList<Facility> facilities, ArrayList<Customer> customers) {
		int max_setup_cost=0;
		for (int i=0; i<facility_count; i++) {
			max_setup_cost += facilities.get(i).setup_cost;
		}
		
		
		
		// The native library must be loaded before the model is created.
		Loader.loadNativeLibraries();
		// First create a model
		CpModel model = new CpModel();
		com.google.ortools.sat.IntVar[] X = new com.google.ortools.sat.IntVar[customer_count];
		com.google.ortools.sat.IntVar[] Y = new com.google.ortools.sat.IntVar[facility_count];
		for (int i=0; i<customer_count; i++) {
			X[i] = model.newIntVar(0, facility_count - 1, "X["+i+"] = ");
		}
		for (int i=0; i<facility_count; i++) {
			Y[i] = model.newIntVar(0, 1, "Y[" + i + "]");
		}
		com.google.ortools.sat.IntVar [][] x_y = new com.google.ortools.sat.IntVar [facility_count][customer_count];
		for (int i=0; i<facility_count; i++) {
			for (int j=0; j<customer_count; j++) {
				// temp means "customer j goes to facility i"; x_y mirrors it as a 0/1 integer so
				// it can be summed.
				BoolVar temp = model.newBoolVar("temp");
				x_y[i][j] = model.newIntVar(0, 1, "x_y[" + i +"][" +j+"]");
				model.addEquality(x_y[i][j], 1).onlyEnforceIf(temp);
				model.addEquality(x_y[i][j], 0).onlyEnforceIf(temp.not());
				model.addEquality(X[j], i).onlyEnforceIf(temp);
				model.addDifferent(X[j], i).onlyEnforceIf(temp.not());
			}
		}
		
		for (int i=0; i<facility_count; i++) {
			BoolVar temp = model.newBoolVar("temp");
			com.google.ortools.sat.IntVar sum_i = model.newIntVar(0, customer_count, "sum_i");
			// sum_i counts the customers assigned to facility i.
			model.addEquality(sum_i, LinearExpr.sum(x_y[i]));

			// When temp holds, Y[i] is 1 and facility i serves at least one customer; otherwise
			// both are 0.
			model.addEquality(Y[i], 1).onlyEnforceIf(temp);
			model.addEquality(Y[i], 0).onlyEnforceIf(temp.not());
			model.addGreaterOrEqual(sum_i, 1).onlyEnforceIf(temp);
			model.addEquality(sum_i, 0).onlyEnforceIf(temp.not());
		}
		
		long [] coeff = new long[facility_count];
		for (int z=0; z<facility_count; z++) {
			// CP-SAT needs integer coefficients, so costs are floored, e.g. 12.7 becomes 12.
			coeff[z] = (long) Math.floor(facilities.get(z).setup_cost); 
		}
		com.google.ortools.sat.IntVar obj_setup_cost = model.newIntVar(0, max_setup_cost, "obj_setup_cost");
		com.google.ortools.sat.IntVar sum_dist = model.newIntVar(0,  Integer.MAX_VALUE, "sum_dist");
		// obj_setup_cost equals the summed setup cost of the facilities with Y = 1.
		model.addEquality(obj_setup_cost, LinearExpr.weightedSum(Y, coeff));
		
		// capacity constraint : the demand assigned to facility i stays within its capacity
		long [] demand = new long[customer_count];
		for (int j=0; j<customer_count; j++) {
			demand[j] = customers.get(j).demand;
		}
		// sum_dist adds the distance of each customer to its facility, floored as the setup costs are
		LinearExprBuilder dist = LinearExpr.newBuilder();
		for (int i=0; i<facility_count; i++) {
			model.addLessOrEqual(LinearExpr.weightedSum(x_y[i], demand), facilities.get(i).capacity);
			for (int j=0; j<customer_count; j++) {
				dist.addTerm(x_y[i][j], (long) Math.floor(length(facilities.get(i).location, customers.get(j).location)));
			}
		}
		model.addEquality(sum_dist, dist);
		model.minimize(LinearExpr.sum(new com.google.ortools.sat.IntVar[] {obj_setup_cost, sum_dist}));
		
		CpSolver solver = new CpSolver();
		if (solver.solve(model) == CpSolverStatus.OPTIMAL) {
			// Output as solve_mip: the objective value and 0, then the facility of each customer.
			System.out.println((long) solver.objectiveValue() + " " + "0");
			for (int j=0; j<customer_count; j++) {
				System.out.print(solver.value(X[j]) + " ");
			}
			System.out.println();
		} else {
			System.out.println("0");
		}
	}

}
