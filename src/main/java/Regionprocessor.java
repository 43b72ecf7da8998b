/*
 * Keeps the current region list and selected distance in one lazily created shared instance,
 * computes each region's properties when regions are set, finds the region under a point and
 * renders regions into an ARGB pixel array.
 */
import java.util.Arrays;
import java.util.List;

public class Regionprocessor {
	
	List<Region> regions;
	
	public int selectedDistance = 0;

	private static Regionprocessor instance;
	
	private Regionprocessor(){}
	
	public static Regionprocessor getInstance(){
		if(instance == null){
			instance = new Regionprocessor();
		}
		return instance;
	}

	/**
	 * Set the regions and analyse their borders and centroids
	 * @param regions
	 */
	public void setRegions(List<Region> regions) {
		this.regions = regions;
		for (Region region : this.regions) {
			region.calcProperties();
		}
	}
		
	public List<Region> getRegions() {
		return regions;
	}
	
	/**
	 * Starts all white, then paints active region pixels opaque green and the rest 0x00000000;
	 * every pixel must lie inside the given size.
	 */
	public int[] generatePixelArray(int imgWidth, int imgHeight){
		int[] pixels = new int[imgHeight*imgWidth];
		Arrays.fill(pixels, 0xFFFFFFFF);
		for(Region region: regions){
			for(Pixel pixel: region.getPixels()){
				if(region.isActive()){
					pixels[pixel.x + pixel.y*imgWidth] = 0xFF00FF00;
				}
				else {
					pixels[pixel.x + pixel.y*imgWidth] = 0x00000000;
				}
			}
		}
		return pixels;
	}
	
	/**
	 * Scans every region and returns the last one whose borders contain the point, or null if none
	 * does.
	 */
	public Region getRegion(int x, int y) {
		Region regionReturn = null;
		for(Region region: regions){
			if(region.getBorders().contains(x, y)){
				regionReturn = region;
			}
		}
		return regionReturn;
	}
	
	public void deactivateRegions(){
		for(Region region: regions){
			region.setActive(false);
		}
	}

	public void setSelectedDistance(int selectedDistance) {
		this.selectedDistance = selectedDistance;
	}
	
	public int getSelectedDistance() {
		return selectedDistance;
	}
}
