package blockgrid;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

/**
 * The ordered table of all block and meta pairs of the game. The index of an entry is the palette id that the .str
 * files store, so writing and reading use this same table. Built from the block registry by {@link #load()}.
 */
public final class BlockPalette
{
  private static final int METAS = 16;
  private static final int BLOCK_IDS = 4096;

  public static BlockCell[] entries = new BlockCell[0];

  // the index of the entry for (block id * METAS + meta), -1 if there is none
  private static int[] indices = new int[0];

  private BlockPalette()
  {
  }

  /**
   * builds the table: every meta of every block, in the order of the block ids
   */
  public static synchronized void load()
  {
    if (entries.length > 0) return;

    final ArrayList<BlockCell> table = new ArrayList<>();
    final int[] byKey = new int[BLOCK_IDS * METAS];
    Arrays.fill(byKey, -1);
    for (int id = 1; id < BLOCK_IDS; ++id)
    {
      final Block block = Block.func_149729_e(id);
      if (block == null || block == Blocks.field_150350_a) continue;
      for (int meta = 0; meta < METAS; ++meta)
      {
        byKey[id * METAS + meta] = table.size();
        table.add(new BlockCell(table.size(), block, meta));
      }
    }

    indices = byKey;
    entries = table.toArray(new BlockCell[0]);
  }

  /**
   * @return the index of the pair, -1 if it is not in the table, -2 for air
   */
  public static int indexOf(Block block, int meta)
  {
    if (block == Blocks.field_150350_a) return -2;
    return lookup(Block.func_149682_b(block), meta);
  }

  /**
   * @param blockId the id of the block, read as an unsigned byte
   * @return the index of the pair, -1 if it is not in the table, -2 for air
   */
  public static int indexOf(int blockId, int meta)
  {
    final int id = blockId & 0xFF;
    if (id == 0) return -2;
    return lookup(id, meta);
  }

  private static int lookup(int id, int meta)
  {
    final int key = id * METAS + (meta & 15);
    if (id < 0 || key >= indices.length) return -1;
    return indices[key];
  }

  /**
   * zeroes the counters of all entries
   */
  public static void reset()
  {
    for (BlockCell entry : entries)
      entry.setCounter(0);
  }
}
