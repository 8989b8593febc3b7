// Stand-in for Minecraft 1.7.10: an item stack (only a parameter type of the block hooks).
package net.minecraft.item;

public class ItemStack {
}
