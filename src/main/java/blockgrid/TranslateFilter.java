/*
 * Trims whole layers so that the grid, once placed at the vertical offset, stays within 256
 * heights; the kept cells are shared, not cloned. Meta values and single layers pass through
 * unchanged.
 */
package blockgrid;

import net.minecraft.block.Block;
import org.jetbrains.annotations.NotNull;

final class TranslateFilter extends Filter
{
  final boolean includeZero;
  final int offset;
  TranslateFilter(boolean includeZero, int offset)
  {
    this.includeZero = includeZero;
    this.offset = offset;
  }

  @Override
  public @NotNull BlockCell[][][] filterChunks(@NotNull BlockCell[][][] chunks)
  {
    int shiftDown = 0, shiftUp = 0;
    final int minY = includeZero ? 1 : 0;
    if (offset < minY || chunks.length + offset >= 256)
    {
      if (offset < minY)
        shiftDown = offset * -1 + minY;

      if (chunks.length + offset > 255)
      {
        shiftUp = (256 - (offset + chunks.length)) * -1;
        if (shiftDown > 0) ++shiftUp;
      }

      // Keeps the layers from shiftDown upward; e.g. 10 layers at offset -3 with includeZero false
      // drop 3 and keep 7. If the drop exceeds the height, the size is negative and this throws.
      final BlockCell[][][] shifted = new BlockCell[chunks.length - shiftDown - shiftUp][chunks[0].length][chunks[0][0].length];
      for (int i = 0; i < shifted.length; ++i)
        for (int j = 0; j < shifted[0].length; ++j)
          System.arraycopy(chunks[i + shiftDown][j], 0, shifted[i][j], 0, shifted[0][0].length);
      chunks = shifted;
    }

    return chunks;
  }

  @Override
  public BlockCell[][] filterColumn(BlockCell[][] column)
  {
    return column;
  }

  @Override
  public int filterMeta(Block block, int meta)
  {
    return meta;
  }
}
