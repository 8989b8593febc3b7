/*
 * Holds one grid cell's block, meta, byte id, placement state and a counter, and writes the block
 * into the world at a shared static origin plus its grid offset, so setOrigin must run first.
 * States below 4 are written directly, and state 3 is also recorded in EditTracker. Higher states
 * go through applyConnection, which reads EditTracker's grid and may also overwrite a neighbour. A
 * failed placement is logged to the caller's StringBuilder, not rethrown.
 */
package blockgrid;

import net.minecraft.block.Block;

import app.save.EditTracker;
import mod.PackedPos;
import ui.Constants;
import org.jetbrains.annotations.NotNull;

public class BlockCell
{
  private static int originX, originY, originZ;

  private @NotNull final Block block;
  private int counter;
  /**
   * Narrowed from int, so ids above 127 read back negative here; getUnsignedId recovers 0..255,
   * e.g. 200 is stored as -56 and read back as 200.
   */
  private final byte id;
  /**
   * Values below 4 place directly, 4 and 6 join to the cell below, and 5 joins to a side
   * neighbour; a value of 4 or more that matches no branch places nothing.
   */
  private byte state;
  private byte meta;

  public BlockCell(int id, Block block)
  {
    this.block = block;
    this.id = (byte) id;
  }

  public BlockCell(int id, Block block, int meta)
  {
    this.block = block;
    this.id = (byte) id;
    this.meta = (byte) meta;
  }

  public void place(int x, int y, int z, @NotNull StringBuilder sb)
  {
    try
    {
      // regular block
      if (state < 4)
      {
        EditTracker.begin();
        PlayerWorld.setBlockStorage(originX + x, originY + y, originZ + z, block, meta);
        if (state == 3) EditTracker.record(new PackedPos(originX + x, originY + y, originZ + z));
      }
      else applyConnection(x, y, z);
    }
    catch (Exception e)
    {
      // Logs the grid-relative coordinates, not world ones, and drops the exception itself.
      sb.append(PlayerWorld.getBlockName(block)).append('\t').append(meta).append('\t').append(x).append('\t').append(y).append('\t').append(z).append(Constants.LINE_SEPARATOR);
    }
  }

  private void applyConnection(int x, int y, int z)
  {
    // meta after three clockwise rotations
    final int cMeta = BlockGridTools.rotateMetaClockwise(block, BlockGridTools.rotateMetaClockwise(block, BlockGridTools.rotateMetaClockwise(block, meta)));
    // Set only when the grid holds a cell at the neighbouring position, so empty neighbours are
    // never overwritten.
    boolean canPlace = false;

    //  add block below
    if ((state == 4 && 7 < cMeta && cMeta < 12)
            || (state == 6 && cMeta == 10))
    {
      // place below
      int connY = 0;
      if (y > 0)
      {
        // The grid is indexed [y][x][z] in grid-relative coordinates.
        if (EditTracker.getGrid()[y - 1][x][z] != null)
        {
          canPlace = true;
          connY = originY + y - 1;
        }
      }

      // The cell below is rewritten with this cell's block and meta 0, not with its own block.
      int connMeta = 0;

      // connect to below neighbor
      if (connY > 0 && canPlace)
      {
        // connY > 0 also skips a neighbour at world Y 0: with originY 0 and y 1, connY is 0 and
        // nothing below is written.
        PlayerWorld.setBlockStorage(originX + x, connY, originZ + z, block, connMeta);
      }
      PlayerWorld.setBlockStorage(originX + x, originY + y, originZ + z, block, meta);
    }
    //  side connection
    else if (state == 5 && 7 < cMeta && cMeta < 12)
    {
      // A side neighbour gets this cell's block with this cell's own meta, unlike the below case,
      // which uses 0.
      byte connMeta = 0;
      // neighbour at z - 1
      if (cMeta == 8)
      {
        // cap co-oord outside storage
        if (z > 0 && EditTracker.getGrid()[y][x][z - 1] != null)
        {
          canPlace = true;
          connMeta = meta;
        }

        if (canPlace)
          PlayerWorld.setBlockStorage(originX + x, originY + y, originZ + z - 1, block, connMeta);
      }
      // neighbour at x + 1
      else if (cMeta == 9)
      {
        // cap co-oord outside storage
        if (x + 1 < EditTracker.getGrid()[0].length && EditTracker.getGrid()[y][x + 1][z] != null)
        {
          canPlace = true;
          connMeta = meta;
        }

        if (canPlace)
          PlayerWorld.setBlockStorage(originX + x + 1, originY + y, originZ + z, block, connMeta);
      }
      // neighbour at z + 1
      else if (cMeta == 10)
      {
        // cap co-oord outside storage
        if (z + 1 < EditTracker.getGrid()[0][0].length && EditTracker.getGrid()[y][x][z + 1] != null)
        {
          canPlace = true;
          connMeta = meta;
        }

        if (canPlace)
          PlayerWorld.setBlockStorage(originX + x, originY + y, originZ + z + 1, block, connMeta);
      }
      // neighbour at x - 1
      else
      {
        // Only cMeta 11 reaches here, because the outer test limits cMeta to 8..11.
        if (x > 0 && EditTracker.getGrid()[y][x - 1][z] != null)
        {
          canPlace = true;
          connMeta = meta;
        }

        if (canPlace)
          PlayerWorld.setBlockStorage(originX + x - 1, originY + y, originZ + z, block, connMeta);
      }

      // the block itself
      PlayerWorld.setBlockStorage(originX + x, originY + y, originZ + z, block, meta);
    }
    // Runs for every state of 4 or more, including those that matched no branch.
    EditTracker.end();
  }

  @Override
  public @NotNull String toString()
  {
    return "block: " + PlayerWorld.getBlockName(block) + ", meta: " + meta;
  }

  // util
  public @NotNull BlockCell setState(int state)
  {
    this.state = (byte) state;
    return this;
  }

  public void setCounter(int counter)
  {
    this.counter = counter;
  }

  public void addCounter(int counter)
  {
    this.counter += counter;
  }

  public int getCounter()
  {
    return counter;
  }

  public byte getId()
  {
    return id;
  }

  public @SuppressWarnings("unused") short getUnsignedId()
  {
    return (short) (id & 0xFF);
  }

  public @NotNull Block getBlock()
  {
    return block;
  }

  public byte getState()
  {
    return state;
  }

  public byte getMeta()
  {
    return meta;
  }

  public static void setOrigin(int x, int y, int z)
  {
    originX = x;
    originY = y;
    originZ = z;
  }
}
