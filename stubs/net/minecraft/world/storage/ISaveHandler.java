// Stand-in for Minecraft 1.7.10: where a world is saved.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
    /** getWorldDirectory */
    File func_75765_b();
}
