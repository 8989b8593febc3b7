package de.maggicraft.ism;

import app.marker.MarkerBlock;
import app.marker.MarkerType;

import blockgrid.BlockPalette;
import blockgrid.PlayerWorld;

import frame.App;

import mod.Bootstrap;

import registry.Markers;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * The mod entry: started by the game, which then hands over the world the player enters.
 */
public final class ISMMain {

    private ISMMain() {
    }

    public static void init() {
        Markers.RED = new MarkerBlock(MarkerType.TYPE_RED);
        Markers.GREEN = new MarkerBlock(MarkerType.TYPE_GREEN);
        Markers.OUTLINE = new Block(Material.field_151573_f) {
        };
        // debug mode means running inside the game
        Bootstrap.setDebugMode(true);
        BlockPalette.load();
        Bootstrap.main(null);
    }

    public static void enterWorld(World world, EntityPlayer player) {
        PlayerWorld.setWorld(world);
        PlayerWorld.setPlayer(player);
        // a second Bootstrap.main returns once the start-up has finished, when the settings are known
        new Thread(() -> {
            Bootstrap.main(null);
            if (Bootstrap.settingsMap.matches("openWin", "world")) App.launch();
        }).start();
    }
}
