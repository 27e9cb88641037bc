package BelveVo;

/**
 * Customer class
 *
 */
public class Customer {

	public int index;//index
	public int demand;//demand 
	public Point location;//coordinate of customers
	/**
	 * num is stored as the index and coverage as the demand.
	 */
	public Customer(int num, int coverage, Point point) {
		
		this.index= num;
		this.demand = coverage;
		this.location = point;
	}
	

}
