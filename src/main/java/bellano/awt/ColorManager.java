/*
 * Holds a palette of named colors. Each public field starts from the matching desktop system
 * color, except clrHover, which starts blue. One shared default instance serves components with no
 * manager of their own, so changing its fields affects all of them. compareColors and equals let
 * callers compare single colors and whole palettes.
 */
package bellano.awt;

import java.awt.Color;
import java.awt.SystemColor;

public class ColorManager {

	/**
	 * Returned by getDefaultColorManager to every caller; its fields are public and mutable, so
	 * edits show wherever the default is used.
	 */
	protected static final ColorManager defaultColorManager = new ColorManager();

	public Color	clrActiveCaption			= SystemColor.activeCaption;
	/**
	 * Starts from the caption text color, the same value as clrActiveCaptionText.
	 */
	public Color	clrActiveCaptionBorder		= SystemColor.activeCaptionText;
	public Color	clrActiveCaptionText		= SystemColor.activeCaptionText;
	public Color	clrControl					= SystemColor.control;
	public Color	clrControlDarkShadow		= SystemColor.controlDkShadow;
	public Color	clrControlHighlight			= SystemColor.controlHighlight;
	public Color	clrControlLightHighlight	= SystemColor.controlLtHighlight;
	public Color	clrControlShadow			= SystemColor.controlShadow;
	public Color	clrControlText				= SystemColor.controlText;
	public Color	clrDesktop					= SystemColor.desktop;
	public Color	clrInactiveCaption			= SystemColor.inactiveCaption;
	public Color	clrInactiveCaptionBorder	= SystemColor.inactiveCaptionBorder;
	public Color	clrInactiveCaptionText		= SystemColor.inactiveCaptionText;
	public Color	clrInfo						= SystemColor.info;
	public Color	clrInfoText					= SystemColor.infoText;
	public Color	clrMenu						= SystemColor.menu;
	public Color	clrMenuText					= SystemColor.menuText;
	public Color	clrScrollbar				= SystemColor.scrollbar;
	public Color	clrText						= SystemColor.text;
	public Color	clrTextHighlight			= SystemColor.textHighlight;
	public Color	clrTextHighlightText		= SystemColor.textHighlightText;
	public Color	clrTextInactiveText			= SystemColor.textInactiveText;
	public Color	clrTextText					= SystemColor.textText;
	public Color	clrWindow					= SystemColor.window;
	public Color	clrWindowBorder				= SystemColor.windowBorder;
	public Color	clrWindowText				= SystemColor.windowText;
	/**
	 * Only color not taken from SystemColor, and the only field left out of equals.
	 */
	public Color	clrHover					= Color.blue;


	/**
	 * Compares red, green and blue only, ignoring alpha; two nulls count as equal and one null as
	 * unequal, so opaque red and half-transparent red compare true.
	 */
	public static boolean compareColors(Color clr1, Color clr2) {
		return clr1 != null && clr2 != null ? clr1.getRed() == clr2.getRed() && clr1.getGreen() == clr2.getGreen() && clr1.getBlue() == clr2.getBlue() : clr1 == clr2;
	}

	/**
	 * Compares each palette field with Color.equals, which also checks alpha, so it is stricter
	 * than compareColors; clrHover is not compared, so palettes that differ only there are equal.
	 */
	public boolean equals(Object colorManager) {
		if (colorManager == null || !(colorManager instanceof ColorManager))
			return false;
		else {
			ColorManager cm = (ColorManager)colorManager;
			return clrActiveCaption.equals(cm.clrActiveCaption) &&
				clrActiveCaptionBorder.equals(cm.clrActiveCaptionBorder) &&
				clrActiveCaptionText.equals(cm.clrActiveCaptionText) &&
				clrControl.equals(cm.clrControl) &&
				clrControlDarkShadow.equals(cm.clrControlDarkShadow) &&
				clrControlHighlight.equals(cm.clrControlHighlight) &&
				clrControlLightHighlight.equals(cm.clrControlLightHighlight) &&
				clrControlShadow.equals(cm.clrControlShadow) &&
				clrControlText.equals(cm.clrControlText) &&
				clrDesktop.equals(cm.clrDesktop) &&
				clrInactiveCaption.equals(cm.clrInactiveCaption) &&
				clrInactiveCaptionBorder.equals(cm.clrInactiveCaptionBorder) &&
				clrInactiveCaptionText.equals(cm.clrInactiveCaptionText) &&
				clrInfo.equals(cm.clrInfo) &&
				clrInfoText.equals(cm.clrInfoText) &&
				clrMenu.equals(cm.clrMenu) &&
				clrMenuText.equals(cm.clrMenuText) &&
				clrScrollbar.equals(cm.clrScrollbar) &&
				clrText.equals(cm.clrText) &&
				clrTextHighlight.equals(cm.clrTextHighlight) &&
				clrTextHighlightText.equals(cm.clrTextHighlightText) &&
				clrTextInactiveText.equals(cm.clrTextInactiveText) &&
				clrTextText.equals(cm.clrTextText) &&
				clrWindow.equals(cm.clrWindow) &&
				clrWindowBorder.equals(cm.clrWindowBorder) &&
				clrWindowText.equals(cm.clrWindowText);
		}
	}

	public static ColorManager getDefaultColorManager() {
		return defaultColorManager;
	}
}
