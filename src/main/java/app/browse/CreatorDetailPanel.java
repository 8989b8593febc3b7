/*
 * Avatar picture of a creator page that always takes its y position from the page's detailHeight
 * and ignores the y the layout passes in.
 */
package app.browse;

import javax.swing.ImageIcon;

import gui.comp.MPicture;
import gui.pos.MPicPos;

class CreatorDetailPanel extends MPicture {
	final CreatorPage creatorPage;

	CreatorDetailPanel(CreatorPage page, MPicPos mpp, ImageIcon img) {
		super(mpp, img);
		this.creatorPage = page;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, creatorPage.detailHeight, width, height);
	}
}
