import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * Shows an image unscaled at (0,0), with the borders and centroids of its regions.
 */
public class ImageView extends JComponent {

	private static final long serialVersionUID = 1L;

	private BufferedImage image;

	private Dimension maxSize;

	private List<Region> regions = new ArrayList<Region>();

	public ImageView(File file) {
		loadImage(file);
	}

	/**
	 * A blank image of the given size
	 */
	public ImageView(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	/**
	 * Reads a jpg, png or gif image.
	 */
	public void loadImage(File file) {
		try {
			image = ImageIO.read(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setMaxSize(Dimension maxSize) {
		this.maxSize = maxSize;
	}

	public int getImgWidth() {
		return image.getWidth();
	}

	public int getImgHeight() {
		return image.getHeight();
	}

	/**
	 * @return the ARGB pixels, row by row
	 */
	public int[] getPixels() {
		return image.getRGB(0, 0, getImgWidth(), getImgHeight(), null, 0, getImgWidth());
	}

	/**
	 * Shows the pixels as an image of a new size. Alpha is dropped, so 0x00000000 is drawn
	 * black.
	 */
	public void setPixels(int[] pixels, int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		revalidate();
		repaint();
	}

	public void setPixels(int[] pixels) {
		setPixels(pixels, getImgWidth(), getImgHeight());
	}

	public void setRegions(List<Region> regions) {
		this.regions = regions;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = new Dimension(getImgWidth(), getImgHeight());
		if (maxSize != null) {
			size.width = Math.min(size.width, maxSize.width);
			size.height = Math.min(size.height, maxSize.height);
		}
		return size;
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(image, 0, 0, null);
		for (Region region : regions) {
			Borders borders = region.getBorders();
			g.setColor(Color.RED);
			g.drawRect(borders.minX, borders.minY, borders.maxX - borders.minX, borders.maxY - borders.minY);
			g.setColor(Color.BLUE);
			g.fillRect(Math.round(region.getCentroid().x) - 1, Math.round(region.getCentroid().y) - 1, 3, 3);
		}
	}

}
