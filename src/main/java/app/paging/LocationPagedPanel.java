/*
 * Pages through StructureCache.getEntries, showing each kept structure as a PlacementPanel.
 * applyFilter keeps a bit per structure whose lowercased name contains the lowercased query.
 * refreshPage counts the kept bits to set the arrows and page label, then walks the list again,
 * skipping the matches of earlier pages, and passes at most pageSize panels to showEntries.
 */
package app.paging;

import structure.CachedStructure;
import structure.StructureCache;

import mod.Bootstrap;

import compress.PackedBits;

import gui.pos.ComponentSpring;

import lang.Messages;

import org.jetbrains.annotations.NotNull;

import view.MScroll;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Shows a page of locations
 *
 */
public abstract class LocationPagedPanel extends PagedPanel {
	
	protected LocationPagedPanel(@NotNull ComponentSpring springs, MScroll panel) {
		super(springs, panel, "viewLocs", true);
		pageSize = Bootstrap.settingsMap.getInt("resQuan");
	}
	
	@Override
	public void refreshPage() {
		ArrayList<CachedStructure> list = StructureCache.getEntries();
		int total = 0;
		for (int i = 0; i < list.size(); i++) // the matches, or all items without a filter
			if (filter == null || filter.get(i) == 1)
				total++;
		prevButton.setEnabled(pageIndex != 0);
		// Next stays enabled only while a match lies past this page: with pageSize 10 and 11
		// matches, page 0 gives 10 < 11.
		nextButton.setEnabled((pageIndex + 1) * pageSize < total);
		LinkedList<PanelBase> entries = new LinkedList<>();

        for (int i = 0, skip = pageIndex * pageSize; i < list.size() && entries.size() < pageSize; i++) // the earlier pages' matches are skipped
        	if ((filter == null || filter.get(i) == 1) && skip-- <= 0)
        		entries.add(new PlacementPanel(list.get(i)));
        
        showEntries(entries, 0);
        pageLabel.setText2(Messages.format("te.page", pageIndex + 1, (int) Math.ceil((double) total / pageSize)));
        contentPanel.pack();
        SwingUtilities.invokeLater(contentPanel::scrollToTop);
	}
	
	@Override
	public boolean applyFilter(String query) {
		boolean hadFilter = filter != null;
		PackedBits oldFilter = filter;
		List<CachedStructure> present = StructureCache.getEntries();
		// An empty query is contained in every name, so every bit becomes 1 and, with no earlier
		// filter, the result is false.
		filter = new PackedBits(present.size(), 1);
		
		String finalQuery = query.toLowerCase();
		int index = 0;
		
		for (CachedStructure structure : present) {
			boolean exists = structure.getName().toLowerCase().contains(finalQuery);
			filter.set(index++, exists ? 1 : 0);
		}
		
		if (hadFilter)
			return !filter.equals(oldFilter);

		// changed if any item was filtered out
		for (int i = 0; i < present.size(); i++)
			if (filter.get(i) == 0)
				return true;

		return false;
	}
}
