package app.paging;

import app.browse.UiFactory;
import app.profile.ProfileFactory;
import app.theme.ThemeManager;
import app.thread.MasterThread;

import compress.PackedBits;

import gui.comp.Button;
import gui.comp.Radio;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;

import lang.Messages;

import mod.Bootstrap;

import search.QueryFilter;

import org.jetbrains.annotations.NotNull;

import view.MPanel;
import view.MScroll;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * The panel used to hold profiles in a page
 *
 */
public abstract class PagedPanel extends MPanel {
	/** The panel which holds the components */
	protected final MScroll contentPanel;
	/** The layout of this panel */
	private final Widget layout;
	/** The key in settings map */
	private final String viewKey;
	/** Flag passed on when attaching the entries */
	private final boolean showCreator;
	/** The index of items in queried state */
	protected PackedBits filter;
	
	/** The button to go to previous page */
	protected Button prevButton;
	/** The button to go to next page */
	protected Button nextButton;
	/** The label for current and total page */
	protected TextArea pageLabel;
	/** The current page index */
	protected int pageIndex;
	/** Number of items to display in a page */
	protected int pageSize;
	
	/** The panels shown on the current page */
	private List<PanelBase> entries = new LinkedList<>();
	
	/** The full set of items behind paging */
	private PackedBits allItems;
	/** The set of items that are marked */
	private PackedBits markedItems;
	/** Text to use as filter when modified */
	private String filterText;
	/** The cached width to compare against */
	private int cachedWidth;
	/** The cached height to compare against */
	private int cachedHeight;
	/** Number of marked entries on the current page */
	private int markedCount;
	/** Last panel width of component */
	private int lastBoundsWidth;
	/** Whether to show the detailed view */
	private boolean showDetails;
	/** User set enabledness */
	private boolean enabled = true;
	
	/**
	 * @param springs  the position springs of this widget
	 * @param contentPanel  the scroll pane holding the content
	 * @param storageKey  the {@link #viewKey}: the key to store user view preference
	 * @param showCreator  flag passed on when attaching the entries
	 */
	public PagedPanel(@NotNull ComponentSpring springs, MScroll contentPanel, String storageKey, boolean showCreator) {
		super(springs, ThemeManager.getForegroundColor());
		this.contentPanel = contentPanel;
		contentPanel.setMaximumSize(new Dimension(2000, 40000));
		viewKey = storageKey;
		// The stored view mode is restored here, and applyDetails writes it back on every change.
		showDetails = Bootstrap.settingsMap.getBoolean(this.viewKey);
		layout = new Widget(showDetails);
		this.showCreator = showCreator;
		setLayout(layout);
	}
	
	/**
	 * Set the item sets used behind paging
	 * @param sortedSet  the sorted set used for display
	 * @param markedSet  the set of marked items
	 */
	public void setItemSets(PackedBits sortedSet, PackedBits markedSet) {
		allItems = sortedSet;
		markedItems = markedSet;
		// New item sets reread the page size and always restart at the first page.
		pageSize = Bootstrap.settingsMap.getInt("resQuan");
		pageIndex = 0;
		refreshPage();
	}
	
	/**
	 * @param panels  the list of panels for last page
	 * @param markedCount  the number of entries that are in {@link #markedItems}
	 */
	public void showEntries(@NotNull List<PanelBase> panels, int markedCount) {
		entries = panels;
		this.markedCount = markedCount;
		// Thumbnails load on a background thread.
		MasterThread mt = new MasterThread("str-loader", 7);
		
		// load thumbnails in background
		for (PanelBase panel : entries)
			mt.addAction(panel::loadThumbnail);
		
		// actually apply changes
		applyDetails(showDetails);
		// This starts only after applyDetails has built the entries, because loadThumbnail sets an
		// icon on the button those builds create.
		mt.start();
	}
	
	/**
	 * Sets whether to show details
	 * @param details  whether to show extra details
	 */
	private void setDetails(boolean details) {
		// Both radios' item listeners fire on select and on deselect. This check skips a rebuild
		// when the requested mode is already shown.
		if (details == showDetails) return;
		applyDetails(details);
	}
	
	/**
	 * Sets whether to show details
	 * @param details  whether to show extra details
	 */
	private void applyDetails(boolean details) {
		// The wheel is off while the children are rebuilt and is turned back on later on the event
		// thread.
		contentPanel.setWheelEnabled(false);
		showDetails = details;
		Bootstrap.settingsMap.setBoolean(viewKey, showDetails);
		// Old children are removed before the layout is updated and the entries are attached
		// again.
		clearChildren();
		layout.update(markedCount, details);
		PanelBase.attachEntries(this, getSortOrder(), showCreator);
		
		// setup layouts after attach
		if (showDetails)
			for (PanelBase panel : entries)
				panel.buildExpanded();
		else
			for (PanelBase panel : entries)
				panel.buildCompact();
		
		// Sizing runs after the build so the layout measures the new entries.
		refreshSize();
		
		// reapply filter if it is present
		if (filter != null)
			for (PanelBase panel : entries)
				panel.applyFilterText(filterText);
		
		onEntriesShown(entries);
		SwingUtilities.invokeLater(() -> {
			contentPanel.setWheelEnabled(true);
			repaint();
		});
	}
	
