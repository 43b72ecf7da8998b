/*
 * Collects the pixels of one connected region and, once calcProperties runs, derives its borders,
 * centroid and shape feature vector from them; the active flag marks regions to draw highlighted.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * A collection of pixels
 *
 */
public class Region {
	
	private List<Pixel> pixels = new ArrayList<Pixel>();
	
	private Borders borders;
	
	private Centroid centroid;
	
	private boolean isActive;
	
	private FeatureVector featureVector;

	/**
	 * Adds a pixel to the region
	 */
	public void add(Pixel pixel) {
		pixels.add(pixel);
	}

	/**
	 * Must run after all pixels are added; until then borders, centroid and feature vector stay
	 * null.
	 */
	public void calcProperties() {
		this.borders = new Borders();
		this.borders.generateBorders(pixels);
		this.calcCentroid();
		this.featureVector = new FeatureVector(this);
	}
	
	private void calcCentroid() {
		float x = 0;
		float y = 0;
		for(Pixel pixel: pixels){
			x+=pixel.x;
			y+=pixel.y;
		}
		// Mean of the pixel coordinates, e.g. pixels (0,0) and (2,4) give (1,2); an empty region
		// yields NaN.
		centroid = new Centroid(x/pixels.size(), y/pixels.size());
	}

	public List<Pixel> getPixels() {
		return pixels;
	}

	public Centroid getCentroid() {
		return centroid;
	}

	public void setActive(boolean active) {
		isActive = active;
	}
	
	public boolean isActive(){
		return isActive;
	}
	
	public Borders getBorders(){
		return borders;
	}
	
	public class Centroid {
		
		public float x;
		
		public float y;

		public Centroid(float x, float y){
			this.x = x;
			this.y = y;
		}
		
	}

	public FeatureVector getFeatureVector() {
		return featureVector;
	}

	
}
