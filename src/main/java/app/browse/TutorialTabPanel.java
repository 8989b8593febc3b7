/*
 * Tab bar for the tutorial page that keeps x, width and height as given, but passes y through the
 * shared scroll's adjustment on every bounds change.
 */
package app.browse;

import java.awt.event.ActionListener;

import core.Navigation;
import app.TabPanel;
import gui.pos.MMPos;

/**
 * Tab-Leiste der Tutorial-Seite
 *
 */
class TutorialTabPanel extends TabPanel {

	 // Zugehörige Seite
	final TutorialPage owner;

	TutorialTabPanel(TutorialPage page, MMPos pos, ActionListener[] listeners, String[] buttonKeys) {
		super(pos, listeners, buttonKeys);
		this.owner = page;
	}

	 // Y-Position anpassen

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, Navigation.getScroll().adjustScrollY(0, y), width, height);
	}

}
