// Stand-in for Minecraft 1.7.10: the game client.
package net.minecraft.client;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.ISaveFormat;

/** There is no client here: no world is loaded or shown, and scheduled tasks are dropped. */
public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** thePlayer */
    public EntityPlayer field_71439_g;
    /** theWorld */
    public WorldClient field_71441_e;

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** addScheduledTask */
    public void func_152344_a(Runnable task) {
    }

    /** isSingleplayer */
    public boolean func_71387_A() {
        return true;
    }

    /** loadWorld */
    public void func_71403_a(WorldClient world) {
        field_71441_e = world;
    }

    /** displayGuiScreen */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
    }

    /** getSaveLoader: no save can be loaded */
    public ISaveFormat func_71359_d() {
        return folder -> false;
    }

    /** launchIntegratedServer */
    public void func_71371_a(String folder, String name, WorldSettings settings) {
    }
}
