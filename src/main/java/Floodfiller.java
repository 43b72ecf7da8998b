import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * A Floodfiller Algorithm that fetches pixel based (x,y) Points and connects
 * them by 8-Neiborhood.
 */
public class Floodfiller {

	/*
	 * The image colored black/white
	 * 0 = White
	 * 1 = Black
	 * > 1 = label of an already found region
	 */
	private int[] values;

	/**
	 * The height of the image
	 */
	private int height;
	
	/**
	 * The width of the image
	 */
	private int width;
	
	/**
	 * Check if were at the border of the image
	 */
	private boolean isBorderCheck = true;
	
	/**
	 * List of the found regions
	 */
	private List<Region> regions;

	/**
	 * Constructor The Floodfiller
	 * 
	 * @param argb
	 * @param width
	 * @param height
	 */
	public Floodfiller(int[] argb, int width, int height) {
		// The array is not copied. preProcessImage overwrites it with 0/1 and depthFirst
		// overwrites it with labels, so callers pass a copy.
		this.values = argb;
		this.height = height;
		this.width = width;
		regions = new ArrayList<Region>();
		// get the array to suitable values
		preProcessImage();
	}

	
	/**
	 *  Generate field of relevant Pixels: 
	 *  0 = White and 
	 *  1 = Black
	 */
	public void preProcessImage() {
		for (int i = 0; i < values.length; i++) {
			// -1 is opaque white 0xFFFFFFFF. Every other colour becomes foreground 1.
			if (values[i] == -1) {
				values[i] = 0;
			}
			else{
				values[i] = 1;
			}
		}
	}
	
	
	/**
	 *  Depth-first search algorithm for an image
	 */
	public void depthFirst() {
		// Labels start at 2 because 0 and 1 already mean background and unvisited foreground. m
		// grows once per region, so regions are listed in row-major order of their first pixel.
		int m = 2;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				/* treat all black pixels */
				if (values[y * width + x] == 1) {
					Region region = new Region();
					/* initialize stack */
					Stack<Pixel> stack = new Stack<Pixel>();
					/* get current pixel */
					stack.push(new Pixel(x, y));
					/* check all black neighbours and add to region until stack is empty */
					while (!stack.isEmpty()) {
						/* get current pixel */
						Pixel current = stack.pop();
						/* mark current pixel as visited */
						if ((current.x >= 0 && current.x < width
								&& current.y >= 0 && current.y < height)) {
							// A pixel can be pushed several times before it is popped. Rechecking
							// for 1 adds it to the region only once.
							if (values[current.y * width + current.x] == 1) {
								/* add to current region */
								region.add(current);
								// Relabelling marks the pixel as visited. This ends the search and
								// keeps the outer scan from starting a second region here.
								values[current.y * width + current.x] = m;
								/* get all 8 neighbours */
								// x+1 / y
								addToStack(stack, current.x + 1, current.y);
								// x / y+1
								addToStack(stack, current.x, current.y + 1);
								// x / y-1
								addToStack(stack, current.x, current.y - 1);
								// x-1 / y
								addToStack(stack, current.x - 1, current.y);
								
								// x+1 / y+1
								addToStack(stack, current.x + 1, current.y + 1);
								// x-1 / y+1
								addToStack(stack, current.x - 1, current.y + 1);
								// x+1 / y-1
								addToStack(stack, current.x + 1, current.y - 1);
								// x-1 / y-1
								addToStack(stack, current.x - 1, current.y - 1);
							}
						}
					}
					/* add region to all regions */
					regions.add(region);
					/* increment */
					m++;
				}
			}
		}
	}
	
	/**
	 *  add a new pixel to a region if it is inside the image
	 * 
	 * @param s
	 * @param x
	 * @param y
	 */
	private void addToStack(Stack<Pixel> s, int x, int y) {
		// isBorderCheck is always true here. Without it, out-of-range and already-labelled pixels
		// would be pushed and then dropped by the checks in depthFirst.
		if(isBorderCheck) {
			if (x >= 0 && x < width && y >= 0 && y < height) {
				if (values[y * width + x] == 1) {
					s.push(new Pixel(x, y));
				}
			}
		}
		else {
			s.push(new Pixel(x, y));
		}
	}
	
	/**
	 * Gets a random Color (ARGB)
	 * 
	 * @return
	 */
	private int generateRandomColor() {
		return (255 << 24) | (int) (Math.random() * 255) << 16 | (int) (Math.random()*255) << 8 | (int) (Math.random()*255);
	}

	public List<Region> getRegions() {
		return regions;
	}

}
