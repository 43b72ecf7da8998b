/**
 * A pixel position (x,y) in the image.
 */
public class Pixel {

	public int x;

	public int y;

	public Pixel(int x, int y) {
		this.x = x;
		this.y = y;
	}

}
