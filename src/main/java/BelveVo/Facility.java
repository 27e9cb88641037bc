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
	public Facility(int index, float setup_cost, int capacity, Point point) {
		this.setup_cost = setup_cost;
		this.index= index;
		this.capacity = capacity;
		this.location = point;
	}
	

}
