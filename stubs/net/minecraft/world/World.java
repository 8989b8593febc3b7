// Stand-in for Minecraft 1.7.10: a world kept in memory, in chunks of 16 sections of 16x16x16 blocks.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class World {
    /** provider */
    public final WorldProvider field_73011_w = new WorldProvider();
    /** isRemote: this world is the server side */
    public boolean field_72995_K;
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final IChunkProvider chunkProvider = this::getChunk;
    private final ISaveHandler saveHandler;
    private final WorldInfo worldInfo;

    /** A world saved in {@code directory} (created if missing), as the game's save handler does. */
    public World(File directory, long seed, String name) {
        directory.mkdirs();
        saveHandler = () -> directory;
        worldInfo = new WorldInfo(seed, name);
    }

    private synchronized Chunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL), key -> new Chunk());
    }

    /** the section holding y, created if {@code create}; null if y is outside 0..255 or the section is empty */
    private synchronized ExtendedBlockStorage getStorage(int x, int y, int z, boolean create) {
        if (y < 0 || y > 255) {
            return null;
        }
        ExtendedBlockStorage[] storages = getChunk(x >> 4, z >> 4).func_76587_i();
        if (storages[y >> 4] == null && create) {
            storages[y >> 4] = new ExtendedBlockStorage(y >> 4 << 4, !field_73011_w.field_76576_e);
        }
        return storages[y >> 4];
    }

    /** getBlock */
    public synchronized Block func_147439_a(int x, int y, int z) {
        ExtendedBlockStorage storage = getStorage(x, y, z, false);
        return storage == null ? Blocks.field_150350_a : storage.getBlock(x & 15, y & 15, z & 15);
    }

    /** getBlockMetadata */
    public synchronized int func_72805_g(int x, int y, int z) {
        ExtendedBlockStorage storage = getStorage(x, y, z, false);
        return storage == null ? 0 : storage.getMeta(x & 15, y & 15, z & 15);
    }

    /** setBlock: the block with meta 0; ignored (false) outside y 0..255 */
    public synchronized boolean func_147449_b(int x, int y, int z, Block block) {
        ExtendedBlockStorage storage = getStorage(x, y, z, true);
        if (storage == null) {
            return false;
        }
        storage.func_150818_a(x & 15, y & 15, z & 15, block);
        storage.func_76654_b(x & 15, y & 15, z & 15, 0);
        return true;
    }

    /** setBlockMetadataWithNotify: the meta only; false where there is no block section */
    public synchronized boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        ExtendedBlockStorage storage = getStorage(x, y, z, false);
        if (storage == null) {
            return false;
        }
        storage.func_76654_b(x & 15, y & 15, z & 15, meta);
        return true;
    }

    /** getChunkProvider: chunks are made on demand and kept */
    public IChunkProvider func_72863_F() {
        return chunkProvider;
    }

    /** getSaveHandler */
    public ISaveHandler func_72860_G() {
        return saveHandler;
    }

    /** getWorldInfo */
    public WorldInfo func_72912_H() {
        return worldInfo;
    }
}
