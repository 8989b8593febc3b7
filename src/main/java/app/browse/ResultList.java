/*
 * Paged result panel whose page resizes set its parent view's preferred size, never narrower than
 * minWidth and always 170 pixels taller than the page.
 */
package app.browse;

import gui.pos.ComponentSpring;
import app.paging.PagedPanel;
import view.MView;
import view.MScroll;

final class ResultList extends PagedPanel {

	final MView parent;
	final int minWidth;

	ResultList(ComponentSpring spring, MScroll parentPanel, String storageKey, boolean wrapOnOverflow,
			MView parent, int minWidth) {
		super(spring, parentPanel, storageKey, wrapOnOverflow);


		this.parent = parent;
		this.minWidth = minWidth;
	}

	@Override
	public void resizePage(int width, int height) {
		// For example, width 400 and height 300 with minWidth 600 give a preferred size of 600 by
		// 470.
		parent.setPreferredDim(Math.max(width, minWidth), height + (170));
	}

	@Override
	public int getSortOrder() {
		return 0;
	}
}
