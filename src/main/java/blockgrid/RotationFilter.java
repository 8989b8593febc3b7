/*
 * Rotates a grid clockwise one layer at a time, putting BlockGridTools' rotated layer back into
 * the same outer array, and rotates meta values the same way.
 */
package blockgrid;

import net.minecraft.block.Block;
import org.jetbrains.annotations.NotNull;

final class RotationFilter extends Filter
{
  @Override
  public @NotNull BlockCell[][][] filterChunks(BlockCell[][][] chunks)
  {
    for (int i = 0; i < chunks.length; ++i)
      chunks[i] = filterColumn(chunks[i]);
    return chunks;
  }

  @Override
  public @NotNull BlockCell[][] filterColumn(@NotNull BlockCell[][] column)
  {
    return BlockGridTools.rotateClockwise(column);
  }

  @Override
  public int filterMeta(Block block, int meta)
  {
    return BlockGridTools.rotateMetaClockwise(block, meta);
  }

  @Override
  public String toString()
  {
    return "FILTER_ROTATION";
  }
}
