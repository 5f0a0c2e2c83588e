package bellano.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Utility class for graphic routines
 */
public class GraphicsUtility {

	/**
	 * Draw a 3D rectangle with two colors
	 * @param g graphics context
	 * @param x rectangle origin x
	 * @param y rectangle origin y
	 * @param width rectangle width
	 * @param height rectangle height
	 * @param clrFrame color of the frame
	 * @param clrShadow color of the shadow
	 */
	public static final void draw3DRect(Graphics g, int x, int y, int width, int height, Color clrFrame, Color clrShadow) {
		// Top and left edges in clrFrame, then bottom and right in clrShadow. The shadow is drawn
		// last, so it wins at the shared corners. The -1 accounts for drawLine including both end
		// points.
		g.setColor(clrFrame);
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x, y, x, y + height - 1);
		g.setColor(clrShadow);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
	}

	/**
	 * Draw a 3D rectangle with four colors
	 * @param g graphics context
	 * @param x rectangle origin x
	 * @param y rectangle origin y
	 * @param width rectangle width
	 * @param height rectangle height
	 * @param clr1 outer color of the shadow
	 * @param clr2 inner color of the shadow
	 * @param clr3 outer color of the frame
	 * @param clr4 inner color of the frame
	 */
	public static final void draw3DRect(Graphics g, int x, int y, int width, int height, Color clr1, Color clr2, Color clr3, Color clr4) {
		// Outer ring first, then an inner ring inset 1 px. Top and left use clr3 and clr4, bottom
		// and right use clr1 and clr2.
		g.setColor(clr3);
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x, y, x, y + height - 1);
		g.setColor(clr1);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x + width - 1, y + height - 1, x, y + height - 1);
		g.setColor(clr4);
		g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
		g.setColor(clr2);
		g.drawLine(x + width - 2, y + 1, x + width - 2, y + height - 2);
		g.drawLine(x + width - 2, y + height - 2, x + 1, y + height - 2);
	}

	/**
	 * Draw a 3D rectangle with two colors
	 * @param g graphics context
	 * @param r rectangle
	 * @param clrFrame color of the frame
	 * @param clrShadow color of the shadow
	 */
	public static final void draw3DRect(Graphics g, Rectangle r, Color clrFrame, Color clrShadow) {
		draw3DRect(g, r.x, r.y, r.width, r.height, clrFrame, clrShadow);
	}

	/**
	 * Draw a 3D rectangle with four colors
	 * @param g graphics context
	 * @param r rectangle
	 * @param clr1 outer color of the shadow
	 * @param clr2 inner color of the shadow
	 * @param clr3 outer color of the frame
	 * @param clr4 inner color of the frame
	 */
	public static final void draw3DRect(Graphics g, Rectangle r, Color clr1, Color clr2, Color clr3, Color clr4) {
		draw3DRect(g, r.x, r.y, r.width, r.height, clr1, clr2, clr3, clr4);
	}

	/**
	 * Draw a dotted rectangle to be used on document pane as a selection rectangle
	 * @param g graphics context
	 * @param x rectangle x
	 * @param y rectangle y
	 * @param width rectangle width
	 * @param height rectangle height
	 * @param clrLine frame color
	 */
	public static final void drawSelectionRect(Graphics g, int x, int y, int width, int height, Color clrLine) {
		// Dashes of 5 px with 5 px gaps, so the pattern repeats every 10 px.
		int dotSize = 5;
		int gap = 5;
		int step = dotSize + gap;
		int offset = 0;
		Shape saveClip = g.getClip();
		// Dashes starting before or running past an edge are cut off by this clip. The caller's
		// clip is restored at the end.
		g.setClip(x, y, width, height);
		g.setColor(clrLine);
		for (int i = x + offset; i < x + width - 1; i += step)
			g.drawLine(i, y, i + dotSize, y);

		// offset builds up edge by edge to shift where each edge's dashes start; e.g. width 24
		// gives 10 % 23 = 10, so the right edge starts 10 px above y. Width 1 is tested first to
		// avoid dividing by zero.
		offset -= width - 1 == 0 ? 0 : step % (width - 1);
		for (int i = y + offset; i < y + height - 1; i += step)
			g.drawLine(x + width - 1, i, x + width - 1, i + dotSize);
		offset -= height - 1 == 0 ? 0 : step % (height - 1);
		// The bottom and left edges are walked back toward the origin, starting at the far corner
		// moved by offset.
		for (int i = x + width - 1 - offset; i >= x; i -= step)
			g.drawLine(i, y + height - 1, i - dotSize, y + height - 1);
		offset -= width - 1 == 0 ? 0 : step % (width - 1);
		for (int i = y + height - 1 - offset; i >= y; i -= step)
			g.drawLine(x, i, x, i - dotSize);
		g.setClip(saveClip);
	}

	/**
	 * Draw a dotted rectangle to be used on document pane as a selection rectangle
	 * @param g graphics context
	 * @param r rectangle
	 * @param clrLine frame color
	 */
	public static final void drawSelectionRect(Graphics g, Rectangle r, Color clrLine) {
		drawSelectionRect(g, r.x, r.y, r.width, r.height, clrLine);
	}
}
