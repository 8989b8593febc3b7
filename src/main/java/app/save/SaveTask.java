package app.save;

import blockgrid.BlockCell;
import blockgrid.BlockGridTools;
import blockgrid.Filter;

import editor.EditorCallbacks;

import io.CharReader;

import mod.PackedPos;

import org.jetbrains.annotations.NotNull;

import placed.Placed;

/**
 * Puts back the area a placed structure replaced, for removing and repositioning it.
 */
public final class SaveTask {
    private SaveTask() {
    }

    /**
     * Repositions a placed structure: puts back its area, then places the structure at the new position.
     */
    public static void reposition(@NotNull Placed placed, @NotNull EditorCallbacks schematic, @NotNull Filter filter,
                                     int rotation, int x, int y, int z, int dx, int dz, boolean flatten,
                                     String logText) {
        SaveLoader.applyCommands(placed);
        remove(placed);
        Committer.place(schematic, filter, rotation, x, y, z, dx, dz, flatten, Placed.TYPE_ALTERNATE, logText);
    }

    /**
     * Removes a placed structure: clears its area and sets the blocks of its back-up, which was taken before the
     * placement, then deletes the back-up. The header of the back-up must have been read
     * ({@link SaveLoader#applyCommands}).
     */
    public static void remove(@NotNull Placed placed) {
        CharReader reader = placed.openReader();
        if (reader == null) {
            return;
        }
        BlockCell[][][] grid = SaveLoader.readBlocks(placed, reader);
        if (grid == null) {
            return;
        }
        BlockGridTools.clearOutline();
        PackedPos corner = placed.getCorner();
        // the back-up has no cells for air, so the area is cleared first
        BlockGridTools.fillBoxAir(corner.getX(), corner.getY(), corner.getZ(),
                placed.getWidth(), placed.getHeight(), placed.getLength());
        SaveLoader.renderBlocks(grid, corner.getX(), corner.getY(), corner.getZ());
        placed.deleteBackUp();
    }
}
