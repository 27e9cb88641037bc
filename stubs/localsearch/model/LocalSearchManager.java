// Stand-in for the localsearch library, which no registry serves: the manager holds the
// variables made with it.
package localsearch.model;

import java.util.ArrayList;

public class LocalSearchManager {
	ArrayList<VarIntLS> variables = new ArrayList<>();

	// Values are computed from the variables when read, so there is nothing to build on closing.
	public void close() {
	}
}
