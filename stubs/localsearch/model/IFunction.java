// Stand-in for the localsearch library, which no registry serves: a function of the variables.
package localsearch.model;

public interface IFunction {
	int getValue();
}
