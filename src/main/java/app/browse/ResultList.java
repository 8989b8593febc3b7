package app.browse;

import gui.pos.ComponentSpring;
import app.paging.PagedPanel;
import view.LayeredView;
import view.MScroll;

final class ResultList extends PagedPanel {

	final LayeredView parent;
	final int minWidth;

	ResultList(ComponentSpring spring, MScroll parentPanel, String storageKey, boolean wrapOnOverflow,
			LayeredView parent, int minWidth) {
		super(spring, parentPanel, storageKey, wrapOnOverflow);


		this.parent = parent;
		this.minWidth = minWidth;
	}

	@Override
	public void adjustSize(int width, int height) {
		parent.setContentSize(Math.max(width, minWidth), height + (170));
	}

	@Override
	public int getSortOrder() {
		return 0;
	}
}
