// Stand-in for Minecraft 1.7.10: an explosion (only a parameter type of the block hooks).
package net.minecraft.world;

public class Explosion {
}
