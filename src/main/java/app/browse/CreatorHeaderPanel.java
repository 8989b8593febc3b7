/*
 * Banner picture of a creator page. Its vertical bounds come from the scroll view's halfHeader,
 * and setting its icon resizes it and moves the detail area below it.
 */
package app.browse;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import core.Navigation;
import app.theme.ThemeManager;
import gui.comp.MPicture;
import gui.comp.ResizeMode;
import gui.pos.MPicPos;

class CreatorHeaderPanel extends MPicture {
	final CreatorPage creatorPage;

	CreatorHeaderPanel(CreatorPage page, MPicPos mpp, ImageIcon img, ResizeMode rm) {
		super(mpp, img, rm);
		this.creatorPage = page;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		int[] hb = Navigation.getScroll().halfHeader(0, 0, y, height);
		super.setBounds(x, hb[0], width, hb[1]);
	}
	
	@Override
	public void setIcon(Icon icon) {
		super.setIcon(icon);
		
		// Once laid out, cap the banner height and move the details below it
		if (getPos() != null) {
			// For example, a 420 px icon is capped at 300, so detailHeight becomes 361 plus the
			// corner radius.
			int real = Math.min(icon.getIconHeight(), 300); 
			creatorPage.detailHeight = real + 61 + ThemeManager.getCornerRadius();
			getPos().setPrefHeight(real);
			creatorPage.pack();
		}
	}
}
