package BelveVo;

/**
 * 
 * Facility class
 *
 */
public class Facility {

	public int index;  //index
	public int capacity; //capacity
	public float setup_cost; //setup cost
	public Point location; //coordinate of facility
	/**
	 * Arguments come as index, cost, coverage; coverage is stored as the capacity.
	 */
	public Facility(int indx, float cost, int coverage, Point point) {
		this.setup_cost = cost;
		this.index= indx;
		this.capacity = coverage;
		this.location = point;
	}
	

}
