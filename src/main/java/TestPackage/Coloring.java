/*
 * Colours a graph read from the file named by a -file= argument, where adjacent nodes must get
 * different colours and the largest colour is minimised. solve is called repeatedly within a
 * 600-second budget, and the colouring from the last successful call is kept. The output is the
 * colour count followed by " 0", then one colour per node.
 */
package TestPackage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Solver;
import org.chocosolver.solver.variables.IntVar;

public class Coloring {
	public static void main(String[] args) {
		try {
			Coloring.solve(args);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void solve(String[] args) throws IOException {
		String fileName = null;
		for (String arg : args) {
			if (arg.startsWith("-file=")) {
				// Six characters are cut off to drop the "-file=" prefix, and if several arguments
				// match, the last one wins.
				fileName = arg.substring(6);
			}
		}
		if (fileName == null) {
			System.out.println("file not found");
			return;
		}

		// read information from file input
		List<String> lines = new ArrayList<String>();

		BufferedReader input = new BufferedReader(new FileReader(fileName));

		try {
			String line = null;

			while ((line = input.readLine()) != null) {
				lines.add(line);
			}

		} finally {
			input.close();
		}

		// The first line gives the node and edge counts, and each of the next edge_count lines
		// gives two endpoints that index X directly, so nodes are numbered from 0.
		String[] firstLine = lines.get(0).split("\\s+");
		int node_count = Integer.parseInt(firstLine[0]);
		int edge_count = Integer.parseInt(firstLine[1]);

		ArrayList<int[]> edges = new ArrayList<int[]>();

		for (int i = 1; i < edge_count + 1; i++) {
			String line = lines.get(i);
			String[] parts = line.split("\\s+");

			edges.add(new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) });
		}

		Model model = new Model("Coloring");
		IntVar[] X = new IntVar[node_count];
		for (int i = 0; i < node_count; i++)
			X[i] = model.intVar("X[" + i + "] = ", 0, node_count);

		for (int i = 0; i < edges.size(); i++)
			model.arithm(X[edges.get(i)[0]], "!=", X[edges.get(i)[1]]).post();

		// max bounds every colour, so minimising it minimises the highest colour used.
		IntVar max = model.intVar("max", 0, node_count);
		for (int i = 0; i < node_count; i++)
			model.arithm(X[i], "<=", max).post();

		model.setObjective(Model.MINIMIZE, max);
		
		int[] result = new int[node_count];
		long startTime = System.currentTimeMillis();

		int max_value = 0;
		Solver s = model.getSolver();
		s.limitTime("600s");
		// The loop stops when solve finds no further solution or when the time runs out.
		while (System.currentTimeMillis() - startTime <= 600000L) {
			if (!s.solve())
				break;
			// Colours start at 0, so the count is the highest colour plus one, and colours 0 to 2
			// give 3.
			max_value = max.getValue() + 1;
			for (int i = 0; i < node_count; i++) {
				result[i] = X[i].getValue();
			}
			model.arithm(max, "<", max_value);
		}
		
		// If no solution was found, this prints "0 0" followed by all-zero colours.
		System.out.println(max_value  + " 0");
		for (int i = 0; i < node_count; i++) {
			System.out.print(result[i] + " ");
		}
	}
}
