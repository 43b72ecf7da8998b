/**
 * Iterative ISODATA threshold selection on a histogram.
 */
public abstract class IsoData {

    private static final int ITERATIONS = 10;

    /* Get the ISODATA threshold value */
    public static int getThreshold(Histogram histo) {
        // Starts midway between min and max, then runs exactly ten passes setting the threshold to
        // the mean of the two class means, with no convergence test.
        int threshold = (histo.getMax() + histo.getMin()) / 2;

        // Class probabilities and means below and above the threshold
        double pa, pb, ma, mb;

        for (int iterations = 0; iterations < ITERATIONS; iterations++) {

            // Calculate pa, pb, ma, and mb
            pa = 0.0;
            ma = 0.0;

            for (int i = 0; i < threshold; i++) {
                pa += histo.p[i];
                ma += (i * histo.p[i]);
            }

            // An empty lower class gives 0/0 = NaN. The cast to int then turns the new threshold
            // into 0.
            ma /= pa;

            pb = 0.0;
            mb = 0.0;

            for (int i = threshold; i <= 255; i++) {
                pb += histo.p[i];
                mb += (i * histo.p[i]);
            }

            mb /= pb;

            threshold = (int)((ma + mb) / 2.0);

        }
        return threshold;
    }

}
