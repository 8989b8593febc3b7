// Stand-in for Minecraft 1.7.10: an item type and the item registry (no items are registered here).
package net.minecraft.item;

import net.minecraft.util.RegistryNamespaced;

public class Item {
    /** itemRegistry */
    public static final RegistryNamespaced<Item> field_150901_e = new RegistryNamespaced<>();
}
