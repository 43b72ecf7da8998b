/**
 * The gray level histogram of an image.
 */
public class Histogram {

	/**
	 * The share of the pixels at each gray level 0..255
	 */
	public double[] p = new double[256];

	private int min = 255;

	private int max = 0;

	/**
	 * @param argb
	 *            the pixels, gray being the mean of red, green and blue
	 */
	public Histogram(int[] argb) {
		for (int pixel : argb) {
			int gray = ((pixel & 0xff) + ((pixel & 0xff00) >> 8) + ((pixel & 0xff0000) >> 16)) / 3;
			p[gray]++;
			min = Math.min(min, gray);
			max = Math.max(max, gray);
		}
		for (int i = 0; i < p.length; i++) {
			p[i] /= argb.length;
		}
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

}
