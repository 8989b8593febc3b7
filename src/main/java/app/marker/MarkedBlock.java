package app.marker;

import blockgrid.PlayerWorld;

import net.minecraft.block.Block;

/**
 * A data representation of a {@link Block} and its metadata at a fixed position in the world.
 * Allows for easily storing information about a marked block's original state.
 */
public class MarkedBlock {
    private Block block;
    private int meta;
    private int posX;
    private int posY;
    private int posZ;

    /**
     * Collects information on the given position as needed.
     */
    public MarkedBlock(int posX, int posY, int posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        // The block and metadata are read here, so this must run before the position is
        // overwritten; restore() writes back exactly this snapshot.
        this.block = PlayerWorld.getBlock(posX, posY, posZ);
        this.meta = PlayerWorld.getMetadata(posX, posY, posZ);
    }

    /**
     * Restores the original state of the block at this position.
     */
    public void restore() {
        PlayerWorld.setBlockAndMeta(posX, posY, posZ, block, meta);
    }
}
