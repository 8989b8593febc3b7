package app.save;

import app.log.Logs;
import app.log.MVoidLog;
import blockgrid.BlockCell;
import blockgrid.BlockPalette;
import blockgrid.Filter;
import blockgrid.FilterFactory;
import editor.EditorCallbacks;
import editor.SchematicWriter;
import net.minecraft.block.Block;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import structure.StructureReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Reading .str files as SchematicWriter writes them: the header, the palette and the tokens of the body.
 */
public class SaveLoaderTest {

    static final Block STONE = Block.func_149729_e(1);
    static final Block COBBLESTONE = Block.func_149729_e(4);
    static final Block PLANKS = Block.func_149729_e(5);

    @TempDir
    Path dir;

    @BeforeAll
    static void loadPalette() {
        Logs.setLogger(new MVoidLog(false));
        BlockPalette.load();
    }

    /**
     * 2 wide, 1 high, 3 long: x 0 is a run of three stone; x 1 is cobblestone, a raw planks:3 and air.
     */
    private File writeStr(String body) throws IOException {
        // the separator in the name would start a field of its own, the width
        StringBuilder content = SchematicWriter.createHeader("Two\u00ff\u00fa rows", "me", 0, "tags", "text", "link", "1.7.10", 5, 1,
                -4, 70, 12, 2, 1, 3, 2);
        content.append((char) BlockPalette.indexOf(STONE, 0)).append((char) BlockPalette.indexOf(COBBLESTONE, 0)).append(body);
        File file = dir.resolve("rows.str").toFile();
        SchematicWriter.write(file, content);
        return file;
    }

    @Test
    void readsTheHeaderAndTheBlocksRotatedAndMirrored() throws IOException {
        Header header = new Header(writeStr("\u0001\u0003\u0002" + "\u0003\u0001\u0001\u0001\u0005\u0003\u0000" + "\u0000"));
        SaveLoader.applyCommands(header);
        assertArrayEquals(new int[]{5, 2, 2, 1, 3, -4, 70, 12}, new int[]{header.getCount(), header.getDistinctBlocks(), header.getWidth(),
                header.getHeight(), header.getLength(), header.getOriginX(), header.getOriginY(), header.getOriginZ()});

        BlockCell[][][] grid = SaveLoader.readBlocks(header, header.openReader());
        Block[][] expected = {{STONE, STONE, STONE}, {COBBLESTONE, PLANKS, null}};
        for (int x = 0; x < 2; x++) {
            for (int z = 0; z < 3; z++) {
                assertSame(expected[x][z], grid[0][x][z] == null ? null : grid[0][x][z].getBlock(), "x " + x + ", z " + z);
            }
        }
        assertEquals(3, grid[0][1][1].getMeta());

        // a quarter turn and the mirror along x, as the placing reads it: the rows become the columns
        Filter filter = FilterFactory.combine(0, 1, false, true, false, false);
        BlockCell[][][] turned = filter.filterChunks(SaveLoader.readBlocks(header, header.openReader()));
        assertEquals(3, turned[0].length);
        for (int x = 0; x < 2; x++) {
            for (int z = 0; z < 3; z++) {
                assertSame(expected[x][z], turned[0][z][x] == null ? null : turned[0][z][x].getBlock(), "x " + x + ", z " + z);
            }
        }
    }

    @Test
    void malformedBodiesReadAsNothing() throws IOException {
        // ends in the middle of the second row
        Header truncated = new Header(writeStr("\u0001\u0003\u0002\u0003"));
        SaveLoader.applyCommands(truncated);
        assertNull(SaveLoader.readBlocks(truncated, truncated.openReader()));

        // value 9 names a palette slot the file does not have
        Header badSlot = new Header(writeStr("\u0001\u0003\u0002\u0009\u0000\u0000"));
        SaveLoader.applyCommands(badSlot);
        assertNull(SaveLoader.readBlocks(badSlot, badSlot.openReader()));
    }

    /**
     * The header values a structure keeps, read from a .str file.
     */
    public static class Header implements EditorCallbacks {
        private final File file;
        private int count, distinctBlocks, width, height, length, originX, originY, originZ;

        public Header(File file) {
            this.file = file;
        }

        @Override public void onCommit(Filter filter, int rotation, int x, int y, int z, int dx,
                                       int height, int dz, boolean flatten, String logText) {}
        @Override public void countPlacement() {}
        @Override public void setCount(int count) { this.count = count; }
        @Override public void setWidth(int width) { this.width = width; }
        @Override public void setHeight(int height) { this.height = height; }
        @Override public void setLength(int length) { this.length = length; }
        @Override public void setOriginX(int originX) { this.originX = originX; }
        @Override public void setDistinctBlocks(int distinctBlocks) { this.distinctBlocks = distinctBlocks; }
        @Override public void setOriginY(int originY) { this.originY = originY; }
        @Override public void setOriginZ(int originZ) { this.originZ = originZ; }
        @Override public StructureReader openReader() {
            try {
                return new StructureReader(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        @Override public String getDate() { return file.getName(); }
        @Override public int getTimesPlaced() { return 0; }
        @Override public int getCount() { return count; }
        @Override public int getOriginY() { return originY; }
        @Override public int getOriginX() { return originX; }
        @Override public int getHeight() { return height; }
        @Override public boolean isOnline() { return false; }
        @Override public int getWidth() { return width; }
        @Override public int getDistinctBlocks() { return distinctBlocks; }
        @Override public int getOriginZ() { return originZ; }
        @Override public int getLength() { return length; }
    }
}
