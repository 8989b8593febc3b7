/*
 * Paged list of the placed structures in the player's world for a StructurePage, ordered by the
 * page's sort box and typed by the page's panel type.
 */
package app.browse;

import java.util.ArrayList;

import app.paging.AddedPagedPanel;
import blockgrid.PlayerWorld;
import gui.pos.ComponentSpring;
import placed.Placed;
import placed.PlacedRegistry;
import view.MScroll;

class StructureList extends AddedPagedPanel {

	final StructurePage page;

	StructureList(StructurePage pg, ComponentSpring spring, MScroll scroll) {
		super(spring, scroll);
		page = pg;
	}

	@Override
	public ArrayList<Placed> getItems() {
		// Sort box index 0 means descending by time; any other index means by distance.
		return PlacedRegistry.placedInWorld(
				page.sortBox.getSelectedIndex() == 0 ? PlacedRegistry.TIME_DESC : PlacedRegistry.DISTANCE_ORDER,
				PlayerWorld.getWorld(), true);
	}

	@Override
	public PanelType getEntryType() {
		return page.type;
	}

	@Override
	public void resizePage(int width, int height) {
		page.setPreferredDim(Math.max(width, 500), height + 185);
	}
}