	/**
	 * Sets the bounds of this panel reactively
	 * 
	 * @param x  x value of component inside parent
	 * @param y  y value of component inside parent
	 * @param width  width to inherit from parent
	 * @param height  height to inherit from parent
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		// Only a change of width triggers a resize; a change of height alone does not.
		if (width != lastBoundsWidth) {
			lastBoundsWidth = width;
			updateSize();
		}
	}
	
	/**
	 * Updates the size of this panel whenever its width changes
	 */
	private void updateSize() {
		Dimension size = layout.minimumLayoutSize(this);
				
		// The resize runs only when the layout size differs from the cached one. refreshSize
		// resizes unconditionally.
		if (size.width != cachedWidth || size.height != cachedHeight) {
			cachedWidth = size.width;
			cachedHeight = size.height;
			
			// getParentPanel returns this panel, so its own preferred height follows the layout
			// height.
			if (getParentPanel() != null)
				getParentPanel().setHeight(cachedHeight);
			
			resizePage(size.width, size.height);
		}
	}
	
	/**
	 * Updates the size of this panel externally
	 */
	public void refreshSize() {
		Dimension size = layout.minimumLayoutSize(this);
		cachedWidth = size.width;
		cachedHeight = size.height;
		
		if (getParentPanel() != null)
			getParentPanel().setHeight(cachedHeight);
		
		resizePage(size.width, size.height);
	}
	
	/**
	 * @return this panel, the one holding the entries
	 */
	private PagedPanel getParentPanel() {return this;}
	
	/**
	 * Sets the height of this panel on its page, keeping its width
	 * 
	 * @param height  the height to set to
	 */
	public void setHeight(int height) {
		getPos().setPrefHeight(height);
		setSize(getWidth(), height);
	}
	
	/**
	 * Resizes this page
	 * 
	 * @param width  the width of this panel
	 * @param height  height of this panel
	 */
	protected abstract void resizePage(int width, int height);

	/**
	 * @return the sort order used when attaching the entries
	 */
	protected abstract int getSortOrder();
	
	/**
	 * Does nothing
	 */
	@Override
	public void pack() {}
	
	/**
	 * Builds the toggle buttons
	 * 
	 * @param springs  the position springs of toggle buttons
	 */
	public void buildToggles(@NotNull ComponentSpring springs) {
		ButtonGroup group = new ButtonGroup();
		Radio[] buttons = new Radio[2];
		buttons[0] = new BriefViewButton(this, springs, group);
		buttons[0].setIcon(UiFactory.MINIMAL_RESIZE_PRESSED);
		buttons[0].setSelectedIcon(UiFactory.MINIMAL_RESIZE);
		buttons[0].setRolloverIcon(UiFactory.CIRCLE_SMALL);
		buttons[0].setDisabledIcon(UiFactory.MINIMAL_RESIZE_PRESSED);
		buttons[0].setDisabledSelectedIcon(UiFactory.MINIMAL_RESIZE_HOVER);
		// The initial selection follows the stored view mode.
		buttons[0].setSelected(!showDetails);
		buttons[0].addItemListener(brief -> setDetails(false));
		
		// The full-view radio sits to the right of the brief one with a gap of 5.
		buttons[1] = new FullViewButton(this, ComponentSpring.of("][p<5>,||<>p<>", buttons[0]), group);
		buttons[1].setIcon(UiFactory.DETAIL_RESIZE_PRESSED);
		buttons[1].setSelectedIcon(UiFactory.DETAIL_RESIZE);
		buttons[1].setRolloverIcon(UiFactory.CIRCLE_SMALL_HOVER);
		buttons[1].setDisabledIcon(UiFactory.DETAIL_RESIZE_PRESSED);
		buttons[1].setDisabledSelectedIcon(UiFactory.DETAIL_RESIZE_HOVER);
		buttons[1].setSelected(showDetails);
		buttons[1].addItemListener(full -> setDetails(true));
		
		for (int i = 0; i < 2; i++)
			buttons[i].setBorder(new EmptyBorder(0, 0, 0, 0));
	}
	
	/**
	 * Builds the pager
	 * 
	 * @param springs  the position springs of pager buttons
	 */
	public void buildPager(@NotNull ComponentSpring springs) {
		pageLabel = new TextArea(springs);
		
		prevButton = new Button(ComponentSpring.of("][p,||p", pageLabel), UiFactory.ARROW_RIGHT_HOVER_GRAY,
				UiFactory.CIRCLE_LARGE_HOVER, UiFactory.ARROW_RIGHT_HOVER, event -> {
			// pageIndex stays in range only because refreshPage disables this button on the first
			// page.
			pageIndex--;
			refreshPage();
		});
		
		prevButton.setDisabledIcon(UiFactory.ARROW_RIGHT_PRESSED);
		
		nextButton = new Button(ComponentSpring.of("[]p,||p", pageLabel),
				UiFactory.ARROW_RIGHT_GRAY, UiFactory.CIRCLE_LARGE, UiFactory.ARROW_RIGHT, event -> {
			// pageIndex stays in range only because refreshPage disables this button when no
			// matches remain.
			pageIndex++;
			refreshPage();
		});
		
		nextButton.setDisabledIcon(UiFactory.ARROW_RIGHT_DARK);
	}
		
