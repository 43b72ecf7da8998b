/**
 * The seven moment invariants of a region, used to compare regions by shape.
 */
public class FeatureVector {

	/**
	 * Holds the seven invariants computed once in the constructor; getAsArray hands out this same
	 * array, so changing it changes later distances.
	 */
	float[] fv;

	/**
	 * @param region
	 */
	public FeatureVector(Region region) {
		fv = calcFeatureVector(region);
	}

	/**
	 * Builds a Moment from the region's pixels and reads its normalized central moments into mu,
	 * indexed as mu[p][q]; all 16 orders up to 3 are filled, though only those with p + q of 2 or
	 * 3 feed the formulas below.
	 */
	public float[] calcFeatureVector(Region region) {
		float[] fv = new float[7];
		Moment m = new Moment(region.getPixels());
		float[][] mu = new float[4][4];
		for (int i = 0; i < mu.length; i++) {
			for (int j = 0; j < mu.length; j++) {
				mu[i][j] = m.getMuDach(i, j);
			}
		}
		// calculate the features
		fv[0] = mu[2][0] + mu[0][2];
		fv[1] = (float) (Math.pow(mu[2][0] - mu[0][2], 2) + 4 * Math.pow(
				mu[1][1], 2));
		fv[2] = (float) (Math.pow((mu[3][0] - 3 * mu[1][2]), 2) + Math.pow(
				(3 * mu[2][1] - mu[0][3]), 2));
		fv[3] = (float) (Math.pow((mu[3][0] + mu[1][2]), 2) + Math.pow(
				(mu[2][1] + mu[0][3]), 2));
		fv[4] = (float) ((mu[3][0] - 3 * mu[1][2])
				* (mu[3][0] + mu[1][2])
				* (Math.pow((mu[3][0] + mu[1][2]), 2) - 3 * Math.pow(
						(mu[2][1] + mu[0][3]), 2)) + (3 * mu[2][1] - mu[0][3])
				* (mu[2][1] + mu[0][3])
				* (3 * Math.pow((mu[3][0] + mu[1][2]), 2) - Math.pow(
						(mu[2][1] + mu[0][3]), 2)));
		fv[5] = (float) ((mu[2][0] - mu[0][2])
				* (Math.pow((mu[3][0] + mu[1][2]), 2) - Math.pow(
						(mu[2][1] + mu[0][3]), 2)) + 4 * mu[1][1]
				* (mu[3][0] + mu[1][2]) * (mu[2][1] + mu[0][3]));
		fv[6] = (float) ((3 * mu[2][1] - mu[0][3])
				* (mu[3][0] + mu[1][2])
				* (Math.pow((mu[3][0] + mu[1][2]), 2) - 3 * Math.pow(
						(mu[2][1] + mu[0][3]), 2)) + (3 * mu[1][2] - mu[3][0])
				* (mu[2][1] + mu[0][3])
				* (3 * Math.pow((mu[3][0] + mu[1][2]), 2) - Math.pow(
						(mu[2][1] + mu[0][3]), 2)));
		return fv;
	}

	public float[] getAsArray() {
		return fv;
	}

	public float distanceTo(FeatureVector other) {
		float[] otherFV = other.getAsArray();
		float distance = 0;

		// The index comes from the shared Regionprocessor and matches the combo box order: 0 for
		// L1, 1 for L2, 2 for L-infinity; any other value leaves the distance at 0.
		switch (Regionprocessor.getInstance().getSelectedDistance()) {
		case 0:
			distance = getL1Distance(fv, otherFV);
			break;
		case 1:
			distance = getL2Distance(fv, otherFV);
			break;
		case 2:
			distance = getLInfinityDistance(fv, otherFV);
			break;
		}
		return distance;
	}

	/**
	 * Sums squared component differences, so differences of 3 and 4 give 9 + 16 = 25.
	 */
	private float getL2Distance(float[] val1, float[] val2) {
		float dist = 0;
		for (int i = 0; i < val2.length; i++) {
			float buff = val1[i] - val2[i];
			dist += buff * buff;
		}
		return dist;
	}

	private float getL1Distance(float[] val1, float[] val2) {
		float dist = 0;
		for (int i = 0; i < val2.length; i++) {
			dist += Math.abs(val1[i] - val2[i]);
		}
		return dist;
	}

	/**
	 * Keeps the largest absolute component difference; for differences 0.2, 0.5 and 0.1 it returns
	 * 0.5.
	 */
	private float getLInfinityDistance(float[] val1, float[] val2) {
		float dist = 0;
		float max = Float.MIN_VALUE;
		for (int i = 0; i < val2.length; i++) {
			float value = Math.abs(val1[i] - val2[i]);
			if (value > max) {
				max = value;
				dist = value;
			}
		}
		return dist;
	}

}
