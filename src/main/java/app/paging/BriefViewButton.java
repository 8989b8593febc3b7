package app.paging;

import gui.comp.Radio;
import gui.pos.MMPos;

import javax.swing.ButtonGroup;

/**
 * The toggle radio for brief view
 *
 */
class BriefViewButton extends Radio {
	/** The panel we use as owner */
	final PagedPanel panel;
	
	/**
	 * @param detailPanel  the paged panel we use
	 * @param springs  the position springs of this radio
	 * @param group  the group to use
	 */
	BriefViewButton(PagedPanel detailPanel, MMPos springs, ButtonGroup group) {
		// Presses are handled by the item listener that buildToggles adds, so addPressListener
		// stays empty.
		super(springs, group);
		panel = detailPanel;
	}
	
	/**
	 * Does nothing
	 */
	@Override
	public void addPressListener() {}
}
