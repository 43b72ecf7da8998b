import java.util.List;

/**
 * The bounding box of a region: its smallest and largest x and y.
 */
public class Borders {

	public int minX = Integer.MAX_VALUE;

	public int minY = Integer.MAX_VALUE;

	public int maxX = Integer.MIN_VALUE;

	public int maxY = Integer.MIN_VALUE;

	/**
	 * Widens the box to hold all given pixels.
	 * 
	 * @param pixels
	 */
	public void generateBorders(List<Pixel> pixels) {
		for (Pixel pixel : pixels) {
			minX = Math.min(minX, pixel.x);
			minY = Math.min(minY, pixel.y);
			maxX = Math.max(maxX, pixel.x);
			maxY = Math.max(maxY, pixel.y);
		}
	}

	/**
	 * Checks if a point lies inside the box, its edges included.
	 */
	public boolean contains(int x, int y) {
		return x >= minX && x <= maxX && y >= minY && y <= maxY;
	}

}
