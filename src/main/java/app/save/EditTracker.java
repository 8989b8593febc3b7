package app.save;

import blockgrid.BlockCell;

import mod.PackedPos;

import java.util.ArrayList;

/**
 * The placement in progress: the grid that is placed ([y][x][z], which the connected blocks look at for their
 * neighbours), the count of placed blocks and the recorded positions of the blocks with state 3.
 */
public final class EditTracker {
    private static BlockCell[][][] grid;
    private static final ArrayList<PackedPos> recorded = new ArrayList<>();
    private static int placed;

    private EditTracker() {
    }

    /**
     * starts a placement of the given grid
     */
    static void start(BlockCell[][][] grid) {
        EditTracker.grid = grid;
        recorded.clear();
        placed = 0;
    }

    /**
     * a regular block is placed
     */
    public static void begin() {
        placed++;
    }

    /**
     * a connected block is placed
     */
    public static void end() {
        placed++;
    }

    public static void record(PackedPos pos) {
        recorded.add(pos);
    }

    public static BlockCell[][][] getGrid() {
        return grid;
    }

    static int getPlaced() {
        return placed;
    }
}
