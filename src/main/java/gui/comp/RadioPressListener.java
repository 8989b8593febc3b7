package gui.comp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.theme.ThemeManager;

/**
 * on mouse press sets the pressed icon of the radio depending on whether it is already selected
 */
class RadioPressListener extends MouseAdapter
{
	final Radio radio;

	RadioPressListener(final Radio pRadio)
	{
		radio = pRadio;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		// A press is handled before the click toggles the selection, so this is the state before
		// the toggle.
		if (radio.isSelected())
		{
			radio.setPressedIcon(ThemeManager.getCloseIcon());
		}
		else
		{
			radio.setPressedIcon(ThemeManager.getMinimizeIcon());
		}
	}
}
