// Stand-in for the game: starts the mod as Minecraft would, in an in-memory world with one player.
package dev;

import de.maggicraft.ism.ISMMain;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import java.io.File;

/**
 * Run with {@code -Duser.home=<scratch dir>} (cache and saves go below it). The vanilla blocks are registered
 * by {@link net.minecraft.block.Block} when it is first used; the world's folder (placed structures, back-ups)
 * is {@code <user.home>/.minecraft/saves/Dev}.
 */
public final class StandInGame {
    private StandInGame() {
    }

    public static void main(String[] args) {
        World world = new World(new File(System.getProperty("user.home"), ".minecraft/saves/Dev"), 20141210L, "Dev");
        EntityPlayer player = new EntityPlayer(0.5, 64, 0.5, 0f);
        ISMMain.init();
        ISMMain.enterWorld(world, player);
    }
}
