package Knapsack;

/**
 * Item class
 *
 */
public class Item {

	public int index; //index
	public int value; //value(benefit)
	public int weight; //weight
	/**
	 * Arguments come as index, then value and weight in file order.
	 */
	public Item(int index, int value, int weight) {
		this.index = index;
		this.value = value;
		this.weight = weight;
	}

}
