package app.save;

import app.browse.StructurePlacementPanel;
import app.log.Logs;

import blockgrid.BlockCell;
import blockgrid.BlockGridTools;
import blockgrid.Filter;
import blockgrid.PlayerWorld;

import core.Navigation;

import editor.EditorCallbacks;

import io.CharReader;

import org.jetbrains.annotations.NotNull;

import placed.Placed;
import placed.PlacedRegistry;

import structure.CachedStructure;
import structure.StructureCache;

import ui.Constants;

/**
 * Places a structure in the world.
 */
public final class Committer {
    private Committer() {
    }

    /**
     * Places the structure with its corner at x, y, z; dx and dz are its extents after the rotation, height the
     * extent after the filter cut it to the world height.
     */
    public static void commit(@NotNull EditorCallbacks src, @NotNull Filter filter, int rotation, int x, int y, int z,
                              int dx, int height, int dz, boolean flatten, boolean enabled, String logText) {
        if (!place(src, filter, rotation, x, y, z, dx, dz, flatten, Placed.TYPE_STANDARD, logText)) {
            return;
        }
        src.countPlacement();
        if (src instanceof CachedStructure) {
            StructureCache.saveIndex();
        }
        Navigation.placementPage.setPlacement(null);
        Navigation.openView(Navigation.placementPage, StructurePlacementPanel.MODE_PLACED);
    }

    /**
     * Reads the blocks, filters them, records the placement (its back-up is taken before any block is set), clears
     * the area if asked to, then sets the regular blocks and after them the blocks that connect to them.
     *
     * @return false if the blocks can't be read
     */
    static boolean place(@NotNull EditorCallbacks src, @NotNull Filter filter, int rotation, int x, int y, int z,
                         int dx, int dz, boolean flatten, int type, String logText) {
        // the outline remembers the blocks below it and would put them back over the structure
        BlockGridTools.clearOutline();

        CharReader reader = src.openReader();
        if (reader == null) {
            return false;
        }
        BlockCell[][][] grid = SaveLoader.readBlocks(src, reader);
        if (grid == null) {
            return false;
        }
        grid = filter.filterChunks(grid);

        PlacedRegistry.forWorld(PlayerWorld.getWorld()).addPlaced(src, rotation, x, y, z, dx, dz, type);
        if (flatten) {
            BlockGridTools.fillBoxAir(x, y, z, dx, grid.length, dz);
        }

        BlockCell.setOrigin(x, y, z);
        EditTracker.start(grid);
        StringBuilder failed = new StringBuilder();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < grid.length; i++) {
                for (int j = 0; j < grid[i].length; j++) {
                    for (int k = 0; k < grid[i][j].length; k++) {
                        BlockCell cell = grid[i][j][k];
                        if (cell != null && (cell.getState() < 4) == (pass == 0)) {
                            cell.place(j, i, k, failed);
                        }
                    }
                }
            }
        }
        if (failed.length() > 0) {
            Logs.log("blocks not placed:" + Constants.LINE_SEPARATOR + failed);
        }
        Logs.log("placed " + EditTracker.getPlaced() + " blocks, " + logText);
        return true;
    }
}
