// Stand-in for the game: starts the mod as Minecraft would, in an in-memory world with one player.
package dev;

import de.maggicraft.ism.ISMMain;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import java.io.File;

/**
 * Run with {@code -Duser.home=<scratch dir>} (cache and saves go below it). The vanilla blocks are registered
 * by {@link net.minecraft.block.Block} when it is first used; the world's folder (placed structures, back-ups)
 * is {@code <user.home>/.minecraft/saves/Dev}.
 */
public final class StandInGame {
    private static World world;
    private static EntityPlayer player;

    private StandInGame() {
    }

    public static void main(String[] args) {
        world = new World(new File(System.getProperty("user.home"), ".minecraft/saves/Dev"), 20141210L, "Dev");
        player = new EntityPlayer(0.5, 64, 0.5, 0f);
        ISMMain.init();
        ISMMain.enterWorld(world, player);
    }

    /** the player places the block: the game sets it, then tells the block who placed it */
    public static void placeBlock(Block block, int x, int y, int z) {
        world.func_147449_b(x, y, z, block);
        block.func_149689_a(world, x, y, z, player, null);
    }

    /** the player uses (right-clicks) the block: the game calls it once on the client and once on the server */
    public static void useBlock(Block block, int x, int y, int z) {
        block.func_149727_a(world, x, y, z, player, 0, 0.5f, 0.5f, 0.5f);
        block.func_149727_a(world, x, y, z, player, 0, 0.5f, 0.5f, 0.5f);
    }

    /** the player breaks the block: the game sets air, then tells the block it was broken */
    public static void breakBlock(Block block, int x, int y, int z) {
        int meta = world.func_72805_g(x, y, z);
        world.func_147449_b(x, y, z, Blocks.field_150350_a);
        block.func_149664_b(world, x, y, z, meta);
    }
}
