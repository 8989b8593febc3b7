/*
 * Stores metadata for one local structure file in the structure cache. A new file is converted or
 * copied into the cache folder, and the converter or SaveLoader fills the size and origin values
 * through the EditorCallbacks setters. Entries read back from the index come from the data-map
 * constructor, and serialize writes the same keys for Library to persist.
 */
package structure;

import core.ActionUtil;
import frame.Refresher;

import app.save.Committer;
import app.save.SaveLoader;
import app.log.Logs;
import app.marker.SchematicConverter;
import app.ism.ProgressSink;
import app.schematics.Storable;
import app.theme.ThemeManager;

import editor.EditorCallbacks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DataMap;

import io.MIOUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;

import blockgrid.Filter;

import static mod.ModConstants.schematicExt;
import static mod.ModConstants.strExt;

public class CachedStructure implements Storable, EditorCallbacks {

    private String name, date;
    /**
     * Filled either through the setters during import or from the index; timesPlaced grows with
     * countPlacement.
     */
    private int timesPlaced, blockCount, distinctBlocks, width, height, length, originX, originY, originZ;

    CachedStructure(@NotNull File file) {
        name = StructureCache.getBaseName(file);
        // The date is the import time formatted with ActionUtil.dateFormat, not the file's own
        // date.
        date = ActionUtil.dateFormat.format(new Date());

        // This is the same path that getFile rebuilds from the name, so readers open the converted
        // or copied file.
        File targetFile = new File(ThemeManager.getCacheDirectory() + StructureCache.FOLDER_NAME + name + strExt);
        if (file.getName().endsWith(schematicExt)) {
            try {
                // A failed conversion is only logged; the entry is still created and keeps
                // whatever values the converter had set.
                SchematicConverter.convert(new ProgressSink(), this, file, targetFile);
            } catch (Exception e) {
                Logs.log(e);
            }
        } else {
            // Files already inside the cache folder are not copied onto themselves;
            // StructureCache.load must have set the folder first.
            if (!file.getParentFile().equals(StructureCache.getFolder())) MIOUtil.copyFile(file, targetFile);
            SaveLoader.applyCommands(this);
        }
    }

    public CachedStructure(DataMap json) {
        name = (String) json.get("fin");
        date = (String) json.get("dat");
        // The parser returns whole numbers as Long, hence the cast through long before narrowing;
        // a missing key throws on unboxing.
        timesPlaced = (int) (long) json.get("pqu");
        blockCount = (int) (long) json.get("blk");
        distinctBlocks = (int) (long) json.get("dbl");
        width = (int) (long) json.get("wdt");
        height = (int) (long) json.get("hgt");
        length = (int) (long) json.get("len");
        originX = (int) (long) json.get("ox");
        originY = (int) (long) json.get("oy");
        originZ = (int) (long) json.get("oz");
    }

    @Override
    @NotNull
    public DataMap serialize() {
        // Keys mirror the data-map constructor, so an entry serialized here reads back with the
        // same values.
        DataMap json = new DataMap();
        json.put("fin", name);
        json.put("dat", date);
        json.put("pqu", timesPlaced);
        json.put("blk", blockCount);
        json.put("dbl", distinctBlocks);
        json.put("wdt", width);
        json.put("hgt", height);
        json.put("len", length);
        json.put("ox", originX);
        json.put("oy", originY);
        json.put("oz", originZ);
        return json;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void onCommit(@NotNull Filter filter, int rotation, int x, int y, int z, int dx, int height, int dz, boolean flatten, String logText) {
        // The refresh runs before the commit, and the commit is always marked offline because
        // isOnline returns false.
        Refresher.refresh();
        Committer.commit(this, filter, rotation, x, y, z, dx, height, dz, flatten, isOnline(), logText);
    }

    @Override
    public void countPlacement() {
        // The new count is kept only in memory until StructureCache.saveIndex writes the index
        // again.
        timesPlaced++;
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

    public String getName() {
        return name;
    }

    @Override
    public String getDate() {
        return date;
    }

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

    @NotNull
    public File getFile() {
        return new File(ThemeManager.getCacheDirectory() + StructureCache.FOLDER_NAME + name + strExt);
    }

    @Override
    @Nullable
    public StructureReader openReader() {
        try {
            // Returns null and logs when the cached .str file has been deleted since import.
            return new StructureReader(getFile());
        } catch (FileNotFoundException e) {
            Logs.log(e);
            return null;
        }
    }

}
