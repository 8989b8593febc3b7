// Stand-in for Minecraft 1.7.10: a 16x16x16 section of blocks and their metadata.
package net.minecraft.world.chunk.storage;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class ExtendedBlockStorage {
    private final Block[] blocks = new Block[4096];
    private final byte[] metas = new byte[4096];

    public ExtendedBlockStorage(int yBase, boolean hasSky) {
    }

    /** set the block at local coordinates 0..15 */
    public void func_150818_a(int x, int y, int z, Block block) {
        blocks[y << 8 | z << 4 | x] = block;
    }

    /** setExtBlockMetadata */
    public void func_76654_b(int x, int y, int z, int meta) {
        metas[y << 8 | z << 4 | x] = (byte) (meta & 15);
    }

    public Block getBlock(int x, int y, int z) {
        Block block = blocks[y << 8 | z << 4 | x];
        return block == null ? Blocks.field_150350_a : block;
    }

    public int getMeta(int x, int y, int z) {
        return metas[y << 8 | z << 4 | x];
    }
}
