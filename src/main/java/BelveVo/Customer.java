package BelveVo;

/**
 * Customer class
 *
 */
public class Customer {

	public int index;//index
	public int demand;//demand 
	public Point location;//coordinate of customers
	public Customer(int index, int demand, Point point) {
		
		this.index= index;
		this.demand = demand;
		this.location = point;
	}
	

}
