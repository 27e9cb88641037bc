package Knapsack;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Solver;
import org.chocosolver.solver.variables.IntVar;

/**
 * This class solves the knapsack problem with Choco, giving different
 * values(benefits) to different items. After each solution found, a
 * constraint (the objective > previous best sum value) is created.
 *
 */
public class Knapsack_2 {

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
	 * 
	 * @param args input arguments
	 * @throws IOException when input file not exist.
	 */
	public static void solve(String[] args) throws IOException {
		
		String fileName = null;// file name
		for (String arg : args){
			if (arg.startsWith("-file=")){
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
        
        // The first line holds the item count, then the knapsack capacity.
        String[] firstLine = lines.get(0).split("\\s+");
		int item_count = Integer.parseInt(firstLine[0]);
		int capacity = Integer.parseInt(firstLine[1]);
		ArrayList<Item> items=new ArrayList<Item>();  
		//read in the information of items
		for(int i=1;i<(item_count+1);i++) {
					String line = lines.get(i);
					String[] parts=line.split("\\s+");					  
					// Items get zero-based indexes, and their two fields are passed in file order.
					items.add(new Item(i-1,Integer.parseInt(parts[0]),Integer.parseInt(parts[1])));
		}
		
		// 1. Create a Model
		Model model = new Model("Knapsack");		
		
		// 2. Create variables		
		IntVar[] X=new IntVar[item_count];
		for (int i=0;i<item_count;i++) {			
			X[i] = model.intVar("X["+i+"] = ", 0, 1);				
		}		
		
		// 3. Create constraints
		int[] weight=new int[item_count];
		int[] value=new int[item_count];
		// The total weight and total value of all items bound the domains of the sum variables.
		int max_weight=0; int max_value=0;
		for(int i=0;i<item_count;i++) {			
			weight[i]=items.get(i).weight;
			max_weight+=items.get(i).weight;
			value[i]=items.get(i).value;
			max_value+=items.get(i).value;
		}
		IntVar sum_weight=model.intVar("sum_weight",0,max_weight);		
		IntVar sum_value=model.intVar("sum_value",0,max_value);
		// sum_weight and sum_value equal the weighted sums over the chosen items.
		model.scalar(X, weight, "=",sum_weight).post();
		model.scalar(X, value, "=", sum_value).post();
		model.arithm(sum_weight, "<=", capacity).post();
		
				
		
		// 4 Create objective
		model.setObjective(Model.MAXIMIZE, sum_value);
	
       //5.solve the problem	
		Solver s = model.getSolver();		
		long startTime = System.currentTimeMillis();       	
		
		
        // We should record current maximum value
        int [] result = new int[item_count];
        int cur_value = 0;
        // The solver limit of 600 seconds matches the 600000 ms wall-clock check in the loop.
        s.limitTime("600s");
	    // Each solve() call returns the next solution; values are copied before the next call
	    // replaces them.
	    while(System.currentTimeMillis() - startTime <= 600000 && s.solve()) {
        	cur_value = sum_value.getValue();
	    	for (int i=0; i<item_count; i++) { result[i] = X[i].getValue(); }
        	model.arithm(sum_value, ">" , cur_value);
        }
		
        
     // 6. Print out the solution
        System.out.println(cur_value + " " + 0);
         for (int i=0; i<item_count; i++) {
        	System.out.print(result[i]+" ");
    	}

	}

}
