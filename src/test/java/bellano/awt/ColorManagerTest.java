/*
 * Checks how a component finds its ColorManager through its parent containers, and how managers
 * compare by their colour fields.
 */
package bellano.awt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Panel;

import org.junit.Test;

public class ColorManagerTest {

	/**
	 * A minimal container that holds a manager, giving the lookup a parent to find.
	 */
	static class ManagedPanel extends Panel implements ColorManaged {
		ColorManager colorManager;

		public ColorManager getColorManager() {
			return colorManager;
		}

		public void setColorManager(ColorManager colorManager) {
			this.colorManager = colorManager;
		}
	}

	@Test
	public void managerIsLookedUpThroughParentsElseDefault() {
		ManagedPanel managed = new ManagedPanel();
		managed.setColorManager(new ColorManager());
		Panel plain = new Panel();
		ProgressBar bar = new ProgressBar();
		plain.add(bar);
		assertSame(ColorManager.getDefaultColorManager(), bar.getColorManager());

		// The bar itself is not touched, yet its answer changes, so the lookup runs on each call
		// rather than being kept from when the bar was added.
		managed.add(plain);
		assertSame(managed.getColorManager(), bar.getColorManager());
	}

	@Test
	public void equalsTellsManagersApartByOneColor() {
		ColorManager other = new ColorManager();
		assertTrue(new ColorManager().equals(other));
		other.clrWindowText = Color.magenta;
		assertFalse(new ColorManager().equals(other));
	}

	@Test
	public void compareColorsIgnoresAlpha() {
		// Alpha 255 against alpha 0 still counts as the same colour.
		assertTrue(ColorManager.compareColors(new Color(1, 2, 3, 255), new Color(1, 2, 3, 0)));
		assertFalse(ColorManager.compareColors(new Color(1, 2, 3), new Color(1, 2, 4)));
	}
}
