package BelveVo;

/**
 * Point class
 *
 */
public class Point {

	public float x; //x coordinate
	public float y; //y coordinate
	
	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

}
