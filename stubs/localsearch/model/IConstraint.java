// Stand-in for the localsearch library, which no registry serves: a constraint on the variables,
// violated by the amount violations() gives (0 when it holds).
package localsearch.model;

public interface IConstraint {
	int violations();
}
