// Stand-in for Minecraft 1.7.10: settings for a new world (only a parameter type).
package net.minecraft.world;

public class WorldSettings {
}
