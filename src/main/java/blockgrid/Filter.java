/*
 * Transforms a block grid at three levels: the whole grid, a single layer, and one block's meta
 * value.
 */
package blockgrid;

import net.minecraft.block.Block;

public abstract class Filter
{
  public abstract BlockCell[][][] filterChunks(BlockCell[][][] chunks);

  public abstract BlockCell[][] filterColumn(BlockCell[][] column);

  public abstract int filterMeta(Block block, int meta);
}
