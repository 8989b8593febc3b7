package core;

import java.awt.Cursor;

import javax.swing.ImageIcon;

import ui.ImgUtil;

/**
 * Cursors and images shared by the pages and their cards
 */
public final class UiResources {

	/** cursor of everything that can be clicked like a link */
	public static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	/** 256x150 thumbnail shown until the real one is loaded */
	public static final ImageIcon placeholderIcon = ImgUtil.makeScaled(ImgUtil.loadImageIcon("empty_thumbnail_240x135"), 256, 150);

	private UiResources() {}
}
