/*
 * Keeps a favorite toggle's pressed icon, tooltip and label in step with its selection state
 * whenever the button is pressed.
 */
package app.browse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import gui.comp.TextArea;
import gui.comp.ToggleComponent;
import text.ToolTipHandler;

/**
 * Maus-Listener zum Handling des {@link ToggleComponent Favorisieren-Knopfes}
 *
 */

final class FavoriteMouseListener extends MouseAdapter {

	final ToggleComponent favButton;
	final ToolTipHandler favIn;
	final ToolTipHandler favOut;
	final TextArea favInfo;


	FavoriteMouseListener(ToggleComponent favButton, ToolTipHandler favIn, ToolTipHandler favOut, TextArea favInfo) {
		this.favButton = favButton;
		this.favIn = favIn;
		this.favOut = favOut;
		this.favInfo = favInfo;


	}

	/**
	 * Each of the three choices reads isSelected on its own: selected gives FAV_ICON, favIn and
	 * "fav", while unselected gives the pressed icon, favOut and "defav".
	 */
	@Override
	public void mousePressed(MouseEvent e) {


		// Icon und Tag ändern
		favButton.setPressedIcon(favButton.isSelected() ? UiFactory.FAV_ICON : UiFactory.FAV_PRESSED_ICON);
		favButton.setTooltip(favButton.isSelected() ? favIn : favOut);
		favInfo.setTitle2(favButton.isSelected() ? "fav" : "defav");


	}
}
