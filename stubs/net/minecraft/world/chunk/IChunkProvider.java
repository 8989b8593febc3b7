// Stand-in for Minecraft 1.7.10: gives the chunks of a world.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    /** provideChunk: the chunk at chunk coordinates (x >> 4, z >> 4), the same object every time */
    Chunk func_73154_d(int chunkX, int chunkZ);
}
