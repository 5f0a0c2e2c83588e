/*
 * Draws with GraphicsUtility on a 50 by 40 image and checks single pixels.
 */
package bellano.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsUtilityTest {

	/**
	 * A new TYPE_INT_RGB image is all black, which the selection test treats as untouched.
	 */
	private final BufferedImage image = new BufferedImage(50, 40, BufferedImage.TYPE_INT_RGB);
	private final Graphics g = image.getGraphics();

	@Test
	public void draw3DRectFramesTopLeftAndShadowsBottomRight() {
		// The rectangle spans x 10 to 39 and y 10 to 29, so width 30 ends at 10 + 30 - 1; top and
		// left take the first colour, bottom and right the second.
		GraphicsUtility.draw3DRect(g, 10, 10, 30, 20, Color.white, Color.gray);
		assertEquals(Color.white.getRGB(), image.getRGB(25, 10));
		assertEquals(Color.white.getRGB(), image.getRGB(10, 20));
		assertEquals(Color.gray.getRGB(), image.getRGB(25, 29));
		assertEquals(Color.gray.getRGB(), image.getRGB(39, 20));
	}

	@Test
	public void selectionRectIsDottedInsideItselfAndRestoresClip() {
		Rectangle clip = new Rectangle(0, 0, 45, 35);
		g.setClip(clip);
		Rectangle r = new Rectangle(10, 10, 30, 20);
		GraphicsUtility.drawSelectionRect(g, r, Color.white);

		assertEquals(clip, g.getClipBounds());
		// Pixel 10,10 is drawn and 17,10 on the same edge is not, which shows the line is dotted.
		assertEquals(Color.white.getRGB(), image.getRGB(10, 10));
		assertEquals(Color.black.getRGB(), image.getRGB(17, 10));
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) != Color.black.getRGB())
					assertTrue(x + "," + y + " lies outside", r.contains(x, y));
	}
}
