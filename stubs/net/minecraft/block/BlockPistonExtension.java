// Stand-in for Minecraft 1.7.10: block class tested with instanceof by the rotate and mirror filters.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockPistonExtension extends Block {
    protected BlockPistonExtension(Material material) {
        super(material);
    }
}
