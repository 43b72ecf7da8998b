/*
 * Starts the application through main, takes the showing frame and finds its view, table, combo
 * box, open button and sliders by type. Each test drives these controls on the event dispatch
 * thread and reads results from the Regionprocessor singleton, the view's pixels and the table;
 * the frame is disposed after every test.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the window as main starts it, with text.png in the working directory.
 */
public class ImageRegionsApplicationTest {

	private static final int GREEN = 0xFF00FF00;
	private static final int BLACK = 0xFF000000;
	private static final int WHITE = 0xFFFFFFFF;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Frame frame;
	private ImageView view;
	private JTable table;
	private JComboBox<?> distance;
	private JSlider threshold, variance;
	private JButton open;

	@Before
	public void start() throws Exception {
		ImageRegionsApplication.main(new String[0]);
		// An empty task returns only after every event queued before it has run, so frames are
		// scanned after pending work.
		SwingUtilities.invokeAndWait(() -> {});
		// The last showing frame wins; frames of earlier tests were disposed in stop and no longer
		// show.
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing()) {
				frame = f;
			}
		}
		view = find(frame, ImageView.class).get(0);
		table = find(frame, JTable.class).get(0);
		distance = find(frame, JComboBox.class).get(0);
		open = find(frame, JButton.class).get(0);
		for (JSlider slider : find(frame, JSlider.class)) {
			// The slider whose maximum is 255 is the gray threshold; any other is taken as
			// variance.
			if (slider.getMaximum() == 255) {
				threshold = slider;
			} else {
				variance = slider;
			}
		}
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@org.junit.Test
	public void startClickAndThreshold() throws Exception {
		// 1. text.png "ABC abc ABC" shows nine black regions and an empty table.
		Assert.assertEquals("Image Region Detection - Alex Example - text.png", frame.getTitle());
		List<Region> regions = sortedRegions();
		Assert.assertEquals(9, regions.size());
		for (Region region : regions) {
			Assert.assertEquals(BLACK, color(region));
		}
		Assert.assertEquals(0, table.getRowCount());

		// 2. A click on the first A turns both A green and shows its seven values.
		Region a = regions.get(0);
		click(a.getCentroid().x, a.getCentroid().y);
		for (Region region : regions) {
			// Sorted by left edge, index 6 is the first letter of the second ABC, the other A.
			boolean isA = region == a || region == regions.get(6);
			Assert.assertEquals(isA ? GREEN : BLACK, color(region));
		}
		Assert.assertEquals(7, table.getRowCount());
		Assert.assertEquals(a.getFeatureVector().getAsArray()[6], table.getValueAt(6, 0));
		// A click at (0,0), outside every letter, clears the selection and the table.
		click(0, 0);
		Assert.assertEquals(BLACK, color(a));
		Assert.assertEquals(0, table.getRowCount());

		// 4. The threshold applies when the slider is released: at 0 no pixel is black.
		onEdt(() -> {
			// While the slider is adjusting, a new value is not applied, so the nine regions stay.
			threshold.setValueIsAdjusting(true);
			threshold.setValue(0);
		});
		Assert.assertEquals(9, Regionprocessor.getInstance().getRegions().size());
		// Releasing applies value 0, which leaves no region and every pixel white.
		onEdt(() -> threshold.setValueIsAdjusting(false));
		Assert.assertEquals(0, Regionprocessor.getInstance().getRegions().size());
		for (int pixel : view.getPixels()) {
			Assert.assertEquals(WHITE, pixel);
		}
		// Without the adjusting flag the value applies at once, and 128 gives back the nine
		// letters.
		onEdt(() -> threshold.setValue(128));
		Assert.assertEquals(9, Regionprocessor.getInstance().getRegions().size());
	}

	@org.junit.Test
	public void openAndDistance() throws Exception {
		// 5. Cancel changes nothing; an approved image is shown with its size and regions.
		int[] before = view.getPixels();
		chooseFile(null);
		Assert.assertArrayEquals(before, view.getPixels());
		Assert.assertTrue(frame.getTitle().endsWith("text.png"));

		// A 10x10 square and a 10x13 rectangle: L1 0.0081, L2 0.00004, L-infinity 0.0062.
		BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 40);
		g.setColor(Color.BLACK);
		g.fillRect(5, 5, 10, 10);
		g.fillRect(30, 5, 10, 13);
		File file = folder.newFile("shapes.png");
		ImageIO.write(image, "png", file);
		chooseFile(file);
		Assert.assertEquals("Image Region Detection - Alex Example - shapes.png", frame.getTitle());
		Assert.assertEquals(60 * 40, view.getPixels().length);
		Assert.assertEquals(60, view.getPreferredSize().width);
		List<Region> regions = sortedRegions();
		Assert.assertEquals(2, regions.size());

		// 3. Distance and variance re-evaluate the last click at once.
		click(8, 8);
		Region rectangle = regions.get(1);
		Assert.assertEquals(GREEN, color(rectangle));
		onEdt(() -> distance.setSelectedIndex(2));
		// At variance 5 the L-infinity distance 0.0062 is too far.
		onEdt(() -> variance.setValue(5));
		Assert.assertEquals(BLACK, color(rectangle));
		// L2 0.00004 is within reach at variance 5.
		onEdt(() -> distance.setSelectedIndex(1));
		Assert.assertEquals(GREEN, color(rectangle));
		// L1 0.0081 is too far at variance 5.
		onEdt(() -> distance.setSelectedIndex(0));
		Assert.assertEquals(BLACK, color(rectangle));
		// Raising variance to 9 admits L1 0.0081; the clicked square stays green.
		onEdt(() -> variance.setValue(9));
		Assert.assertEquals(GREEN, color(rectangle));
		Assert.assertEquals(GREEN, color(regions.get(0)));
	}

	/**
	 * Presses "Bild Öffnen" and approves the file in the dialog, or cancels it for null.
	 */
	private void chooseFile(File file) throws Exception {
		// invokeLater, not invokeAndWait, because a modal dialog opened by the click would block
		// invokeAndWait until it closes.
		SwingUtilities.invokeLater(open::doClick);
		JFileChooser chooser = null;
		// Polls every 100 ms for at most 100 rounds, about ten seconds, for a showing window
		// besides the frame that holds a file chooser.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window != frame && !find(window, JFileChooser.class).isEmpty()) {
					chooser = find(window, JFileChooser.class).get(0);
				}
			}
		}
		// An effectively final copy, as the lambdas below require.
		final JFileChooser shown = chooser;
		if (file == null) {
			onEdt(shown::cancelSelection);
		} else {
			onEdt(() -> {
				shown.setSelectedFile(file);
				shown.approveSelection();
			});
		}
		// Waits until events queued by the approve or cancel have run before callers assert.
		onEdt(() -> {});
	}

	private List<Region> sortedRegions() {
		// Copies the list so sorting leaves the processor's own list alone; ties keep their order
		// because List.sort is stable.
		List<Region> regions = new ArrayList<Region>(Regionprocessor.getInstance().getRegions());
		regions.sort(Comparator.comparingInt(region -> region.getBorders().minX));
		return regions;
	}

	private int color(Region region) {
		// Row-major index x + y * width matches getPixels' row-by-row order; a region's first
		// pixel stands for its colour.
		Pixel pixel = region.getPixels().get(0);
		return view.getPixels()[pixel.x + pixel.y * view.getImgWidth()];
	}

	private void click(float x, float y) throws Exception {
		// Sends only a MOUSE_CLICKED with click count 1 and button 1, rounded to whole pixels,
		// straight to the view.
		onEdt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0,
				Math.round(x), Math.round(y), 1, false, MouseEvent.BUTTON1)));
	}

	private static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/**
	 * Depth-first in component order; a match is not searched inside, so get(0) is the first match
	 * of that walk.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			} else if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

}
