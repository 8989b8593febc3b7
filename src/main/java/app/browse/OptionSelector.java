/*
 * A tab panel that keeps a reference to its PlaceShapeTool owner and passes its requested y
 * position through the scroll helper, with 72 as the first argument, before the normal layout.
 */
package app.browse;

import java.awt.event.ActionListener;

import gui.pos.MMPos;
import core.Navigation;
import app.TabPanel;

class OptionSelector extends TabPanel{

	final PlaceShapeTool owner;

	OptionSelector(PlaceShapeTool owner, MMPos pos, ActionListener[] actionListeners, String[] title) {
		super(pos, actionListeners, title);
		this.owner = owner;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		int shiftedY = Navigation.getScroll().adjustScrollY(72, y);
		super.setBounds(x, shiftedY, width, height);
	}
}
