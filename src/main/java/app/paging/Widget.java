package app.paging;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Lays out the cards of a page: in detail one card per row across the width of the panel, otherwise as tiles in
 * rows that wrap at the width of the panel.
 *
 */
class Widget implements LayoutManager {
	/** The width of a tile */
	private static final int CARD_WIDTH = 256;
	/** The height of a card */
	private static final int CARD_HEIGHT = 150;
	/** The height of a creator card */
	private static final int CREATOR_HEIGHT = 120;
	/** The space between the cards */
	private static final int GAP = 10;
	
	/** Whether the cards are shown in detail */
	private boolean details;
	/** Number of creator cards on the page */
	private int markedCount;
	
	/**
	 * @param details  whether the cards are shown in detail
	 */
	Widget(boolean details) {
		this.details = details;
	}
	
	/**
	 * @param markedCount  the number of creator cards on the page
	 * @param details  whether the cards are shown in detail
	 */
	void update(int markedCount, boolean details) {
		this.markedCount = markedCount;
		this.details = details;
	}
	
	@Override
	public void addLayoutComponent(String name, Component comp) {}
	
	@Override
	public void removeLayoutComponent(Component comp) {}
	
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return minimumLayoutSize(parent);
	}
	
	@Override
	public Dimension minimumLayoutSize(Container parent) {
		int count = parent.getComponentCount();
		int width = Math.max(parent.getWidth(), CARD_WIDTH);
		
		if (count == 0)
			return new Dimension(width, 0);
		
		if (details) {
			int marked = Math.min(markedCount, count);
			return new Dimension(width, (count - marked) * CARD_HEIGHT + marked * CREATOR_HEIGHT + (count - 1) * GAP);
		}
		
		int columns = getColumns(parent);
		int height = 0;
		int rowHeight = 0;
		
		for (int i = 0; i < count; i++) {
			if (i % columns == 0 && i != 0) {
				height += rowHeight + GAP;
				rowHeight = 0;
			}
			rowHeight = Math.max(rowHeight, getHeight(parent.getComponent(i)));
		}
		
		return new Dimension(width, height + rowHeight);
	}
	
	@Override
	public void layoutContainer(Container parent) {
		int count = parent.getComponentCount();
		int columns = details ? 1 : getColumns(parent);
		int width = details ? parent.getWidth() : CARD_WIDTH;
		int y = 0;
		int rowHeight = 0;
		
		for (int i = 0; i < count; i++) {
			if (i % columns == 0 && i != 0) {
				y += rowHeight + GAP;
				rowHeight = 0;
			}
			Component comp = parent.getComponent(i);
			int height = getHeight(comp);
			comp.setBounds((i % columns) * (CARD_WIDTH + GAP), y, width, height);
			rowHeight = Math.max(rowHeight, height);
		}
	}
	
	/**
	 * @return the number of tiles in a row
	 */
	private int getColumns(Container parent) {
		return Math.max(1, (parent.getWidth() + GAP) / (CARD_WIDTH + GAP));
	}
	
	/**
	 * @return the height of a card: its preferred height, or the height of a project card if it gives no card size
	 */
	private int getHeight(Component comp) {
		int height = comp.getPreferredSize().height;
		return height >= CREATOR_HEIGHT ? height : CARD_HEIGHT;
	}
}
