package app.schematics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.data.DataMap;
import app.log.Logs;
import app.save.Committer;
import blockgrid.Filter;
import core.ActionUtil;
import editor.EditorCallbacks;
import frame.Refresher;
import structure.StructureReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;

/**
 * One structure of a project in the library; placed from its converted {@code .str} file.
 */
public class Schematic implements Storable, EditorCallbacks {

    private final Project project;
    private final @Nullable String name;
    private @Nullable String strFile;
    private String date;
    private int timesPlaced, blockCount, distinctBlocks, width, height, length, originX, originY, originZ;

    /**
     * @param data one structure entry of the catalogue: block count, the three chars width, height and length, and
     *             the name for the structures of a collection
     */
    Schematic(@NotNull String[] data, Project project) {
        this.project = project;
        blockCount = Integer.parseInt(data[0]);
        width = data[1].charAt(0);
        height = data[1].charAt(1);
        length = data[1].charAt(2);
        name = data.length == 3 ? data[2] : null;
        date = ActionUtil.dateFormat.format(new Date());
    }

    Schematic(@NotNull DataMap map, Project project) {
        this.project = project;
        if (!map.containsKey("blk")) {
            throw new IllegalArgumentException("no structure data");
        }
        name = (String) map.get("nme");
        strFile = (String) map.get("pth");
        date = (String) map.get("dat");
        timesPlaced = (int) (long) map.get("pqu");
        blockCount = (int) (long) map.get("blk");
        distinctBlocks = (int) (long) map.get("dbl");
        width = (int) (long) map.get("wdt");
        height = (int) (long) map.get("hgt");
        length = (int) (long) map.get("len");
        originX = (int) (long) map.get("ox");
        originY = (int) (long) map.get("oy");
        originZ = (int) (long) map.get("oz");
    }

    @Override
    public @NotNull DataMap serialize() {
        final DataMap map = new DataMap();
        map.put("nme", name);
        map.put("pth", strFile);
        map.put("dat", date);
        map.put("pqu", timesPlaced);
        map.put("blk", blockCount);
        map.put("dbl", distinctBlocks);
        map.put("wdt", width);
        map.put("hgt", height);
        map.put("len", length);
        map.put("ox", originX);
        map.put("oy", originY);
        map.put("oz", originZ);
        return map;
    }

    public boolean isConverted() {
        return strFile != null && new File(strFile).exists();
    }

    void setStrFile(String path) {
        strFile = path;
    }

    /**
     * @return the name of a structure of a collection, null for the structure of a project
     */
    public @Nullable String getName() {
        return name;
    }

    /**
     * @return the name to show, null to show the project's title
     */
    public @Nullable String getCustomName() {
        return name;
    }

    public Project getProject() {
        return project;
    }

    /**
     * A structure of an online project.
     */
    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public void onCommit(@NotNull Filter filter, int rotation, int x, int y, int z, int dx, int height, int dz, boolean flatten, String logText) {
        Refresher.refresh();
        Committer.commit(this, filter, rotation, x, y, z, dx, height, dz, flatten, isOnline(), logText);
    }

    @Override
    public void countPlacement() {
        timesPlaced++;
        Library.save();
    }

    @Override
    public void setCount(int set) {
        blockCount = set;
    }

    @Override
    public void setDistinctBlocks(int set) {
        distinctBlocks = set;
    }

    @Override
    public void setOriginX(int set) {
        originX = set;
    }

    @Override
    public void setOriginY(int set) {
        originY = set;
    }

    @Override
    public void setOriginZ(int set) {
        originZ = set;
    }

    @Override
    public void setWidth(int set) {
        width = set;
    }

    @Override
    public void setHeight(int set) {
        height = set;
    }

    @Override
    public void setLength(int set) {
        length = set;
    }

    /**
     * @return the date the structure was added
     */
    @Override
    public String getDate() {
        return date;
    }

    /**
     * @return how often the structure was placed
     */
    @Override
    public int getTimesPlaced() {
        return timesPlaced;
    }

    @Override
    public int getCount() {
        return blockCount;
    }

    @Override
    public int getDistinctBlocks() {
        return distinctBlocks;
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

    @Override
    public int getOriginX() {
        return originX;
    }

    @Override
    public int getOriginY() {
        return originY;
    }

    @Override
    public int getOriginZ() {
        return originZ;
    }

    @Override
    public @Nullable StructureReader openReader() {
        if (strFile == null) {
            return null;
        }
        try {
            return new StructureReader(new File(strFile));
        } catch (FileNotFoundException e) {
            Logs.log(e);
            return null;
        }
    }
}
