/*
 * Records one structure placed into a world: its name, creator and project, the corner and
 * computed center, rotation, footprint and the stem of a .str backup in the owning folder's
 * back_ups directory. The placement constructor fills these from a Schematic or CachedStructure
 * and exports the backup at once. The map constructor rebuilds a record from a line of placed.txt,
 * and turns entries whose "ver" is missing or different from a direction index into a rotation and
 * a shifted corner. serialize gives the map PlacedFolder writes, openReader reads the backup and
 * loadStructure finds the original structure again. saveSchematic and applyAndCleanUp pass the
 * record to SaveTask and SaveLoader on new threads.
 */
package placed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.log.Logs;
import app.marker.StructureExporter;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.save.SaveLoader;
import app.save.SaveTask;
import app.schematics.Author;
import app.schematics.Library;
import app.schematics.Project;
import app.schematics.Schematic;
import app.schematics.Storable;
import blockgrid.Filter;
import blockgrid.PlayerWorld;
import app.data.DataMap;
import editor.EditorCallbacks;
import mod.PackedPos;
import structure.CachedStructure;
import structure.StructureCache;
import structure.StructureReader;
import ui.Constants;
import app.util.FileNames;
import util.Threads;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Placed implements Storable, EditorCallbacks {
    /**
     * The pattern uses kk, so hours print as 1 to 24 rather than 0 to 23; formattedTime is its
     * only user.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd, kk:mm:ss");
    /**
     * Values for source; SOURCE_CACHED below uses the same numbering and marks records found by
     * name in StructureCache instead of through a profile.
     */
    public static final int SOURCE_STANDARD = 0;
    public static final int SOURCE_PREMIUM = 1;
    /**
     * Values for type, which is stored, serialized and returned but not interpreted in this class.
     */
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_ALTERNATE = 1;
    public static final int SOURCE_CACHED = 2;
    /**
     * Ends with the file separator so strFile can append the backup stem directly to it.
     */
    private static final String backupDirName = "back_ups" + Constants.FILE_SEPARATOR;
    private static final int VERSION_NEXT = 2;
    /**
     * Written as "ver" by serialize; on load a missing or different value sends the entry through
     * the direction-index conversion.
     */
    private static final int VERSION_CURRENT = 1;
    private final PlacedFolder folder;
    private final int type;
    private final long time;
    /**
     * Block count taken from the source's getCount at placement and fixed afterwards; it is
     * separate from count, which only setCount changes.
     */
    private final int blocks;
    private final int version;
    @Nullable
    private String pathBackUp;
    private String strName;
    private String creator;
    private String project;
    private PackedPos corner;
    private PackedPos center;
    private int rotation;
    /**
     * Width and length are the structure's own dimensions as its source reports them; dix and diz
     * are its footprint along x and z after rotation.
     */
    private int width;
    private int height;
    private int length;
    /**
     * For legacy entries an even direction sets dix to length and diz to width, and an odd one the
     * reverse.
     */
    private int dix;
    private int diz;
    private int count;
    private int source;
    /**
     * Creator index, -1 when unknown or for cached structures; projectIndex follows the same rule
     * and is what loadStructure passes to ProfileFactory.createProfile.
     */
    private int strIndex;
    private int projectIndex;

    /**
     * Integer division truncates: origin (10, 64, 20) with extents 5, 3, 4 gives center (12, 65,
     * 22).
     */
    private static PackedPos centerOf(int originX, int originY, int originZ, int dx, int hgt, int dz) {
        int centerX = originX + dx / 2;
        int centerY = originY + hgt / 2;
        int centerZ = originZ + dz / 2;
        return new PackedPos(centerX, centerY, centerZ);
    }

    /**
     * Builds a record for a structure just placed at the given corner and exports that region to a
     * new backup file before returning. A source that is neither a Schematic nor a CachedStructure
     * leaves the name, creator and project null and both indices at 0.
     */
    public Placed(PlacedFolder placedFolder,
           EditorCallbacks src, long time, int rot, int originX, int originY, int originZ, int dx, int dz, int type) {
        this.folder = placedFolder;
        this.time = time;
        this.rotation = rot;
        this.corner = new PackedPos(originX, originY, originZ);
        this.blocks = src.getCount();
        this.width = src.getWidth();
        this.height = src.getHeight();
        this.length = src.getLength();
        this.type = type;
        this.dix = dx;
        this.diz = dz;
        this.version = VERSION_CURRENT;
        // height, dix and diz must already be assigned here, since centerOf is fed from these
        // fields.
        this.center = centerOf(originX, originY, originZ, dix, height, diz);
        if (src instanceof Schematic) {
            Schematic schematic = (Schematic) src;
            strName = schematic.getCustomName();
            // A schematic without a custom name falls back to its project's title.
            if (strName == null) strName = schematic.getProject().getTitle();
            if (schematic.getProject().isPremium()) source = SOURCE_PREMIUM;
            else source = SOURCE_STANDARD;
            creator = schematic.getProject().getAuthor().getName();
            this.project = schematic.getProject().getUrl();
            strIndex = schematic.getProject().getAuthor().getUserId();
            this.projectIndex = schematic.getProject().getId();
        } else if (src instanceof CachedStructure) {
            strName = ((CachedStructure) src).getName();
            this.source = SOURCE_CACHED;
            strIndex = -1;
            projectIndex = -1;
        }
        // Must run before exportBackup, because strFile throws while pathBackUp is null; the stem
        // is chosen so no existing .str file is reused.
        this.pathBackUp = uniqueStrName(strName);
        StructureExporter.exportBackup(
                strFile(), strName, originX, originY, originZ, dix, height, diz);
    }

    /**
     * Rebuilds a record from one parsed line of placed.txt; numeric values are read as Long and
     * narrowed to int.
     */
    public Placed(DataMap placedMap, PlacedFolder folder) {
        this.folder = folder;
        this.pathBackUp = (String) placedMap.get("pth");
        this.strName = (String) placedMap.get("nme");
        this.creator = (String) placedMap.get("cre");
        this.project = (String) placedMap.get("prj");
        this.corner = PackedPos.unpack((Long) placedMap.get("pos"));
        this.time = (Long) placedMap.get("tim");
        this.blocks = (int) (long) (Long) placedMap.get("blk");
        this.width = (int) (long) (Long) placedMap.get("wdt");
        this.height = (int) (long) (Long) placedMap.get("hgt");
        this.length = (int) (long) (Long) placedMap.get("len");
        this.source = (int) (long) (Long) placedMap.get("src");
        this.type = (int) (long) (Long) placedMap.get("typ");

        // A missing or non-current "ver" means the map carries "dir" instead of "rot", "dix" and
        // "diz"; version is still set to current so the next save writes the converted form.
        if (!placedMap.containsKey("ver") || (int) (long) (Long) placedMap.get("ver") != VERSION_CURRENT) {
            this.version = VERSION_CURRENT;
            // Unversioned entries store a direction index (0-3): compute rotation and adjust corner
            final int dir = (int) (long) (Long) placedMap.get("dir");
            rotation = PlayerWorld.getNextRotation(dir);
            int ox = corner.getX(), oz = corner.getZ();
            final int w = width, l = length;
            dix = dir % 2 == 0 ? l : w;
            diz = dir % 2 == 0 ? w : l;
            // Adjust corner for rotated placement
            if (dir == 0) {
                ox -= l - 1;
            } else if (dir == 1) {
                ox -= w - 1;
                oz -= l - 1;
            } else if (dir == 2) {
                oz -= w - 1;
            }
            corner = new PackedPos(ox, corner.getY(), oz);
        } else {
            this.version = VERSION_CURRENT;
            rotation = (int) (long) (Long) placedMap.get("rot");
            dix = (int) (long) (Long) placedMap.get("dix");
            diz = (int) (long) (Long) placedMap.get("diz");
        }
        this.center = centerOf(corner.getX(), corner.getY(), corner.getZ(), dix, height, diz);


        // Indices are looked up again from the stored names on every load rather than read from
        // the map; cached structures keep -1.
        this.strIndex = -1;
        this.projectIndex = -1;
        if (source != SOURCE_CACHED) {
            if (creator != null) strIndex = ProfileFactory.indexOfNormalized(creator);
            if (project != null) projectIndex = ProfileFactory.indexOfName(project);
        }
    }

    /**
     * Writes the older layout: "dir" is derived from rotation through getPreviousRotation and
     * there is no "ver", "rot", "dix" or "diz". Reading such a map back goes through the
     * conversion branch, which applies getNextRotation.
     */
    @NotNull
    public DataMap toMap() {
        DataMap map = new DataMap();
        map.put("pth", pathBackUp);
        map.put("nme", strName);
        map.put("cre", creator);
        map.put("prj", project);
        map.put("pos", corner.pack());
        map.put("tim", time);
        map.put("dir", PlayerWorld.getPreviousRotation(rotation));
        map.put("blk", blocks);
        map.put("wdt", width);
        map.put("hgt", height);
        map.put("len", length);
        map.put("src", source);
        map.put("typ", type);
        return map;
    }

    /**
     * Adds 0.5 to each center coordinate to measure from the middle of the center block. Example:
     * center (12, 65, 22) and point (12, 65, 20) give sqrt(0.25 + 0.25 + 6.25), about 2.6.
     */
    double distanceTo(@NotNull PackedPos otherCorner) {
        double dx = center.getX() + 0.5 - otherCorner.getX(),
                dy = center.getY() + 0.5 - otherCorner.getY(),
                dz = center.getZ() + 0.5 - otherCorner.getZ();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Tries name, then name_1, name_2 and so on, each passed through FileNames.toSafeName, and
     * returns the first stem with no matching .str file in back_ups; the loop only ends once such
     * a stem is found.
     */
    private String uniqueStrName(String name) {
        int counter = 0;
        String backUpDirPath =
                new File(folder.getDir().getAbsolutePath(), backupDirName).getAbsolutePath();
        while (true) {
            String sanitized = FileNames.toSafeName(name + (counter == 0 ? "" : "_" + counter));
            counter++;
            File backUpFile = new File(backUpDirPath, sanitized + ".str");
            if (!backUpFile.exists()) return sanitized;
        }
    }

    /**
     * Resolves the backup under the folder's directory; callers must ensure pathBackUp is set, as
     * hasBackUp does before calling it.
     */
    private File strFile() {
        if (pathBackUp == null) throw new NullPointerException();
        return new File(folder.getDir(), backupDirName + pathBackUp + ".str");
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean hasBackUp() {
        return pathBackUp != null && strFile().exists();
    }

    /**
     * Calls Threads.checkThread on the caller's thread, then runs SaveTask.reposition with this
     * record on a new thread and returns at once.
     */
    public void saveSchematic(
            @NotNull Filter filter,
            @NotNull EditorCallbacks schematic,
            int rotation,
            int x,
            int y,
            int z,
            int dx,
            int dz,
            boolean flatten,
            String logText) {
        Threads.checkThread();
        new Thread(() -> SaveTask.reposition(this,
                schematic,
                filter,
                rotation,
                x,
                y,
                z,
                dx,
                dz,
                flatten,
                logText)).start();
    }


    /**
     * Cached records return the first StructureCache entry whose name equals strName, or null when
     * none matches. Otherwise the profile is built from projectIndex and its library is loaded if
     * needed. The schematic is chosen by name only when the project has more than one; a
     * single-schematic project returns that one whatever its name.
     */
    @Nullable
    public EditorCallbacks loadStructure() {
        if (source == SOURCE_CACHED) {
            for (CachedStructure local : StructureCache.getEntries()) if (local.getName().equals(strName)) return local;
            return null;
        }
        ProfileInfo profile = ProfileFactory.createProfile(projectIndex);

        if (!Library.isLoaded(profile)) Library.load(profile);
        Author catalog = Library.getAuthor(profile);
        Project project = catalog.findProject(profile);
        Schematic schematic;
        if (project.getSchematics().size() > 1) {
            schematic = project.findSchematic(strName);
        } else {
            schematic = project.getSchematics().get(0);
        }
        return schematic;
    }

    /**
     * SaveTask.remove runs only after SaveLoader.applyCommands returns, both on the same new
     * thread, so removal always follows the applied commands.
     */
    public void applyAndCleanUp() {
        Threads.checkThread();
        new Thread(() -> {
            SaveLoader.applyCommands(this);
            SaveTask.remove(this);
        }).start();
    }

    @Override
    @NotNull
    public String toString() {
        return "Placed{" +
                "mPathBackUp='" + pathBackUp + '\'' +
                ", mStrName='" + strName + '\'' +
                ", mCorner=" + corner +
                ", mCenter=" + center +
                ", mTime=" + time +
                ", mBlocksStr=" + blocks +
                ", mRot=" + rotation +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mLength=" + length +
                '}';
    }

    /**
     * Current layout, read back by the versioned branch of the map constructor: "rot", "dix" and
     * "diz" replace "dir". "ver" always holds VERSION_CURRENT, because both constructors assign
     * it.
     */
    @NotNull
    @Override
    public DataMap serialize() {
        DataMap map = new DataMap();
        map.put("pth", pathBackUp);
        map.put("nme", strName);
        map.put("cre", creator);
        map.put("prj", project);
        map.put("pos", corner.pack());
        map.put("tim", time);
        map.put("rot", rotation);
        map.put("blk", blocks);
        map.put("dix", dix);
        map.put("diz", diz);
        map.put("wdt", width);
        map.put("hgt", height);
        map.put("len", length);
        map.put("src", source);
        map.put("typ", type);
        map.put("ver", version);
        return map;
    }

    @NotNull
    public String formattedTime() {
        return dateFormat.format(new Date(time));
    }

    @NotNull
    public String worldName() {
        return folder.getDir().getName();
    }

    /**
     * Deletes the file, clears the stem and saves the folder so the cleared "pth" is persisted;
     * afterwards hasBackUp is false.
     */
    public void deleteBackUp() {
        strFile().delete();
        pathBackUp = null;
        folder.save();
    }

    public boolean hasStrIndex() {
        return strIndex != -1;
    }

    public boolean hasProjectIndex() {
        return projectIndex != -1;
    }

    @Nullable
    public String getPathBackUp() {
        return pathBackUp;
    }

    public String getStrName() {
        return strName;
    }

    public String getCreator() {
        return creator;
    }

    public String getProject() {
        return project;
    }

    public PackedPos getCorner() {
        return corner;
    }

    /**
     * Builds a new array on each call, so callers may change it freely.
     */
    @NotNull
    public int[] getCenterArray() {
        return new int[]{center.getX(), center.getY(), center.getZ()};
    }

    public long getTime() {
        return time;
    }

    public int getBlocks() {
        return blocks;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Operations that do not apply to a placed record throw IllegalArgumentException; the same
     * holds for onCommit, getDate and getTimesPlaced.
     */
    @Override
    public void countPlacement() {
        throw new IllegalArgumentException("not supported");
    }

    @Override
    public void onCommit(
            Filter filter,
            int rotation,
            int x,
            int y,
            int z,
            int dx,
            int height,
            int dz,
            boolean flatten,
            String logText) {
        throw new IllegalArgumentException("not supported");
    }

    /**
     * A missing backup file is logged and yields null; a deleted backup makes strFile throw before
     * any file is opened.
     */
    @Nullable
    @Override
    public StructureReader openReader() {
        try {
            return new StructureReader(strFile());
        } catch (FileNotFoundException e) {
            Logs.log(e);
            return null;
        }
    }

    @NotNull
    @Override
    public String getDate() {
        throw new IllegalArgumentException("not supported");
    }

    @Override
    public int getTimesPlaced() {
        throw new IllegalArgumentException("not supported");
    }

    /**
     * Returns count, which stays 0 until setCount is called; it is not the stored blocks value.
     */
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getDistinctBlocks() {
        return distinctBlocks;
    }

    @Override
    public void setDistinctBlocks(int distinctBlocks) {
        this.distinctBlocks = distinctBlocks;
    }

    /**
     * Origin getters return 0 and origin setters do nothing; the record's position lives in corner
     * instead.
     */
    @Override
    public int getOriginX() {
        return 0;
    }

    @Override
    public void setOriginY(int originY) {

    }

    @Override
    public int getOriginY() {
        return 0;
    }

    @Override
    public void setOriginZ(int originZ) {

    }

    @Override
    public int getOriginZ() {
        return 0;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void setOriginX(int originX) {

    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getLength() {
        return length;
    }

    /**
     * Only getDistinctBlocks and setDistinctBlocks use this field; it is neither serialized nor
     * restored.
     */
    private int distinctBlocks;

    /**
     * One of SOURCE_STANDARD, SOURCE_PREMIUM or SOURCE_CACHED for records built from a source;
     * values read from a map are returned as stored.
     */
    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getStrIndex() {
        return strIndex;
    }

    public int getProjectIndex() {
        return projectIndex;
    }

    public int getVersion() {
        return version;
    }

    public int getDix() {
        return dix;
    }

    public int getDiz() {
        return diz;
    }
}
