// Stand-in for Minecraft 1.7.10: a 16x256x16 column of blocks in 16 sections (null = empty section).
package net.minecraft.world.chunk;

import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

public class Chunk {
    private final ExtendedBlockStorage[] storageArrays = new ExtendedBlockStorage[16];

    /** getBlockStorageArray: the live array; callers put new sections into it */
    public ExtendedBlockStorage[] func_76587_i() {
        return storageArrays;
    }
}
