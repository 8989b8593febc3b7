// Stand-in for Minecraft 1.7.10: a registry of objects under numeric ids and "minecraft:<name>" names.
package net.minecraft.util;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RegistryNamespaced<T> {
    private final Map<Integer, T> byId = new HashMap<>();
    private final Map<String, T> byName = new HashMap<>();
    private final Map<Object, Integer> ids = new IdentityHashMap<>();
    private final Map<Object, String> names = new IdentityHashMap<>();

    public synchronized void register(int id, String name, T object) {
        byId.put(id, object);
        byName.put(name, object);
        ids.put(object, id);
        names.put(object, name);
    }

    /** getNameForObject: the registered name, or null */
    public synchronized String func_148750_c(Object object) {
        return names.get(object);
    }

    public synchronized T getById(int id) {
        return byId.get(id);
    }

    public synchronized T getByName(String name) {
        return byName.get(name);
    }

    /** the registered id, or -1 */
    public synchronized int getId(Object object) {
        return ids.getOrDefault(object, -1);
    }
}
