import java.util.List;

/**
 * Class to get a Region's Moment.
 * 
 */
public class Moment {

	/**
	 * All pixels
	 */
	List<Pixel> pixels;

	/**
	 * The x-mean value
	 */
	float xDach;

	/**
	 * The y-mean value
	 */
	float yDach;

	/**
	 * Constructor.
	 * 
	 * @param pixels
	 */
	public Moment(List<Pixel> pixels) {
		this.pixels = pixels;
		// calculate x- and y-mean
		xDach = getM(1, 0) / getM(0, 0);
		yDach = getM(0, 1) / getM(0, 0);
	}

	/**
	 * Gets the Moment of specific expont.
	 * 
	 * @param p
	 * @param q
	 * @return
	 */
	public float getM(int p, int q) {
		float sum = 0;
		for (Pixel pixel : pixels) {
			sum += Math.pow(pixel.x, p) * Math.pow(pixel.y, q);
		}
		return sum;
	}

	/**
	 * Gets the zentral moment
	 * 
	 * @param p
	 * @param q
	 * @return
	 */
	public float getMu(int p, int q) {
		float sum = 0;
		for (Pixel pixel : pixels) {
			sum += Math.pow(pixel.x - xDach, p) * Math.pow(pixel.y - yDach, q);
		}
		return sum;
	}

	/**
	 * Gets the normed central moment
	 * 
	 * @param p
	 * @param q
	 * @return
	 */
	public float getMuDach(int p, int q) {
		return (float) (getMu(p, q) * Math.pow((1 / getM(0, 0)), (p + q + 2) / 2.0));
	}

}
