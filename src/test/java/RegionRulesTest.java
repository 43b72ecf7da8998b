/*
 * Checks the rules the window relies on: flood fill on a small grid, region lookup and colouring
 * through the Regionprocessor singleton, feature vector scale invariance and the three distance
 * choices.
 */
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;

/**
 * The rules that the window rests on: the fill, the region lookup, the drawing and the distance.
 */
public class RegionRulesTest {

	private static final int B = 0xFF000000;
	private static final int W = 0xFFFFFFFF;

	@org.junit.Test
	public void floodfillerJoinsDiagonalsInRowMajorOrder() {
		// Black pixels sit at (3,0), (0,1) and (1,2); the last two touch only diagonally yet form
		// one region, and the row-major scan reaches (3,0) first.
		int[] argb = { W, W, W, B,
				B, W, W, W,
				W, B, W, W };
		Floodfiller floodfiller = new Floodfiller(argb, 4, 3);
		floodfiller.depthFirst();
		List<Region> regions = floodfiller.getRegions();
		Assert.assertEquals(2, regions.size());
		Assert.assertEquals(1, regions.get(0).getPixels().size());
		Assert.assertEquals(3, regions.get(0).getPixels().get(0).x);
		Assert.assertEquals(2, regions.get(1).getPixels().size());
	}

	@org.junit.Test
	public void getRegionAndPixelArray() {
		Region outer = new Region();
		outer.add(new Pixel(0, 0));
		outer.add(new Pixel(4, 4));
		Region inner = new Region();
		inner.add(new Pixel(2, 2));
		Regionprocessor regionprocessor = Regionprocessor.getInstance();
		regionprocessor.setRegions(Arrays.asList(outer, inner));

		// (5,4) lies outside outer's box (0,0) to (4,4); (2,2) lies in both boxes and inner is
		// expected.
		Assert.assertNull(regionprocessor.getRegion(5, 4));
		Assert.assertSame(outer, regionprocessor.getRegion(4, 4));
		Assert.assertSame(inner, regionprocessor.getRegion(2, 2));

		inner.setActive(true);
		int[] pixels = regionprocessor.generatePixelArray(5, 5);
		// (0,0) belongs to the inactive outer region and gets 0x00000000, inner's active pixel is
		// green, and (1,0), in no region, is white.
		Assert.assertEquals(0x00000000, pixels[0]);
		Assert.assertEquals(0xFF00FF00, pixels[2 * 5 + 2]);
		Assert.assertEquals(0xFFFFFFFF, pixels[1]);
	}

	@org.junit.Test
	public void featureVectorIsScaleInvariant() {
		// The third-order invariant of a triangle stays the same when the triangle is twice as large.
		Assert.assertEquals(1, triangle(40).getAsArray()[2] / triangle(20).getAsArray()[2], 0.1);
	}

	private static FeatureVector triangle(int size) {
		Region region = new Region();
		// A right triangle of size * (size + 1) / 2 pixels, 210 for size 20.
		for (int x = 0; x < size; x++) {
			for (int y = 0; y <= x; y++) {
				region.add(new Pixel(x, y));
			}
		}
		region.calcProperties();
		return region.getFeatureVector();
	}

	@org.junit.Test
	public void distanceFollowsSelection() {
		Region region = new Region();
		region.add(new Pixel(0, 0));
		region.calcProperties();
		FeatureVector a = region.getFeatureVector();
		FeatureVector b = new FeatureVector(region);
		a.fv = new float[] { 0, 0, 0, 0, 0, 0, 0 };
		// For the difference (0.3, -0.4): choice 0 sums absolute values, 0.7; choice 1 sums
		// squares without a root, 0.25; choice 2 takes the largest, 0.4.
		b.fv = new float[] { 0.3f, -0.4f, 0, 0, 0, 0, 0 };
		Regionprocessor regionprocessor = Regionprocessor.getInstance();
		regionprocessor.setSelectedDistance(0);
		Assert.assertEquals(0.7f, a.distanceTo(b), 1e-6);
		regionprocessor.setSelectedDistance(1);
		Assert.assertEquals(0.25f, a.distanceTo(b), 1e-6);
		regionprocessor.setSelectedDistance(2);
		Assert.assertEquals(0.4f, a.distanceTo(b), 1e-6);
		// Restores choice 0, since the singleton's setting outlives this test.
		regionprocessor.setSelectedDistance(0);
	}

}
