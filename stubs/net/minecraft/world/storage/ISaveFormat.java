// Stand-in for Minecraft 1.7.10: the client's list of saves.
package net.minecraft.world.storage;

public interface ISaveFormat {
    /** canLoadWorld */
    boolean func_90033_f(String folder);
}
