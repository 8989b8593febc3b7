/*
 * Banner picture of the search page that draws 75 px above the y the layout gives it and keeps the
 * rest of its bounds.
 */
package app.browse;

import javax.swing.ImageIcon;

import gui.comp.MPicture;
import gui.pos.MPicPos;

class SearchBox extends MPicture {

	final SearchPage searchPage;

	SearchBox(SearchPage searchPage, MPicPos mpp, ImageIcon image) {
		super(mpp, image);
		this.searchPage = searchPage;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y - 75, width, height);
	}
}
