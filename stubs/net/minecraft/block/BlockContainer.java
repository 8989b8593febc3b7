// Stand-in for Minecraft 1.7.10: blocks with a tile entity (chests, furnaces, dispensers, signs, ...).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockContainer extends Block {
    protected BlockContainer(Material material) {
        super(material);
    }
}
