/*
 * Makes a text area behave like a link: a press runs the stored callback, entering swaps to an
 * underlined font, and leaving restores the tooltip font.
 */
package app.browse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import gui.comp.TextArea;
import app.theme.ThemeManager;

/**
 * Maus-Listener für Textlinks
 *
 */

final class LinkMouseListener extends MouseAdapter {

  	final Runnable target;
  	final TextArea display;

	LinkMouseListener(Runnable target, TextArea display) {
		this.target = target;
		this.display = display;

	}

	@Override
	public void mousePressed(MouseEvent e) {
    	target.run();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
    	display.setFont(UiFactory.HOVER_FONT);
	}

	@Override
	public void mouseExited(MouseEvent e) {
    	// Restores the theme's tooltip font, not whatever font the area had before hovering.
    	display.setFont(ThemeManager.getTooltipFont());
	}

}
