/*
 * Keeps the user's list of creator links in memory and in creators.txt under the cache directory.
 * load() must run first, because it creates both the list and the listener list that every other
 * method uses. Each add or remove runs every listener and then rewrites the whole file.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;
import app.data.DataMap;
import jsonparser.JsonException;
import app.parser.DataParser;
import app.log.Logs;
import lang.Messages;
import app.profile.ProfileFactory;
import app.theme.ThemeManager;
import io.MIOUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class Creators {

    private static final int FORMAT_VERSION = 0;
    private static ArrayList<Creator> creators;
    private static LinkedList<Runnable> listeners;
    private static File creatorsFile;
    private static boolean loaded = false;

    public static void load() {
        creatorsFile = new File(ThemeManager.getCacheDirectory() + "creators.txt");
        if (creatorsFile.exists()) {
            ArrayList<String> lines = MIOUtil.readLinesPlain(creatorsFile);
            final int formatVersion = Integer.parseInt(lines.get(0));
            creators = new ArrayList<>(lines.size());
            final DataParser parser = new DataParser();
            for (int i = 1; i < lines.size(); i++) {
                try {
                    final Creator creator = new Creator((DataMap) parser.parse(lines.get(i)));
                    creators.add(creator);
                } catch (@NotNull JsonException | IllegalArgumentException e) {
                    Logs.log(e);
                }
            }
            // A file stored under another profile format is saved again straight after loading.
            if (formatVersion != ProfileFactory.getFormatVersion()) {
                save();
            }
        } else {
            creators = new ArrayList<>();
        }
        listeners = new LinkedList<>();
        loaded = true;
    }

    public static void save() {
        Library.writeStorables(creatorsFile, creators, FORMAT_VERSION);
    }

    public static void addCreator(String name, String url) {
        creators.add(new Creator(name, url));
        for (Runnable listener : listeners) {
            listener.run();
        }
        save();
    }

    /**
     * The index follows list order, as in getCreator(). An out-of-range index throws from
     * ArrayList.remove before any listener runs.
     */
    public static void removeCreator(int index) {
        creators.remove(index);
        for (Runnable listener : listeners) {
            listener.run();
        }
        save();
    }

    /**
     * Slot 0 holds a localized prompt, so choice i maps to getCreator(i - 1); with two creators
     * the array has three entries.
     */
    public static @NotNull String[] getChoiceNames() {
        String[] names = new String[creators.size() + 1];
        names[0] = Messages.get("choCre");
        int i = 1;
        for (Creator creator : creators) {
            names[i] = creator.getName();
            i++;
        }
        return names;
    }

    public static @NotNull String[] getNames() {
        String[] names = new String[creators.size()];
        int i = 0;
        for (Creator creator : creators) {
            names[i] = creator.getName();
            i++;
        }
        return names;
    }

    public static void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public static void clearListeners() {
        listeners = new LinkedList<>();
    }

    public static Creator getCreator(int index) {
        return creators.get(index);
    }

    public static int getCount() {
        return creators.size();
    }

    /**
     * Compares names with equals, so the match is case-sensitive.
     */
    public static boolean hasCreator(String name) {
        for (Creator creator : creators) {
            if (creator.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
