package app.browse;

import core.Navigation;
import app.paging.PagedPanel;
import gui.pos.ComponentSpring;
import view.MScroll;

class CreatorViewTable extends PagedPanel {
	final CreatorPage creatorPage;
	/**
	 * Detail height last used for sizing. It starts at 0, so the first nonzero height triggers a
	 * refresh.
	 */
	private int shownDetailHeight;

	CreatorViewTable(CreatorPage page, ComponentSpring comp, MScroll scroll, String name, boolean disabled) {
		super(comp, scroll, name, disabled);
		this.creatorPage = page;
	}

	//Resize the root view to fit the table below the creator details
	@Override
	public void resizePage(int width, int height) {
		// Example: a 600 by 800 table with detailHeight 400 asks for 740 by 1660.
		Navigation.rootView.setPreferredDim(Math.max(740, width), height + creatorPage.detailHeight + 460);
	}
	
	@Override
	public int getSortOrder() {
		return 0;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		// The given y is ignored. The table always starts 405 pixels below detailHeight.
		super.setBounds(x, creatorPage.detailHeight + 405, width, height);
		if (shownDetailHeight != creatorPage.detailHeight) { // the banner arrived and moved the table down: the page grows
			shownDetailHeight = creatorPage.detailHeight;
			refreshSize();
		}
	}
}
