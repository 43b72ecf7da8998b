import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Simple Frame with some Controls to open and process images.
 *
 */
public class ImageRegionsApplication extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final int border = 10;
	private static final int maxWidth = 1000;
	private static final int maxHeight = 800;
	private static final File openPath = new File(".");
	private static final String title = "Image Region Detection";
	private static final String author = "Alex Example";
	/**
	 * Read relative to the working directory. If it cannot be read, a file dialog opens instead.
	 */
	private static final String initalOpen = "text.png";

	private static JFrame frame;
	private JTable jTable;
	private FeatureVectorTableModel featureVectorTableModel;
	private float variance = 0.01f;
	private int threshold = 128;
	private Pixel lastClick = new Pixel(0, 0);
	
	private ImageView srcView, dstView; // Source and Image Panels

	public ImageRegionsApplication() {
		super(new BorderLayout(border, border));

		// Loading test image by default
		File input = new File(initalOpen);
		if (!input.canRead()) {
			input = openFile();
		}
		
		// Source image
		srcView = new ImageView(input);
		srcView.setMaxSize(new Dimension(maxWidth, maxHeight));

		// Image view
		dstView = new ImageView(srcView.getImgWidth(), srcView.getImgHeight());
		dstView.setMaxSize(new Dimension(maxWidth, maxHeight));

		dstView.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// The click is stored so that changing the distance or the variance re-evaluates
				// the same point.
				lastClick = new Pixel(e.getX(), e.getY());
				onImageClicked();
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {
			}
		});
		
		// Table als JTable
		featureVectorTableModel = new FeatureVectorTableModel();
		jTable = new JTable(featureVectorTableModel);

		// Open Button
		JButton load = new JButton("Bild Öffnen");
		load.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				File input = openFile();
				if (input != null) {
					srcView.loadImage(input);
					srcView.setMaxSize(new Dimension(maxWidth, maxHeight));
					dstView.setMaxSize(new Dimension(maxWidth, maxHeight));
					processImage();
				}
			}
		});

		// Chose distance algorithm
		String[] distanceNames = { "L 1", "L 2", "L Infinity"};
		final JComboBox<String> distanceComboBox = new JComboBox<String>(
				distanceNames);
		distanceComboBox.setSelectedIndex(0);
		distanceComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Regionprocessor.getInstance().setSelectedDistance(distanceComboBox.getSelectedIndex());
				onImageClicked();
			}
		});

		// Slider steps are thousandths: 0..200 maps to a variance of 0.0..0.2, and the start value
		// 10 gives the field's default of 0.01.
		final JSlider varianceSlider = new JSlider(0, 200, 10);
		varianceSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				variance = varianceSlider.getValue() / 1000f;
				onImageClicked();
			}
		});
		varianceSlider.setMajorTickSpacing(10);
		varianceSlider.setMinorTickSpacing(5);
		varianceSlider.setPaintTicks(true);

		
		// Chose binarization threshold
		final JSlider thresholdSlider = new JSlider(0, 255, threshold);
		thresholdSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				JSlider source = (JSlider) e.getSource();
				// The image is only rebuilt once dragging stops, because processImage redoes
				// binarization, the fill and all features. The variance slider reacts at once
				// because it only recolours regions.
				if (!source.getValueIsAdjusting()) {
					threshold = source.getValue();
					processImage();
				}
			}
		});
		thresholdSlider.setMajorTickSpacing(64);
		thresholdSlider.setMinorTickSpacing(16);
		thresholdSlider.setPaintTicks(true);
		
		// Parameter Panel
		JPanel controls = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Default constraints place each control to the right of the previous one in a single row,
		// each with a left gap of border.
		c.insets = new Insets(0, border, 0, 0);
		controls.add(load, c);
		controls.add(new JLabel("Threshold:"), c);
		controls.add(thresholdSlider, c);
		controls.add(new JLabel("Distance:"), c);
		controls.add(distanceComboBox, c);
		controls.add(new JLabel("Variance:"), c);
		controls.add(varianceSlider, c);

		JPanel images = new JPanel(new FlowLayout());
		images.add(dstView);

		add(controls, BorderLayout.NORTH);
		add(images, BorderLayout.CENTER);
		add(jTable, BorderLayout.EAST);
		setBorder(BorderFactory.createEmptyBorder(border, border, border,
				border));

		// Process image
		processImage();
	}

	private File openFile() {
		// Open file dialog
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"Images (*.jpg, *.png, *.gif)", "jpg", "png", "gif");
		chooser.setFileFilter(filter);
		chooser.setCurrentDirectory(openPath);
		int ret = chooser.showOpenDialog(this);
		if (ret == JFileChooser.APPROVE_OPTION) {
			frame.setTitle(title + " - " + author + " - " + chooser.getSelectedFile().getName());
			return chooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	private static void createAndShowGUI() {

		// Create and set up the window.
		frame = new JFrame(title + " - " + author
				+ " - " + initalOpen);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Create and set up the content pane.
		JComponent newContentPane = new ImageRegionsApplication();
		newContentPane.setOpaque(true); // content panes must be opaque
		frame.setContentPane(newContentPane);
		// Display the window.
		frame.pack();
		Toolkit toolkit = Toolkit.getDefaultToolkit();
	    Dimension screenSize = toolkit.getScreenSize();
	    // Centres the window. For example, a 1920-pixel-wide screen and a 1000-pixel frame give x
	    // = 460.
	    frame.setLocation((screenSize.width-frame.getWidth())/2,(screenSize.height-frame.getHeight())/2);
		frame.setVisible(true);
	}

	/**
	 * Main Method
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Schedule a job for the event-dispatching thread:
		// creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				createAndShowGUI();
			}
		});
	}
	
	
	/**
	 * process the image and call the floodfill method
	 */
	protected void processImage() {
		/* get some parameters of the original picture */
		int width = srcView.getImgWidth();
		int height = srcView.getImgHeight();
		int[] srcPixels = srcView.getPixels();
		/* hard copy the pixel field of the src view to not alter the original pixel field */
		int[] copyOfPixels = Arrays.copyOf(srcPixels, srcPixels.length);
		/* binarize image pixels */
		binarize(copyOfPixels, threshold);
		/* start the floodfiller */
		Floodfiller floodfiller = new Floodfiller(copyOfPixels, width, height);
		/* do the depth first floodfiller algorithmn */
		floodfiller.depthFirst();
		/* get the regionprocessor and set the regions */
		Regionprocessor regionprocessor = Regionprocessor.getInstance();
		// setRegions computes borders, centroids and features. It must run before getRegion,
		// distanceTo or generatePixelArray use the regions. New regions start inactive and are
		// drawn black.
		regionprocessor.setRegions(floodfiller.getRegions());
		dstView.setRegions(regionprocessor.getRegions());
		int[] dstPixels = regionprocessor.generatePixelArray(srcView.getImgWidth(), srcView.getImgHeight());
		dstView.setPixels(dstPixels, width, height);
		/* set ui to new picture size */
		frame.pack();
	}
	
	
	/**
	 * Clicking on the image.
	 */
	private void onImageClicked() {
		Regionprocessor regionprocessor = Regionprocessor.getInstance();
		// null when the click falls inside no region's Borders.
		Region regionFound = regionprocessor.getRegion(lastClick.x, lastClick.y);
		if (regionFound != null) {
			// found valid region --> deactivate and check if a region has to be activated
			regionprocessor.deactivateRegions();
			// check if the other regions are in the variance
			for (Region region: regionprocessor.getRegions()) {
				// The clicked region is compared with itself too. Its distance is 0, so it is
				// highlighted whenever variance is at least 0.
				float distance = regionFound.getFeatureVector().distanceTo(region.getFeatureVector());
				if(distance <= variance){
					region.setActive(true);
				}
			}
			// Show the found region's feature vector in the UI
			featureVectorTableModel.setFeatureVector(regionFound.getFeatureVector().getAsArray());
		} else {
			// no region in selection --> deactivate all
			regionprocessor.deactivateRegions();
			featureVectorTableModel.resetData();
		}
		/* Update the drawing.*/
		dstView.setPixels(regionprocessor.generatePixelArray(dstView.getImgWidth(), dstView.getImgHeight()));
		dstView.revalidate();
		dstView.repaint();
	}

	void binarize(int[] pixels, int threshold) {
		for (int i = 0; i < pixels.length; i++) {
			// Gray is the mean of the blue, green and red bytes, and alpha is ignored. For
			// example, 0xFF808080 gives (128+128+128)/3 = 128, and with threshold 128 it becomes
			// white, since only values below the threshold turn black.
			int gray = ((pixels[i] & 0xff)+((pixels[i] & 0xff00) >> 8)+((pixels[i] & 0xff0000) >> 16))/3;
			pixels[i] = (gray < threshold) ? 0xFF000000: 0xFFFFFFFF;
		}
	}
	
}
