/*
 * Static access point to the current player, world and chunk provider, which are set by setPlayer
 * and setWorld. Player-facing calls check for a null player and then do nothing or return zero
 * defaults. World calls use the world directly, so setWorld must run before them. setBlockStorage
 * writes straight into a chunk's section storage, creating a missing section first, instead of
 * going through the world calls that setBlock uses.
 */
package blockgrid;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

import lang.Messages;
import mod.PackedPos;
import org.jetbrains.annotations.NotNull;

public final class PlayerWorld
{
  private PlayerWorld()
  {
  }

  // game player and world APIs

  private static EntityPlayer player;
  private static World world;
  private static IChunkProvider chunkProvider;

  public static void sendTranslatedChat(String key)
  {
    // The key gets a "cha." prefix before it is passed to Messages.get.
    if (player != null)
      getPlayer().func_146105_b(new ChatComponentText(Messages.get("cha." + key)));
  }

  public static void sendChat(@NotNull String text)
  {
    if (player != null)
      getPlayer().func_146105_b(new ChatComponentText(text));
  }

  public static Block getBlock(int x, int y, int z)
  {
    return world.func_147439_a(x, y, z);
  }

  public static int getMetadata(int x, int y, int z)
  {
    return world.func_72805_g(x, y, z);
  }

  public static void setBlock(int x, int y, int z, Block block)
  {
    world.func_147449_b(x, y, z, block);
  }

  public static void setBlockAndMeta(int x, int y, int z, Block block, int meta)
  {
    world.func_147449_b(x, y, z, block);
    world.func_72921_c(x, y, z, meta, 0);
  }

  public static void setBlock(@NotNull PackedPos pos, Block brickBlock)
  {
    world.func_147449_b(pos.getX(), pos.getY(), pos.getZ(), brickBlock);
  }

  public static void setBlockStorage(int x, int y, int z, Block block, int meta)
  {
    final Chunk chunk = getChunk(x, z);
    // y >> 4 picks the 16-high section: y 70 is section 4, which starts at 64, with local y 6.
    ExtendedBlockStorage storage = chunk.func_76587_i()[y >> 4];
    if (storage == null)
    {
      final ExtendedBlockStorage[] storages = chunk.func_76587_i();
      // A new section gets its base height, which is y rounded down to a multiple of 16.
      final ExtendedBlockStorage newStorage = new ExtendedBlockStorage(y >> 4 << 4, !world.field_73011_w.field_76576_e);
      storages[y >> 4] = newStorage;
      storage = newStorage;
    }
    // & 15 gives the coordinates inside the chunk and section; x -1 lands in chunk -1 at local x
    // 15.
    storage.func_150818_a(x & 15, y & 15, z & 15, block);
    storage.func_76654_b(x & 15, y & 15, z & 15, meta);
  }

  public static Chunk getChunk(int x, int z)
  {
    return chunkProvider.func_73154_d(x >> 4, z >> 4);
  }

  public static String getBlockName(@NotNull PackedPos pos)
  {
    return getBlockName(getBlockAt(pos));
  }

  public static String getBlockName(@NotNull Block block)
  {
    // Only the "minecraft:" prefix is dropped; names from other namespaces keep theirs.
    return Block.field_149771_c.func_148750_c(block).toString().replace("minecraft:", "");
  }

  private static Block getBlockAt(PackedPos pos)
  {
    return world.func_147439_a(pos.getX(), pos.getY(), pos.getZ());
  }

  public static String getItemName(@NotNull Item item)
  {
    return Item.field_150901_e.func_148750_c(item).toString().replace("minecraft:", "");
  }

  public static boolean isInBounds(PackedPos pos)
  {
    // Horizontal limits are ±30,000,000 with an exclusive upper bound; height must be 0..255.
    return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
  }

  public static int getRightRotation()
  {
    // One quarter turn past the player's facing, wrapping 3 to 0.
    return (getPlayerRotation() + 1) % 4;
  }

  public static int getPlayerRotation()
  {
    if (player == null) return 0;
    // Scales field_70177_z by 4/360 into quarter turns and rounds to the nearest; & 3 folds
    // negatives into 0..3, so 100 gives 1 and -100 gives floor(-0.61) = -1, masked to 3.
    return MathHelper.func_76128_c(player.field_70177_z * 4.0 / 360.0 + .5) & 3;
  }

  public static int getPreviousRotation(int rotation)
  {
    // Adds 3 instead of subtracting 1, so 0 wraps to 3 without a negative remainder.
    return (rotation + 3) % 4;
  }

  public static int getNextRotation(int rotation)
  {
    return (rotation + 1) % 4;
  }

  public static PackedPos getPlayerPosition()
  {
    if (player == null) return new PackedPos(0, 0, 0);
    // Rounding v - 0.5 equals flooring v, so -0.3 becomes -1 rather than 0.
    return new PackedPos((int) Math.round(player.field_70165_t - 0.5), (int) Math.round(player.field_70163_u - 0.5), (int) Math.round(player.field_70161_v - 0.5));
  }

  public static void dropItem(@NotNull Item item)
  {
    if (player != null)
      player.func_145779_a(item, 1);
  }

  // util
  public static World getWorld()
  {
    return world;
  }

  public static void setWorld(World world)
  {
    PlayerWorld.world = world;
    // The chunk provider is taken from the new world, so the two always change together.
    PlayerWorld.chunkProvider = PlayerWorld.world.func_72863_F();
  }

  public static EntityPlayer getPlayer()
  {
    return player;
  }

  public static void setPlayer(EntityPlayer player)
  {
    PlayerWorld.player = player;
  }
}