	/**
	 * Refreshes the page
	 */
	public void refreshPage() {
        int total = 0;
        LinkedList<PanelBase> entries = new LinkedList<>();
				
        // setItemSets must have run first. filter and markedItems are indexed the same way as
        // allItems.
        for (int index = 0, skip = pageIndex * pageSize; index < allItems.getLength() && entries.size() < pageSize; index++) // the earlier pages' matches are skipped
        	if ((filter == null || filter.get(index) == 1) && skip-- <= 0) {
				int profile = allItems.get(index);
				
				// item is marked?
				boolean marked = markedItems != null && markedItems.get(index) == 1;
				
				// Here total counts the marked entries on this page, which becomes the marked
				// count. It is then reset to count every match.
				if (marked) total++;
				// Marked entries always become project cards. Otherwise flag 0 makes an item
				// entry, 1 a creation panel, and anything else a project card.
				int typeId = marked ? 2 : ProfileFactory.readCollectionFlag(profile);
				if (typeId == 0) entries.add(new ItemEntry(profile, false));
				else if (typeId == 1) entries.add(new CreationDetailPanel(profile, false));
				else entries.add(new ProjectCardPanel(profile));
        	}
        
        showEntries(entries, total);
        total = 0;
        
        // if filter is in place, then getting total number of items is trickier
		if (filter == null)
			total = allItems.getLength();
		else
			for (int i = 0; i < filter.getLength(); i++)
				if (filter.get(i) == 1)
					total++;
        
		// This is decided by all matches, not by the current page.
		if (total == 0) onEmpty();
		else onNonEmpty();
		onEntriesShown(entries);
		prevButton.setEnabled(pageIndex != 0);
        nextButton.setEnabled((pageIndex + 1) * pageSize < total);
        // The page count rounds up, so 25 matches at 10 per page gives 3.
        int actualTotal = (int) Math.ceil((double) total / pageSize);
        pageLabel.setText2(Messages.format("te.page", pageIndex + 1, actualTotal));
        contentPanel.pack();
        SwingUtilities.invokeLater(contentPanel::scrollToTop);
	}

	/**
	 * The user function to run when no items are present in page
	 */
	protected void onEmpty() {}
	
	/**
	 * The user function to run when there are items present in page
	 */
	protected void onNonEmpty() {}

	/**
	 * Called after the entries of a page are shown
	 * 
	 * @param  entries  the list of displayed panel entries
	 */
	protected void onEntriesShown(List<PanelBase> entries) {}
	
	/**
	 * Applies a text filter to profiles
	 * 
	 * @param pQuery  the query to filter against
	 */
	public boolean applyFilter(String pQuery) {
		PackedBits oldFilter;
		
		// Without a filter the baseline is all ones, so a change is reported only if some item is
		// filtered out.
		if (filter == null) { // no filter before: every item was shown
			oldFilter = new PackedBits(allItems.getLength(), 1);
			for (int i = 0; i < allItems.getLength(); i++)
				oldFilter.set(i, 1);
		} else
			oldFilter = filter;
		
		// Marked entries then replace their result with a case-insensitive match on the creator
		// name. An empty query keeps the QueryFilter result for them.
		filter = QueryFilter.filter(pQuery, allItems);
		// the marked entries are creators: they match by their name
		for (int i = 0; markedItems != null && !pQuery.isEmpty() && i < allItems.getLength(); i++)
			if (markedItems.get(i) == 1)
				filter.set(i, ProfileFactory.readCreatorName(allItems.get(i)).toLowerCase().contains(pQuery.toLowerCase()) ? 1 : 0);
		return !filter.equals(oldFilter);
	}
	
	/**
	 * Sets the {@link #pageIndex} explicitly.
	 * 
	 * @param goTo the page to go to
	 */
	public void setPageIndex(int goTo) {
		// There is no range check and no refresh here; the caller must call refreshPage.
		pageIndex = goTo;
	}
	
	/**
	 * Sets the {@link #filterText}
	 * 
	 * @param text  the text to set to
	 */
	public void setFilterText(String text) {filterText = text;}
	
	/**
	 * @return {@link #filterText}
	 */
	public String getFilterText() {return filterText;}
	
	/**
	 * @return {@link #entries}
	 */
	public List<PanelBase> getEntries() {return entries;}
	
	/**
	 * @return {@link #allItems}
	 */
	public PackedBits getAllItems() {return allItems;}
	
	/**
	 * Unsets {@link #filter}
	 */
	public void clearFilter() {filter = null;}
	
	/**
	 * @return if this page panel is enabled by the user
	 */
	public boolean isFilterEnabled() {return enabled;}

	/**
	 * Updates the user set enabledness
	 *
	 * @param enabled the enabled state to set to
	 */
	public void setFilterEnabled(boolean enabled) {
		// This only stores the flag; the paging code here never reads it.
		this.enabled = enabled;
	}
}
