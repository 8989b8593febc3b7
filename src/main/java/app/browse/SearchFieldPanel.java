/*
 * Search field whose x position depends on the page's search button and is recomputed on every
 * setBounds.
 */
package app.browse;

import gui.comp.SearchField;
import gui.pos.ComponentSpring;
import gui.pos.MMPos;

class SearchFieldPanel extends SearchField {

	final SearchPage searchPage;

	SearchFieldPanel(SearchPage searchPage, MMPos mmp) {
		super(mmp);
		this.searchPage = searchPage;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		// Shift left by half the search button's width so both stay centered
		if (searchPage.searchButton != null && searchPage.searchButton.getPos() != null) {
			// For example, a 100 px button with a 10 px west gap moves the field 55 px left; no
			// shift happens while the button or its position is null.
			x += (-searchPage.searchButton.getLayoutWidth() - ((ComponentSpring) searchPage.searchButton.getPos()).getWestGap()) / 2;
		}

		super.setBounds(x, y, width, height);
	}
}
