/*
 * Canvas base that takes its palette from itself, its ancestors or the shared default, and records
 * whether colors were set explicitly.
 */
package bellano.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;

public class Canvas3D extends Canvas implements ColorManaged {

	/**
	 * Null means inherit from the nearest color-managed ancestor.
	 */
	protected ColorManager colorManager;
	/**
	 * Non-null only after setBackground, so subclasses such as ProgressBar keep explicit colors
	 * instead of palette defaults.
	 */
	protected Color background;
	protected Color foreground;

	public ColorManager getColorManager() {
		if (colorManager != null)
			return colorManager;
		else if (getParent() == null)
			return ColorManager.getDefaultColorManager();
		else {
			// Walks up the parent chain and takes the first ancestor's non-null manager, falling
			// back to the shared default.
			Component iter = this;
			while ((iter = iter.getParent()) != null)
				if (iter instanceof ColorManaged) {
					ColorManager iterColorManager = ((ColorManaged)iter).getColorManager();
					if (iterColorManager != null)
						return iterColorManager;
				}
			return ColorManager.getDefaultColorManager();
		}
	}
	
	public boolean isBackgroundSet() {
		return background != null;
	}
	
	public boolean isForegroundSet() {
		return foreground != null;
	}
	
	public void setBackground(Color background) {
		super.setBackground(background);
		this.background = background;
	}

	public void setColorManager(ColorManager colorManager) {
		this.colorManager = colorManager;
		if (isVisible())
			repaint();
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (isVisible())
			repaint();
	}
	
	public void setForeground(Color foreground) {
		super.setForeground(foreground);
		this.foreground = foreground;
	}
}
