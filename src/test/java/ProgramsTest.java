/*
 * Each test swaps System.out for a buffer through output, runs a program's main or solver method,
 * and then either compares the printed text with a fixed string or parses it. The facility solvers
 * share the static facilities and customers lists. The harvest tests use the static S and E
 * windows and dayTotals to rebuild each field's day from the "Day" listing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import BelveVo.Customer;
import BelveVo.Facility;
import BelveVo.Facility_solve;
import BelveVo.Point;
import Knapsack.Knapsack_2;
import Project.HarvestPlanningCBLS;
import Project.HarvestPlanningChoco;
import TestPackage.Coloring;

/**
 * Runs each program on its sample input in data/, as the README does, and checks what it prints.
 */
class ProgramsTest {

	/**
	 * Lets a lambda that calls a method throwing checked exceptions be passed to output.
	 */
	interface Program {
		void run() throws Exception;
	}

	static String output(Program program) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush means each println reaches the buffer at once.
		System.setOut(new PrintStream(printed, true));
		try {
			program.run();
		} finally {
			// Restoring in finally keeps a throwing program from leaving System.out redirected for
			// later tests.
			System.setOut(out);
		}
		return printed.toString();
	}

	// data/facility.txt: facility 1 costs too much to open, facility 0 has room for one customer
	static ArrayList<Facility> facilities = new ArrayList<>(List.of(new Facility(0, 100, 60, new Point(0, 0)),
			new Facility(1, 1000, 500, new Point(10, 0)), new Facility(2, 100, 100, new Point(20, 0))));
	static ArrayList<Customer> customers = new ArrayList<>(List.of(new Customer(0, 50, new Point(0, 0)),
			new Customer(1, 50, new Point(9, 0)), new Customer(2, 50, new Point(20, 0))));

	@Test
	void facilityMipOpensOnlyWhatPays() throws Exception {
		// 211 is the opening costs 100 + 100 of facilities 0 and 2, plus 11, the distance from
		// customer 1 at (9,0) to facility 2 at (20,0). The main path prints the cost as a float,
		// "211.0".
		assertEquals("211.0 0\n0 2 2 \n", output(() -> Facility_solve.main(new String[] { "-file=data/facility.txt" })));
	}

	@Test
	void facilityChocoOpensOnlyWhatPays() throws Exception {
		// The Choco path prints the same cost as an integer, "211".
		assertEquals("211 0\n0 2 2 \n", output(() -> Facility_solve.solve_choco(3, 3, facilities, customers)));
	}

	@Test
	void facilitySatOpensOnlyWhatPays() throws Exception {
		assertEquals("211 0\n0 2 2 \n", output(() -> Facility_solve.solve_sat(3, 3, facilities, customers)));
	}

	@Test
	void noFileGiven() throws Exception {
		assertEquals("file not found\n", output(() -> Facility_solve.main(new String[0])));
	}

	@Test
	void knapsackTakesTheMostValue() throws Exception {
		// Unlike the facility output, no newline follows the chosen items.
		assertEquals("19 0\n0 0 1 1 ", output(() -> Knapsack_2.main(new String[] { "-file=data/knapsack.txt" })));
	}

	@Test
	void coloringGivesNeighboursOtherColours() throws Exception {
		String[] lines = output(() -> Coloring.main(new String[] { "-file=data/coloring.txt" })).split("\n");
		assertEquals("3 0", lines[0]);
		String[] colour = lines[1].trim().split(" ");
		assertEquals(4, colour.length);
		// Edges 0-1, 1-2 and 0-2 form a triangle, so three colours is the least possible.
		for (int[] edge : new int[][] { { 0, 1 }, { 1, 2 }, { 0, 2 }, { 1, 3 }, { 2, 3 } })
			assertNotEquals(colour[edge[0]], colour[edge[1]]);
	}

	// data/harvest.txt: the window [S[i], E[i]] of each field; every day may take 8 to 40
	static int[] S = { 1, 1, 3, 2, 5, 6, 5, 1, 1, 1, 4, 5, 6, 6, 1 };
	static int[] E = { 2, 4, 5, 6, 6, 6, 7, 2, 4, 3, 6, 5, 7, 7, 1 };

	// Reads the day listing into each field's day and each day's total, and checks the windows.
	static int[] dayTotals(String out) {
		// total has 8 slots so days 1 to 7 index it directly, and slot 0 goes unused.
		int[] day = new int[S.length], total = new int[8];
		// For example, "Day 2: 0, 7\t=> 15" sets day[0] and day[7] to 2 and total[2] to 15.
		Matcher listing = Pattern.compile("Day (\\d+): ([\\d, ]*)\\t+=> (\\d+)").matcher(out);
		while (listing.find()) {
			total[Integer.parseInt(listing.group(1))] = Integer.parseInt(listing.group(3));
			for (String field : listing.group(2).split(", "))
				day[Integer.parseInt(field)] = Integer.parseInt(listing.group(1));
		}
		// A field missing from the listing keeps day 0 and fails here, since every S[i] is at
		// least 1.
		for (int i = 0; i < S.length; i++)
			assertTrue(S[i] <= day[i] && day[i] <= E[i], "field " + i + " on day " + day[i]);
		return total;
	}

	@Test
	void harvestChocoKeepsWindowsAndDailyBounds() throws Exception {
		String out = output(() -> HarvestPlanningChoco.main(new String[] { "data/harvest.txt" }));
		assertTrue(out.contains("Obj = "));
		int[] total = dayTotals(out);
		for (int d = 1; d <= 7; d++)
			assertTrue(8 <= total[d] && total[d] <= 40, "day " + d + " takes " + total[d]);
	}

	@Test
	void harvestChocoWithTooHighMinimum(@TempDir Path dir) throws Exception {
		// The program is expected to print only "Solution not found" for this two-line input.
		Path input = Files.writeString(dir.resolve("harvest.txt"), "1 10 20\n5 1 1\n");
		assertEquals("Solution not found\n", output(() -> HarvestPlanningChoco.main(new String[] { input.toString() })));
	}

	@Test
	void harvestLocalSearchKeepsWindowsAndMinimisesSpread() throws Exception {
		String out = output(() -> HarvestPlanningCBLS.main(new String[] { "data/harvest.txt" }));
		int[] total = dayTotals(out);
		int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
		for (int d = 1; d <= 7; d++) {
			max = Math.max(max, total[d]);
			min = Math.min(min, total[d]);
		}
		// The spread of the daily totals must equal the obj value that opens the output.
		assertTrue(out.startsWith("obj = " + (max - min) + "\n"), out);
	}
}
