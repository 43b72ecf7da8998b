import org.junit.Assert;

public class IsoDataTest {

	@org.junit.Test
	public void thresholdOfHistogramFromPixels() {
		// Black and white only: the upper class must include gray level 255.
		int[] blackWhite = { 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF };
		Assert.assertEquals(127, IsoData.getThreshold(new Histogram(blackWhite)));

		// Gray 30 (one pixel) and 210 (three pixels) lie between, the threshold too.
		int[] twoGrays = { 0xFF1E1E1E, 0xFFD2D2D2, 0xFFD2D2D2, 0xFFD2D2D2 };
		int threshold = IsoData.getThreshold(new Histogram(twoGrays));
		Assert.assertTrue("" + threshold, threshold > 30 && threshold < 210);
	}

}
