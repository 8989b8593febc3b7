package app.marker;

import app.ism.ProgressSink;
import app.log.Logs;
import app.log.MVoidLog;
import app.save.SaveLoader;
import app.save.SaveLoaderTest.Header;
import app.schematics.DownloadException;
import blockgrid.BlockCell;
import blockgrid.BlockPalette;
import net.minecraft.block.Block;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * .schematic (gzip NBT) to .str, read back as the placing reads it.
 */
class SchematicConverterTest {

    private static final int W = 4, H = 2, L = 3;

    @TempDir
    Path dir;

    @BeforeAll
    static void loadPalette() {
        Logs.setLogger(new MVoidLog(false));
        BlockPalette.load();
    }

    private File schematic(short width, byte[] blocks, byte[] data) throws IOException {
        File file = dir.resolve("in.schematic").toFile();
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("Schematic");
            shortTag(out, "Width", width);
            shortTag(out, "Height", (short) H);
            shortTag(out, "Length", (short) L);
            out.writeByte(8);
            out.writeUTF("Materials");
            out.writeUTF("Alpha");
            intTag(out, "WEOffsetX", -3);
            intTag(out, "WEOffsetY", 1);
            intTag(out, "WEOffsetZ", 7);
            bytesTag(out, "Blocks", blocks);
            bytesTag(out, "Data", data);
            out.writeByte(9);
            out.writeUTF("TileEntities");
            out.writeByte(10);
            out.writeInt(0);
            out.writeByte(0);
        }
        return file;
    }

    private static void shortTag(DataOutputStream out, String name, short value) throws IOException {
        out.writeByte(2);
        out.writeUTF(name);
        out.writeShort(value);
    }

    private static void intTag(DataOutputStream out, String name, int value) throws IOException {
        out.writeByte(3);
        out.writeUTF(name);
        out.writeInt(value);
    }

    private static void bytesTag(DataOutputStream out, String name, byte[] value) throws IOException {
        out.writeByte(7);
        out.writeUTF(name);
        out.writeInt(value.length);
        out.write(value);
    }

    @Test
    void convertsRotatedWithRunsPaletteAndUnknownBlocks() throws IOException {
        // index (y * L + z) * W + x; the lower layer stone with the unknown block 200 at x 3, z 2; above it
        // cobblestone at x 0, z 0 and planks:2 at x 3, z 1, after a run of air
        byte[] blocks = new byte[W * H * L];
        byte[] data = new byte[blocks.length];
        for (int i = 0; i < W * L; i++) {
            blocks[i] = 1;
        }
        blocks[2 * W + 3] = (byte) 200;
        data[2 * W + 3] = 5;
        blocks[L * W] = 4;
        blocks[(L + 1) * W + 3] = 5;
        data[(L + 1) * W + 3] = 2;

        Header header = new Header(dir.resolve("out.str").toFile());
        SchematicConverter.convert(new ProgressSink(), header, schematic((short) W, blocks, data), dir.resolve("out.str").toFile());
        // width and length change places; 14 blocks of three palette entries
        int[] told = {header.getCount(), header.getDistinctBlocks(), header.getWidth(), header.getHeight(), header.getLength(), header.getOriginX(),
                header.getOriginY(), header.getOriginZ()};
        assertArrayEquals(new int[]{14, 3, L, H, W, -3, 1, 7}, told);
        Header read = new Header(dir.resolve("out.str").toFile());
        SaveLoader.applyCommands(read);
        assertArrayEquals(told, new int[]{read.getCount(), read.getDistinctBlocks(), read.getWidth(), read.getHeight(), read.getLength(),
                read.getOriginX(), read.getOriginY(), read.getOriginZ()});

        // the .str cell [y][L-1-z][x] is the schematic's (x, y, z)
        BlockCell[][][] grid = SaveLoader.readBlocks(read, read.openReader());
        Block stone = Block.func_149729_e(1);
        for (int z = 0; z < L; z++) {
            for (int x = 0; x < W; x++) {
                if (x != 3 || z != 2) {
                    assertSame(stone, grid[0][L - 1 - z][x].getBlock(), "x " + x + ", z " + z);
                }
            }
        }
        assertEquals(200, grid[0][0][3].getId() & 0xFF);
        assertEquals(5, grid[0][0][3].getMeta());
        assertSame(Block.func_149729_e(4), grid[1][L - 1][0].getBlock());
        assertSame(Block.func_149729_e(5), grid[1][L - 2][3].getBlock());
        assertEquals(2, grid[1][L - 2][3].getMeta());
        int air = 0;
        for (BlockCell[] row : grid[1]) {
            for (BlockCell cell : row) {
                air += cell == null ? 1 : 0;
            }
        }
        assertEquals(W * L - 2, air);
    }

    @Test
    void malformedSchematicsAreRefused() throws IOException {
        File out = dir.resolve("bad.str").toFile();
        File plain = dir.resolve("plain.schematic").toFile();
        Files.write(plain.toPath(), new byte[]{'n', 'o', 't', ' ', 'g', 'z', 'i', 'p'});
        Throwable notGzip = assertThrows(DownloadException.class, () -> SchematicConverter.convert(new ProgressSink(), null, plain, out));
        assertTrue(notGzip.getMessage().startsWith("not in GZIP format"));

        File noWidth = schematic((short) 0, new byte[0], new byte[0]);
        Throwable noDim = assertThrows(DownloadException.class, () -> SchematicConverter.convert(new ProgressSink(), null, noWidth, out));
        assertTrue(noDim.getMessage().startsWith("no dim"));

        File tooMany = schematic((short) W, new byte[W * H * L + 1], new byte[W * H * L + 1]);
        Throwable invalid = assertThrows(DownloadException.class, () -> SchematicConverter.convert(new ProgressSink(), null, tooMany, out));
        assertTrue(invalid.getMessage().startsWith("invalid block data"));
        assertFalse(out.exists());
    }
}
