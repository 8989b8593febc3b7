/*
 * Stores one creator link as a name and url pair, saved under the keys nme and url that the
 * DataMap constructor reads back.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;
import app.data.DataMap;

public class Creator implements Storable {

    private String name;
    private String url;

    public Creator(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public Creator(@NotNull DataMap map) {
        this.name = (String) map.get("nme");
        this.url = (String) map.get("url");
    }

    @Override
    public @NotNull DataMap serialize() {
        final DataMap map = new DataMap();
        map.put("nme", name);
        map.put("url", url);
        return map;
    }

    /**
     * Replaces both values in place and saves nothing itself.
     */
    public void update(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
