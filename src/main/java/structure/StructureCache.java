/*
 * Keeps the list of local structures and a text index of their metadata in the cache directory.
 * load must run first: it sets the folder and index file, reads the index, drops entries whose
 * files are gone, imports any .str or .schematic file not yet listed, and rewrites the index.
 * importFile adds later files, and saveIndex persists the current list through
 * Library.writeStorables.
 */
package structure;

import core.Navigation;

import app.log.Logs;
import app.schematics.Library;
import app.theme.ThemeManager;

import org.jetbrains.annotations.NotNull;

import app.data.DataMap;

import jsonparser.JsonException;
import app.parser.DataParser;

import io.MIOUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import ui.Constants;

import view.MView;

import static mod.ModConstants.schematicExt;
import static mod.ModConstants.strExt;

public class StructureCache {

    public static final String FOLDER_NAME = "local_strs" + Constants.FILE_SEPARATOR;

    private static final String INDEX_FILE_NAME = "local_strs.txt";
    /**
     * Used to pick up both formats; schematic files are converted to .str on import.
     */
    private static final FilenameFilter STR_FILTER = (dir, name) -> name.endsWith(strExt) || name.endsWith(schematicExt);

    /**
     * Shared static list returned directly by getEntries; it is null until load runs.
     */
    private static ArrayList<CachedStructure> entries;
    private static File folder, indexFile;

    public static void load() {
        folder = new File(ThemeManager.getCacheDirectory() + FOLDER_NAME);
        if (!folder.exists()) folder.mkdirs();

        indexFile = new File(ThemeManager.getCacheDirectory() + INDEX_FILE_NAME);
        if (indexFile.exists()) {
            ArrayList<String> entryList = MIOUtil.readLinesPlain(indexFile);
            DataParser parser = new DataParser();
            // the first line of the index is skipped
            entries = new ArrayList<>(Math.max(entryList.size() - 1, 0));
            for (int i = 1; i < entryList.size(); i++) {
                try {
                    CachedStructure cachedFile = new CachedStructure((DataMap) parser.parse(entryList.get(i)));
                    // Entries whose cached .str file no longer exists are dropped here, and the
                    // saveIndex at the end of load removes them from the file.
                    if (cachedFile.getFile().exists()) entries.add(cachedFile);
                } catch (JsonException e) {
                    // An unparsable line is logged and skipped; the other entries still load.
                    Logs.log(e);
                }
            }
        } else {
            entries = new ArrayList<>();
        }

        File[] files = folder.listFiles(STR_FILTER);
        // Files already listed by base name are skipped; the index is written once at the end
        // instead of after each import.
        if (files != null) for (File file : files) importFile(file, false);
        saveIndex();
    }

    public static void saveIndex() {
        entries.trimToSize();
        Library.writeStorables(indexFile, entries, 1);
    }

    public static boolean importFile(File file, boolean persist) {
        String path = file.getAbsolutePath();
        if (!path.endsWith(schematicExt) && !path.endsWith(strExt)) return false;
        // Entries are matched by base name, so "house.schematic" is skipped when "house.str" is
        // already cached.
        if (containsFile(file)) return false;

        entries.add(new CachedStructure(file));
        // The structure view is notified only while it is showing.
        if (Navigation.isShowing((MView) Navigation.structureView)) Navigation.structureView.onStructureAdded();
        if (persist) saveIndex();
        return true;
    }

    private static boolean containsFile(@NotNull File file) {
        String baseName = getBaseName(file);
        for (CachedStructure entry : entries) if (entry.getName().equals(baseName)) return true;
        return false;
    }

    static String getBaseName(File file) {
        // Removes every occurrence of either extension, not only a trailing one: "house.schematic"
        // gives "house" and "a.str.str" gives "a".
        return file.getName().replace(schematicExt, "").replace(strExt, "");
    }

    public static ArrayList<CachedStructure> getEntries() {
        return entries;
    }

    static File getFolder() {
        return folder;
    }

}
