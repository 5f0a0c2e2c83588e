package bellano.awt;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * ProgressBar component
 */
public class ProgressBar extends Canvas3D {

	/**
	 * The client edge border style
	 */
	public static final int WS_CLIENTEDGE		= 1;
	
	/**
	 * The smooth style
	 */
	public static final int PBS_SMOOTH			= 0x100;
	
	/**
	 * Two pixels match the two 1 px rings drawn by the four-colour draw3DRect.
	 */
	protected static int borderWidth		= 2;
	protected static int progressBoxWidth	= 16;
	protected static int progressBoxGap		= 2;

	protected int style			= WS_CLIENTEDGE;
	protected int lowerLimit	= 0;
	protected int upperLimit	= 100;
	protected int pos			= 0;

	/**
	 * Runs once a peer exists, so the manager found from the parents is available. Only colours
	 * not set explicitly are filled in.
	 */
	public void addNotify() {
		super.addNotify();
		ColorManager colorManager = getColorManager();
		if (!isBackgroundSet())
			setBackground(colorManager.clrControl);
		if (!isForegroundSet())
			setForeground(colorManager.clrControlText);
	}

	private void drawBorder(Graphics g) {
		if ((style & WS_CLIENTEDGE) == 0)
			return;
		ColorManager colorManager = getColorManager();
		GraphicsUtility.draw3DRect(
			g, 0, 0, getSize().width, getSize().height,
			colorManager.clrControlLightHighlight,
			colorManager.clrControlHighlight,
			colorManager.clrControlShadow,
			colorManager.clrControlDarkShadow);
	}

	/**
	 * Returns the inner rectangle
	 * @return the rectangle of the client area
	 */
	public Rectangle getInnerRect() {
		Rectangle r = new Rectangle(0, 0, getSize().width, getSize().height);
		if ((style & WS_CLIENTEDGE) != 0) {
			r.x += borderWidth;
			r.y += borderWidth;
			r.width -= 2 * borderWidth;
			r.height -= 2 * borderWidth;
		}
		return r;
	}

	/**
	 * Returns the lower limit of the range
	 * @return the lower limit of the range
	 */
	public int getLowerLimit() {
		return lowerLimit;
	}

	/**
	 * Returns the current position of the progress bar
	 * @return current position of the progress bar
	 */
	public int getPos() {
		return pos;
	}

	/**
	 * Returns the style of the progress bar
	 * @return the style of the progress bar
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Returns the upper limit of the range
	 * @return the upper limit of the range
	 */
	public int getUpperLimit() {
		return upperLimit;
	}

	/**
	 * Paint the progress bar
	 * @param g the Graphics context
	 */
	public void paint(Graphics g) {
		drawBorder(g);
		Rectangle r = getInnerRect();
		// Fill proportional to position; e.g. range 0..100, pos 40 and inner width 196 give 78.4,
		// truncated to 78.
		int fillWidth = (int)((pos - lowerLimit) / ((double)(upperLimit - lowerLimit)) * r.width);
		ColorManager colorManager = getColorManager();
		// Block style: clears the inner area, then draws 16 px blocks with 2 px gaps. The last
		// block is drawn whole, so it can reach up to 15 px past fillWidth.
		if ((style & PBS_SMOOTH) != PBS_SMOOTH) {
			g.setColor(getBackground());
			g.fillRect(r.x, r.y, r.width, r.height);
			g.setColor(colorManager.clrActiveCaption);
			for (int x = 0; x < fillWidth; x += progressBoxWidth + progressBoxGap) {
				g.fillRect(r.x + x, r.y, progressBoxWidth, r.height);
			}
		}
		else {
			// Smooth style paints the unfilled part with the background itself, so no separate
			// clear is needed.
			g.setColor(colorManager.clrActiveCaption);
			g.fillRect(r.x, r.y, fillWidth, r.height);
			g.setColor(getBackground());
			g.fillRect(r.x + fillWidth, r.y, r.width - fillWidth, r.height);
		}
	}

	/**
	 * Sets the current position of the progress bar
	 * @param pos position to set
	 */
	public void setPos(int pos) {
		this.pos = pos;
		if (isVisible())
			repaint();
	}

	/**
	 * Sets the range of the progress bar
	 * @param lowerLimit lower limit of the range
	 * @param upperLimit upper limit of the range
	 */
	public void setRange(int lowerLimit, int upperLimit) {
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		// Changing the range always resets the position to the lower limit.
		this.pos = lowerLimit;
		if (isVisible())
			repaint();
	}

	/**
	 * Sets the style of the progress bar
	 * 
	 * @param style a logical-OR combination of PBS_SMOOTH, WS_CLIENTEDGE
	 */
	public void setStyle(int style) {
		// No repaint here; the new style shows at the next paint.
		this.style = style;
	}

	/**
	 * Paint the progress bar
	 * @param g the Graphics context
	 */
	public void update(Graphics g) {
		// Skips the default clear to background, because both paint styles cover the whole inner
		// area themselves.
		paint(g);
	}
}
