// Stand-in for Minecraft 1.7.10: the registered blocks the mod refers to by field.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    /** air, id 0 */
    public static final Block field_150350_a = Block.field_149771_c.getByName("minecraft:air");
    /** standing_sign, id 63 */
    public static final Block field_150472_an = Block.field_149771_c.getByName("minecraft:standing_sign");
    /** rail, id 66 */
    public static final Block field_150448_aq = Block.field_149771_c.getByName("minecraft:rail");
}
