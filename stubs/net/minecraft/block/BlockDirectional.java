// Stand-in for Minecraft 1.7.10: blocks facing one of four directions (bed, fence gate, repeater, comparator, cocoa).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDirectional extends Block {
    protected BlockDirectional(Material material) {
        super(material);
    }
}
