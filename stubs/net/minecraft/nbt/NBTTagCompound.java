// Stand-in for Minecraft 1.7.10: an NBT compound tag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Values are kept as Byte, Short, Integer, Long, Float, Double, byte[], String, List, NBTTagCompound or int[]. */
public class NBTTagCompound {
    private final Map<String, Object> tags = new HashMap<>();

    void put(String key, Object value) {
        tags.put(key, value);
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** getInteger: any number tag as int, 0 if absent */
    public int func_74762_e(String key) {
        return tags.get(key) instanceof Number number ? number.intValue() : 0;
    }

    /** getByteArray: empty if absent */
    public byte[] func_74770_j(String key) {
        return tags.get(key) instanceof byte[] bytes ? bytes : new byte[0];
    }

    /** getCompoundTag: empty if absent */
    public NBTTagCompound func_74775_l(String key) {
        return tags.get(key) instanceof NBTTagCompound compound ? compound : new NBTTagCompound();
    }
}
