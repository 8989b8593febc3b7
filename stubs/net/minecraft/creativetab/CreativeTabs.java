// Stand-in for Minecraft 1.7.10: creative inventory tabs; only the building-blocks tab is asked for.
package net.minecraft.creativetab;

public class CreativeTabs {
    /** tabBlock: building blocks */
    public static final CreativeTabs field_78030_b = new CreativeTabs();
}
