/*
 * Tracks which projects the user marked as favorite, as a map from project url to project id kept
 * in favs.txt under the cache directory. load() must run before the other methods.
 * toggleFavorite() flips the state, tells listeners registered for that project id, rewrites the
 * file and reports the change to the settings tracker.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;
import core.Navigation;
import app.data.DataMap;
import jsonparser.JsonException;
import app.parser.DataParser;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.theme.ThemeManager;
import io.MIOUtil;
import mod.Bootstrap;
import ui.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class Favorites {

    /**
     * Keyed by project id, while favorites is keyed by url; a listener hears only toggles of a
     * ProfileInfo with its id.
     */
    private @NotNull static final HashMap<Integer, LinkedList<StateListener>> listeners = new HashMap<>();
    private static HashMap<String, Integer> favorites;
    private static File favoritesFile;

    public static void load() throws JsonException {
        favoritesFile = new File(ThemeManager.getCacheDirectory() + "favs.txt");
        if (favoritesFile.exists()) {
            final ArrayList<String> list = MIOUtil.readLinesPlain(favoritesFile);
            final int formatVersion = Integer.parseInt(list.get(0));
            favorites = new HashMap<>(list.size() - 1);
            final DataMap map = (DataMap) new DataParser().parse(list.get(1));
            if (formatVersion == ProfileFactory.getFormatVersion()) {
                for (String key : map.keySet()) {
                    favorites.put(key, (int) (long) map.get(key));
                }
            } else {
                // Under another format the stored ids are discarded and each url is looked up
                // again. Urls that are not found are dropped, and the file is rewritten.
                for (String key : map.keySet()) {
                    final int id = ProfileFactory.indexOfName(key);
                    if (id != -1) {
                        favorites.put(key, id);
                    }
                }
                save();
            }
        } else {
            favorites = new HashMap<>();
        }
    }

    private static void save() {
        final String text = new StringBuilder().append(ProfileFactory.getFormatVersion()).append(Constants.LINE_SEPARATOR)
                .append(new DataMap(favorites).toText()).toString();
        MIOUtil.writeText(favoritesFile, text);
    }

    public static boolean isFavorite(ProfileInfo data) {
        // Looks up by url only, so the stored id plays no part in the answer.
        return favorites.get(data.getAvatarName()) != null;
    }

    public static void toggleFavorite(@NotNull ProfileInfo data) {
        final boolean newValue = !isFavorite(data);
        if (newValue) {
            if (!favorites.containsKey(data.getAvatarName())) {
                favorites.put(data.getAvatarName(), data.getId());
            }
        } else {
            favorites.remove(data.getAvatarName());
            // Re-shows the favorites page if it is open, so the removed entry disappears from it.
            if (Navigation.isShowing(Navigation.favoritesView)) {
                Navigation.showPage(Navigation.favoritesView);
            }
        }
        final LinkedList<StateListener> list = listeners.get(data.getId());
        if (list != null) {
            for (StateListener listener : list) {
                listener.changed(newValue);
            }
        }
        save();
        Bootstrap.getSettings().track(data.getAvatarName(), data.getId(), newValue);
    }

    public static HashMap<String, Integer> getFavorites() {
        return favorites;
    }

    public static void addListener(int id, StateListener listener) {
        listeners.computeIfAbsent(id, i -> new LinkedList<>()).add(listener);
    }
}
