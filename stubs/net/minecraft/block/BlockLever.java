// Stand-in for Minecraft 1.7.10: block class tested with instanceof by the rotate and mirror filters.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLever extends Block {
    protected BlockLever(Material material) {
        super(material);
    }
}
