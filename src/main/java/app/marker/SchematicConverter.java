/*
 * Converts a gzip-compressed NBT schematic file into the editor's run-length-encoded text format.
 * convert and convertWithOptions only pick the name and metadata strings, then hand off to
 * convertNbt. convertNbt reads the dimensions, the optional offsets and the Blocks/Data arrays,
 * checks them, and unpacks the bytes into the static blocks and data grids. write then tallies
 * palette usage, ranks entries by cell count, emits the header, the palette and the encoded cells,
 * and clears both grids. The grids are shared static state, so the fill and the write must run
 * back to back inside the synchronized convertNbt.
 */
package app.marker;

import blockgrid.BlockPalette;
import blockgrid.BlockCell;

import app.schematics.DownloadException;
import app.schematics.Project;

import app.ism.ProgressSink;

import editor.EditorCallbacks;
import editor.PackedCellSet;
import editor.SchematicWriter;

import app.log.Logs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import lombok.SneakyThrows;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public final class SchematicConverter {
    /**
     * Grids are shaped [height][length][width] and hold raw block ids and metadata. convertNbt
     * fills them, write and countNonAir read them, and write sets them back to null.
     */
    private static @Nullable byte[][][] blocks;
    private static @Nullable byte[][][] data;
    /**
     * Upper bound on width*length*height; larger schematics are rejected before any grid is
     * allocated.
     */
    public static final int MAX_VOLUME = 175000000;

    private SchematicConverter() {
    }

    /**
     * Uses the input file's name and fixed creator, tag and link strings instead of project
     * details.
     */
    public static void convert(ProgressSink log, EditorCallbacks callbacks, @NotNull File input, @NotNull File output) {
        convertNbt(log, callbacks, input, output, input.getName(), "emptyCreator", "emptyTags", "emptyLink");
    }

    /**
     * Each tag is followed by a space, so tags a and b become "a b " with a trailing space; the
     * author's name and the project URL fill the creator and link fields.
     */
    public static void convertWithOptions(ProgressSink log, EditorCallbacks callbacks, @NotNull File fileIn, @NotNull File fileOut, Project project) {
        StringBuilder fullTags = new StringBuilder();
        for (String str : project.getTags()) {
            fullTags.append(str).append(' ');
        }
        convertNbt(log, callbacks, fileIn, fileOut, fileIn.getName(),
                project.getAuthor().getName(), fullTags.toString(), project.getUrl());
    }

    @SneakyThrows
    private static synchronized void convertNbt(ProgressSink log, @Nullable EditorCallbacks callbacks, @NotNull File fileIn, @NotNull File fileOut,
                                   String name, String creator, String tags, String videoLink) {
        int index;
        int layer;
        int row;
        int column;
        NBTTagCompound nbttagcompound;
        try (FileInputStream fileStream = new FileInputStream(fileIn)) {
            DataInputStream dataInputStream;
            try {
                // A ZipException here means the input is not gzip; it is logged and rethrown as a
                // DownloadException carrying the link string.
                dataInputStream = new DataInputStream(new GZIPInputStream(fileStream));
            } catch (ZipException e) {
                Logs.log(e);
                throw new DownloadException("not in GZIP format: " + videoLink);
            }
            nbttagcompound = CompressedStreamTools.func_74794_a(dataInputStream);
            dataInputStream.close();
        }
        int width = nbttagcompound.func_74762_e("Width");
        int length = nbttagcompound.func_74762_e("Length");
        int height = nbttagcompound.func_74762_e("Height");
        int originX = 0;
        // Each offset stays 0 unless the compound reports that the key is present.
        if (nbttagcompound.func_74764_b("WEOffsetX")) {
            originX = nbttagcompound.func_74762_e("WEOffsetX");
        }
        int originY = 0;
        if (nbttagcompound.func_74764_b("WEOffsetY")) {
            originY = nbttagcompound.func_74762_e("WEOffsetY");
        }
        int originZ = 0;
        if (nbttagcompound.func_74764_b("WEOffsetZ")) {
            originZ = nbttagcompound.func_74762_e("WEOffsetZ");
        }
        // Multiplying in long avoids int overflow: 2000*2000*2000 is 8,000,000,000, beyond int
        // range, and is correctly rejected.
        long volume = (long) width * length * height;
        if (volume > MAX_VOLUME) {
            throw new DownloadException("too large structure: " + videoLink);
        }
        // A negative dimension gives a negative product that passes the volume check, so it is
        // caught here, before allocation.
        if (width <= 0 || length <= 0 || height <= 0) {
            throw new DownloadException("no dim: " + videoLink);
        }
        // callbacks may be null; the length value goes to setWidth and the width value goes to
        // setLength.
        if (callbacks != null) {
            callbacks.setWidth(length);
            callbacks.setHeight(height);
            callbacks.setLength(width);
            callbacks.setOriginX(originX);
            callbacks.setOriginY(originY);
            callbacks.setOriginZ(originZ);
        }

        blocks = new byte[height][length][width];
        SchematicConverter.data = new byte[height][length][width];
        byte[] blockBytes = nbttagcompound.func_74770_j("Blocks");
        byte[] dataBytes = nbttagcompound.func_74770_j("Data");
        // Blocks may be shorter than the volume, leaving the remaining cells 0, but never longer,
        // or the unpacking would run past the top layer; Data is read at the same index, so it
        // must be at least as long.
        if (blockBytes.length > volume || dataBytes.length < blockBytes.length) {
            throw new DownloadException("invalid block data: " + videoLink);
        }
        column = 0;
        row = 0;
        layer = 0;
        // Schematic data is stored width-first, then length, then height; rows are flipped
        for (index = 0; index < blockBytes.length; index++) {
            // With width 2 and length 3, index 0 lands in [0][2][0] and index 1 in [0][2][1].
            // Index 2 wraps to [0][1][0], and after 6 bytes layer becomes 1.
            blocks[layer][length - row - 1][column] = blockBytes[index];
            SchematicConverter.data[layer][length - row - 1][column] = dataBytes[index];
            column++;
            if (column == width) {
                column = 0;
                row++;
            }
            if (row == length) {
                row = 0;
                layer++;
            }
        }
        // write consumes and then clears the static grids, so it must follow the fill within this
        // call.
        write(log, callbacks, fileOut, name, creator, tags, videoLink, originX, originY, originZ);
    }

    /**
     * The locals take the grid's three array lengths in order, so width holds the layer count,
     * height the row count and length the column count; runs are found along the innermost axis.
     */
    private static void write(ProgressSink log, @Nullable EditorCallbacks callbacks, @NotNull File file, String name, String creator, String tags, String videoLink,
                              int originX, int originY, int originZ) throws IOException {
        int i;
        int k;
        int j;
        char slot;
        int runLength = 1;
        int width = blocks.length;
        int height = blocks[0].length;
        int length = blocks[0][0].length;
        // order lists palette indices in usage order, and rank is its inverse, mapping a palette
        // index to its slot.
        char[] order = new char[BlockPalette.entries.length];
        char[] rank = new char[order.length];

        // Counters are reset so the tally below reflects only this grid.
        BlockPalette.reset();
        for (i = 0; i < width; i++) {
            for (j = 0; j < height; j++) {
                for (k = 0; k < length; k++) {
                    // Each maximal run of equal id and metadata in a row is looked up once and
                    // adds its full length, so counters end as cell counts; indices -1 and -2 are
                    // not tallied.
                    while (k + 1 < length && blocks[i][j][k] == blocks[i][j][k + 1] && data[i][j][k] == data[i][j][k + 1]) {
                        k++;
                        runLength++;
                    }

                    int paletteIndex = BlockPalette.indexOf(blocks[i][j][k], data[i][j][k]);
                    if (paletteIndex > -1) {
                        BlockPalette.entries[paletteIndex].addCounter(runLength);
                    }

                    runLength = 1;
                }
            }
        }

        for (i = 0; i < order.length; i++) {
            order[i] = (char) i;
            rank[i] = (char) i;
        }

        // Sort palette entries by usage, most used first
        BlockCell[] entries = BlockPalette.entries.clone();
        // Bubble sort by descending counter; order is swapped alongside entries so that order[j]
        // keeps naming the palette index now at position j.
        for (i = 0; i < entries.length; i++) {
            for (j = 0; j < entries.length - 1 - i; j++) {
                if (entries[j].getCounter() < entries[j + 1].getCounter()) {
                    BlockCell swap = entries[j];
                    entries[j] = entries[j + 1];
                    entries[j + 1] = swap;
                    char c = order[j];
                    order[j] = order[j + 1];
                    order[j + 1] = c;
                }
            }
        }

        int palette = 0;
        for (i = 0; i < order.length; i++) {
            // After the descending sort every used entry precedes every unused one, so this count
            // is also the number of leading slots in use.
            if (entries[i].getCounter() > 0) {
                palette++;
            }
        }
        for (slot = 0; slot < palette; slot++) {
            // Example: if entries 4 and 7 are used 10 and 30 times, order starts 7, 4, giving
            // rank[7] = 0 and rank[4] = 1, so a cell of entry 4 is written as char 3.
            rank[order[slot]] = slot;
        }

        // The count of nonzero block bytes serves as the progress total, the header's block count
        // and the callback count.
        int volume = countNonAir();
        log.setTotal(volume);

        StringBuilder out = SchematicWriter.createHeader(name, creator, 0, tags, "emptyDesc", videoLink, "SchExp", volume, 51,
                originX, originY, originZ, height, width, length, palette);
        if (callbacks != null) {
            callbacks.setDistinctBlocks(palette);
            callbacks.setCount(volume);
        }

        // After the header comes one char per used slot, holding that slot's palette index.
        for (i = 0; i < palette; i++) {
            out.append(order[i]);
        }

        PackedCellSet unknown = new PackedCellSet();
        int id;
        byte meta;
        for (k = 0; k < width; k++) {
            for (i = 0; i < height; i++) {
                for (j = 0; j < length; j++) {
                    // Index -2 writes 0, a used entry writes rank+2, and -1 writes the record 1,
                    // 1, run, id, meta. Runs over 2 start with marker 1, and the next char (0, 1
                    // or a count above 2) tells the three cases apart. Literal cells are never 1.
                    int brushId = BlockPalette.indexOf(blocks[k][i][j], data[k][i][j]);
                    int run = 1;
                    while (j + 1 < length && blocks[k][i][j] == blocks[k][i][j + 1] && data[k][i][j] == data[k][i][j + 1]) {
                        j++;
                        run++;
                    }
                    if (brushId == -2) {
                        if (run > 2) {
                            out.append((char) 1)
                                    .append((char) 0)
                                    .append((char) run);
                        } else {
                            for (int n = 0; n < run; n++) {
                                out.append((char) 0);
                            }
                        }
                    } else if (brushId > -1) {
                        if (run > 2) {
                            // Example: five equal cells of rank 3 become 1, 5, 5, while two become
                            // 5, 5.
                            out.append((char) 1)
                                    .append((char) run)
                                    .append((char) (rank[brushId] + 2));
                        } else {
                            for (int n = 0; n < run; n++) {
                                out.append((char) (rank[brushId] + 2));
                            }
                        }
                    } else if (brushId == -1) {
                        // id & 255 turns the signed byte back into 0 to 255 before it is written.
                        id = blocks[k][i][j];
                        meta = data[k][i][j];
                        out.append((char) 1)
                                .append((char) 1)
                                .append((char) run)
                                .append((char) (id & 255))
                                .append((char) meta);
                        unknown.add((byte) id, meta);
                    }
                }
            }
        }
        // Two zero chars close the cell stream; the parent directory is then created so
        // SchematicWriter.write has a folder to write into.
        out.append((char) 0)
                .append((char) 0);
        //noinspection ResultOfMethodCallIgnored
        new File(file.getParent()).mkdirs();
        SchematicWriter.write(file, out);
        // Block id and metadata pairs that the palette did not know are logged after the file is
        // written.
        if (!unknown.isEmpty()) {
            Logs.log(unknown.serialize("unknown blocks:"));
        }
        blocks = null;
        data = null;
    }

    /**
     * Counts nonzero block bytes across all layers, taking row and column counts from the first
     * layer.
     */
    private static int countNonAir() {
        int result = 0;
        for (byte[][] aBlocks : blocks) {
            for (int j = 0; j < blocks[0].length; j++) {
                for (int k = 0; k < blocks[0][0].length; k++) {
                    if (aBlocks[j][k] != 0) {
                        result++;
                    }
                }
            }
        }
        return result;
    }
}
