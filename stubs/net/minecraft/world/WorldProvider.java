// Stand-in for Minecraft 1.7.10: the world's dimension (the overworld, which has a sky).
package net.minecraft.world;

public class WorldProvider {
    /** hasNoSky */
    public boolean field_76576_e;
}
