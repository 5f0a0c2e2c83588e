/*
 * Paints a 100 by 10 ProgressBar into an image and reads pixels back; each colour the bar may use
 * is set to a distinct one, so a pixel shows which part drew it: red fill, green background and
 * four border shades.
 */
package bellano.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ProgressBarTest {

	private final ColorManager colors = new ColorManager();
	private final ProgressBar bar = new ProgressBar();

	public ProgressBarTest() {
		colors.clrActiveCaption = Color.red;
		colors.clrControlLightHighlight = Color.white;
		colors.clrControlHighlight = Color.yellow;
		colors.clrControlShadow = Color.gray;
		colors.clrControlDarkShadow = Color.black;
		bar.setColorManager(colors);
		bar.setBackground(Color.green);
		bar.setSize(100, 10);
	}

	private BufferedImage paint() {
		BufferedImage image = new BufferedImage(100, 10, BufferedImage.TYPE_INT_RGB);
		bar.paint(image.getGraphics());
		return image;
	}

	private static void assertPixel(Color expected, BufferedImage image, int x, int y) {
		assertEquals("pixel " + x + "," + y, expected.getRGB(), image.getRGB(x, y));
	}

	@Test
	public void smoothFillIsPositionWithinRange() {
		bar.setStyle(ProgressBar.PBS_SMOOTH);
		bar.setRange(50, 150);
		assertPixel(Color.green, paint(), 0, 5);

		// 100 lies halfway through 50 to 150, so 50 of the 100 pixels fill: x 0 to 49 red, x 50
		// green.
		bar.setPos(100);
		BufferedImage image = paint();
		assertPixel(Color.red, image, 49, 5);
		assertPixel(Color.green, image, 50, 5);
	}

	@Test
	public void blockStyleLeavesGapsBetweenBlocks() {
		bar.setStyle(0);
		bar.setPos(100);
		BufferedImage image = paint();
		// Red at 15 and 18 with green at 17 shows a gap between two blocks.
		assertPixel(Color.red, image, 15, 5);
		assertPixel(Color.green, image, 17, 5);
		assertPixel(Color.red, image, 18, 5);
	}

	@Test
	public void clientEdgeDrawsBorderInManagerColors() {
		bar.setStyle(ProgressBar.WS_CLIENTEDGE | ProgressBar.PBS_SMOOTH);
		BufferedImage image = paint();
		// The top rows take shadow then dark shadow, the bottom rows light highlight then
		// highlight, leaving the inside green.
		assertPixel(Color.gray, image, 50, 0);
		assertPixel(Color.black, image, 50, 1);
		assertPixel(Color.white, image, 50, 9);
		assertPixel(Color.yellow, image, 50, 8);
		assertPixel(Color.green, image, 50, 5);

		bar.setStyle(ProgressBar.PBS_SMOOTH);
		assertPixel(Color.green, paint(), 50, 0);
	}
}
