package app.browse;

import java.util.ArrayList;
import java.util.Comparator;

import app.paging.AddedPagedPanel;
import blockgrid.PlayerWorld;
import gui.pos.ComponentSpring;
import placed.Placed;
import placed.PlacedRegistry;
import view.MScroll;

/**
 * Paged list of placed structures, following the parent panel's sort and filter selections.
 */
class SortedListDialog extends AddedPagedPanel {
    
    final StructureListPanel owner;
    
    /**
     * @param owner  parent panel
     * @param spring  layout constraints
     * @param scroll  ui scroller
     */
    SortedListDialog(StructureListPanel owner, ComponentSpring spring, MScroll scroll) {
        super(spring, scroll);
        this.owner = owner;
    }
    
    /**
     * Passes the size on to the parent panel, with a width of at least 500 and 185 more height.
     * @param width   width
     * @param height  height
     */
    @Override
    public void resizePage(int width, int height) {
        // This keeps a minimum width of 500 and adds 185 to the height. For example, 400 x 300
        // becomes 500 x 485.
        owner.setPreferredDim(Math.max(width, 500), height + 185);
    }
    
    /**
     * Returns the placed structures in the selected order, either all of them or those of the current world.
     * @return current list of placed structures
     */
    @Override
    @org.jetbrains.annotations.NotNull
    public ArrayList<Placed> getItems() {
        final Comparator<Placed> sort;
        // Sort index 0 means newest first by time; any other index sorts by distance.
        if (owner.sortBox.getSelectedIndex() == 0) {
            sort = PlacedRegistry.TIME_DESC;
        } else {
            sort = PlacedRegistry.DISTANCE_ORDER;
        }
        // Filter index 0 lists every placed structure; otherwise only those in the player's
        // current world are listed.
        if (owner.filterBox.getSelectedIndex() == 0) {
            return PlacedRegistry.allPlaced(sort);
        }
        return PlacedRegistry.placedInWorld(sort,
            PlayerWorld.getWorld(), false);
    }
}
