// Stand-in for Minecraft 1.7.10: a world's seed and name.
package net.minecraft.world.storage;

public class WorldInfo {
    private final long seed;
    private final String name;

    public WorldInfo(long seed, String name) {
        this.seed = seed;
        this.name = name;
    }

    /** getSeed */
    public long func_76063_b() {
        return seed;
    }

    /** getWorldName */
    public String func_76065_j() {
        return name;
    }
}
