package registry;

import app.marker.MarkerBlock;

import net.minecraft.block.Block;

/**
 * The mod's own blocks: the two scan markers and the block that outlines an area.
 * They are created by the mod entry before anything draws an outline.
 */
public final class Markers {
    public static MarkerBlock RED;
    public static MarkerBlock GREEN;
    public static Block OUTLINE;

    private Markers() {
    }
}
