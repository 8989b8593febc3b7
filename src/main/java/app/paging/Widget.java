package app.paging;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Lays out the cards of a page in rows that wrap at the width of the panel.
 *
 */
class Widget implements LayoutManager {
	/** The width of a card */
	private static final int CARD_WIDTH = 256;
	/** The height of a card without its own size */
	private static final int CARD_HEIGHT = 150;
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
		int columns = getColumns(parent);
		int height = 0;
		int rowHeight = 0;
		int count = parent.getComponentCount();
		
		for (int i = 0; i < count; i++) {
			if (i % columns == 0) {
				height += rowHeight + (i == 0 ? 0 : GAP);
				rowHeight = 0;
			}
			rowHeight = Math.max(rowHeight, getSize(parent.getComponent(i)).height);
		}
		
		height += rowHeight;
		return new Dimension(Math.max(parent.getWidth(), CARD_WIDTH), height);
	}
	
	@Override
	public void layoutContainer(Container parent) {
		int columns = getColumns(parent);
		int y = 0;
		int rowHeight = 0;
		int count = parent.getComponentCount();
		
		for (int i = 0; i < count; i++) {
			if (i % columns == 0 && i != 0) {
				y += rowHeight + GAP;
				rowHeight = 0;
			}
			Component comp = parent.getComponent(i);
			Dimension size = getSize(comp);
			comp.setBounds((i % columns) * (CARD_WIDTH + GAP), y, CARD_WIDTH, size.height);
			rowHeight = Math.max(rowHeight, size.height);
		}
	}
	
	/**
	 * @return the number of cards in a row
	 */
	private int getColumns(Container parent) {
		return Math.max(1, (parent.getWidth() + GAP) / (CARD_WIDTH + GAP));
	}
	
	/**
	 * @return the size of a card: its preferred size, or the size of a project card if it has none
	 */
	private Dimension getSize(Component comp) {
		Dimension size = comp.getPreferredSize();
		if (size.height <= 0)
			return new Dimension(CARD_WIDTH, CARD_HEIGHT);
		return size;
	}
}
