// Stand-in for Minecraft 1.7.10: block materials; only the one the mod uses (materials have no effect here).
package net.minecraft.block.material;

public class Material {
    /** iron */
    public static final Material field_151573_f = new Material();
}
