/*
 * Holds the Placed records of one world directory and stores them in a placed.txt file inside it.
 * The file starts with the catalogue format version, a "seed;" line and a "version;" line,
 * followed by one serialized record per line. Loading skips lines that fail to parse, and it
 * rewrites the file when either version differs from the current one, which also stores converted
 * legacy entries in the current layout. addPlaced, and Placed.deleteBackUp, call save, and each
 * save rewrites the whole file.
 */
package placed;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import app.profile.ProfileFactory;
import app.schematics.Storable;
import app.data.DataMap;
import app.parser.DataParser;
import editor.EditorCallbacks;
import io.MIOUtil;
import jsonparser.JsonException;

import java.io.File;
import java.util.ArrayList;

public class PlacedFolder {
    private static final String PLACED_FILE = "placed.txt";
    private static final String SEED_PREFIX = "seed;";
    private static final String VERSION_PREFIX = "version;";
    private static final int FORMAT_VERSION = 2;
    private ArrayList<Placed> placed;
    private File dir;
    private long seed;
    private int catalogueVersion;
    private int fileVersion;

    private PlacedFolder() {
    }

    static boolean isPlacedFolder(File folder) {
        return new File(folder, PLACED_FILE).exists();
    }

    /**
     * Creates an empty folder for a world not yet registered; nothing is written until save.
     */
    PlacedFolder(File dir, long seed) {
        this.dir = dir;
        this.seed = seed;
        this.catalogueVersion = ProfileFactory.getFormatVersion();
        this.placed = new ArrayList<>(3);
    }

    public PlacedFolder(File dir) {
        this.dir = dir;
        File placedFile = placedFile();
        if (!placedFile.exists()) {
            placed = new ArrayList<>(5);
        } else {
            ArrayList<String> lines = MIOUtil.readLinesPlain(placedFile);
            if (lines != null && lines.size() > 0) {
                try {
                    catalogueVersion = Integer.parseInt(lines.get(0));
                } catch (NumberFormatException e) {
                    Logs.log(e);
                }
                int startIndex = 1;
                // Header lines after the first are optional: startIndex moves past the seed line
                // only when it is at index 1, and past the version line only when it is at index
                // 2.
                if (lines.size() > 1 && lines.get(1).startsWith(SEED_PREFIX)) {
                    startIndex = 2;
                    seed = Long.parseLong(lines.get(1).split(";")[1]);
                }
                if (lines.size() > 2 && lines.get(2).startsWith(VERSION_PREFIX)) {
                    startIndex = 3;
                    fileVersion = Integer.parseInt(lines.get(2).split(";")[1]);
                }
                placed = new ArrayList<>(lines.size());
                DataParser reader = new DataParser();
                for (int i = startIndex; i < lines.size(); i++)
                    try {
                        placed.add(new Placed((DataMap) reader.parse(lines.get(i)), this));
                    } catch (@NotNull JsonException | IllegalArgumentException e) {
                        Logs.log(e);
                    }
                // A file without a version line leaves fileVersion at 0, which differs from
                // FORMAT_VERSION and forces a rewrite.
                if (catalogueVersion != ProfileFactory.getFormatVersion() || fileVersion != FORMAT_VERSION) save();
            } else placed = new ArrayList<>(5);
        }
    }

    public void addPlaced(
            @NotNull EditorCallbacks source, int rotation, int originX, int originY, int originZ, int dx, int dz, int type) {
        placed.add(new Placed(this, source, System.currentTimeMillis(), rotation, originX, originY, originZ, dx, dz, type));
        save();
    }

    public void save() {
        // Writes only when the world directory's parent exists; otherwise the records stay in
        // memory.
        if (dir.getParentFile().exists()) {
            catalogueVersion = ProfileFactory.getFormatVersion();
            fileVersion = FORMAT_VERSION;
            ArrayList<String> lines = new ArrayList<>(3 + placed.size());
            lines.add(Integer.toString(catalogueVersion));
            lines.add(SEED_PREFIX + seed);
            lines.add(VERSION_PREFIX + fileVersion);
            for (Storable p : placed) lines.add(p.serialize().toText());

            MIOUtil.write(placedFile(), lines);
        }
    }

    private File placedFile() {
        return new File(dir, PLACED_FILE);
    }

    @SuppressWarnings("SameParameterValue")
    boolean matches(String path, long seed) {
        return dir.getAbsolutePath().equals(path) && this.seed == seed;
    }

    public ArrayList<Placed> getPlaced() {
        return placed;
    }

    File getDir() {
        return dir;
    }
}
