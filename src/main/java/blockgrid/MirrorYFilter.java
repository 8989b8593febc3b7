/*
 * Mirrors a grid by reversing its layers in place through BlockGridTools, and mirrors meta values
 * to match.
 */
package blockgrid;

import net.minecraft.block.Block;
import org.jetbrains.annotations.NotNull;

final class MirrorYFilter extends Filter
{
  @Override
  public @NotNull BlockCell[][][] filterChunks(@NotNull BlockCell[][][] chunks)
  {
    BlockGridTools.reverseLayers(chunks);
    return chunks;
  }

  @Override
  public @NotNull BlockCell[][] filterColumn(BlockCell[][] column)
  {
    // Single layers are refused, so this filter works only through filterChunks.
    throw new IllegalArgumentException("not supported");
  }

  @Override
  public int filterMeta(Block block, int meta)
  {
    return BlockGridTools.mirrorMetaY(block, meta);
  }

  @Override
  public String toString()
  {
    return "FILTER_MIRROR_Y";
  }
}
