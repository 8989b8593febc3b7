/*
 * Chains a translate step, up to three clockwise rotations and optional X, Y and Z mirrors into
 * one filter. The chain is built lazily on the first filterChunks call and reused afterwards.
 * filterMeta iterates that chain, so filterChunks must run first, or filterMeta meets a null list.
 * After the grid is reshaped, every cell's meta is pushed through each step and the cell is
 * swapped for the matching palette entry.
 */
package blockgrid;

import java.util.LinkedList;

import net.minecraft.block.Block;
import org.jetbrains.annotations.NotNull;

final class CombinedFilter extends Filter
{
  private LinkedList<Filter> filters;

  final int offset;
  final boolean includeZero;
  final int rotations;
  final boolean mirrorX, mirrorY, mirrorZ;

  CombinedFilter(int offset, boolean includeZero, int rotations, boolean mirrorX, boolean mirrorY, boolean mirrorZ)
  {
    this.offset = offset;
    this.includeZero = includeZero;
    this.rotations = rotations;
    this.mirrorX = mirrorX;
    this.mirrorY = mirrorY;
    this.mirrorZ = mirrorZ;
  }

  @Override
  public BlockCell[][][] filterChunks(BlockCell[][][] chunks)
  {
    if (filters == null)
    {
      filters = new LinkedList<>();

      filters.add(FilterFactory.translate(offset, includeZero));

      // rotations % 4 turns 5 into one turn; a negative count gives a negative remainder and adds
      // no rotation.
      for (int i = 0; i < rotations % 4; ++i)
        filters.add(FilterFactory.ROTATION);

      if (mirrorX)
        filters.add(FilterFactory.MIRROR_X);
      if (mirrorY)
        filters.add(FilterFactory.MIRROR_Y);
      if (mirrorZ)
        filters.add(FilterFactory.MIRROR_Z);
    }
    for (Filter filter : filters)
      chunks = filter.filterChunks(chunks);

    for (BlockCell[][] column : chunks)
      filterColumn(column);

    return chunks;
  }

  @Override
  public @NotNull BlockCell[][] filterColumn(BlockCell[][] column)
  {
    // Each layer is walked row by row; cells are replaced by shared palette entries rather than
    // modified.
    for (int k = 0; k < column.length; ++k)
      for (int i = 0; i < column[k].length; ++i)
        if (column[k][i] != null)
        {
          final Block block = column[k][i].getBlock();
          final byte meta = column[k][i].getMeta();
          final int newMeta = filterMeta(block, meta);
          if (newMeta != meta)
          {
            final int index = BlockPalette.indexOf(block, newMeta);
            // When the palette has no entry for the new block and meta pair, the cell keeps its
            // old entry.
            if (index >= 0)
              column[k][i] = BlockPalette.entries[index];
          }
        }

    return column;
  }

  @Override
  public int filterMeta(Block block, int meta)
  {
    for (Filter filter : filters)
      meta = filter.filterMeta(block, meta);
    return meta;
  }

  @Override
  public @NotNull String toString()
  {
    return "filterCombine{ mFilters=" + filters + '}';
  }
}
