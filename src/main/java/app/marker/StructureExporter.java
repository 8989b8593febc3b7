/*
 * Copies a box of the player's world into the same run-length-encoded schematic text and writes it
 * to disk. export takes the lower corner of the two marker points and clears the markers, then
 * copies blocks and metadata into arrays through fillBlocks. It encodes and writes the file,
 * imports it into the structure cache, opens the scan page and records timings. exportBackup
 * copies the box on the calling thread and encodes and writes it on a new one. encode sets the
 * static blockCount, which export then reads for its statistics.
 */
package app.marker;

import core.Navigation;

import blockgrid.BlockPalette;
import blockgrid.PlayerWorld;

import org.jetbrains.annotations.NotNull;

import mod.Bootstrap;
import mod.PackedPos;

import editor.PackedCellSet;
import editor.SchematicWriter;

import structure.StructureCache;

import app.browse.StructureScanPage;
import app.log.Logs;

import ui.MTuple;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public final class StructureExporter {
    /**
     * Number of cells in the last encoded box whose block differs from Blocks.field_150350_a; only
     * encode writes it.
     */
    private static int blockCount;

    private StructureExporter() {
    }

    /**
     * The box size comes from the width, height and length arguments; the marker points supply
     * only the start corner.
     */
    public static synchronized void export(@NotNull String path,
                              String name, String creator, String tags,
                              String comments, String videoLink,
                              int difficulty, int width, int height, int length,
                              int originX, int originY, int originZ)
            throws IOException {
        long t0 = System.currentTimeMillis();
        int facing = PlayerWorld.getPlayerRotation();
        PackedPos first = MarkerBlock.getFirstPoint();
        PackedPos second = MarkerBlock.getSecondPoint();
        // Each start coordinate is the smaller of the two points, so the box extends toward
        // positive axes whatever order the points were placed in.
        int startX = Math.min(first.getX(), second.getX());
        int startY = Math.min(first.getY(), second.getY());
        int startZ = Math.min(first.getZ(), second.getZ());
        // The markers are cleared once their corner has been read, before the world is scanned.
        MarkerBlock.resetPoints();
        MarkerBlock.clearOutline();

        // Scan, encode and write are timed separately; t0 spans the whole export, including import
        // and navigation.
        long t1 = System.currentTimeMillis();
        Block[][][] blocks = new Block[width][height][length];
        byte[][][] data = new byte[width][height][length];
        fillBlocks(blocks, data, startX, startY, startZ);
        long scanTime = System.currentTimeMillis() - t1;

        long t2 = System.currentTimeMillis();
        StringBuilder out = encode(blocks, data, name, creator, tags, comments,
                videoLink, difficulty, facing, width, height, length,
                originX, originY, originZ);
        long encodeTime = System.currentTimeMillis() - t2;

        long t3 = System.currentTimeMillis();
        File file = SchematicWriter.resolveFile(path);
        SchematicWriter.write(file, out);
        long writeTime = System.currentTimeMillis() - t3;

        PlayerWorld.sendTranslatedChat("Scanned");

        // The new file is imported into the structure cache before the scan page opens in scanned
        // mode.
        StructureCache.importFile(file, true);
        Navigation.openView(Navigation.scanPage, StructureScanPage.MODE_SCANNED);

        long total = System.currentTimeMillis() - t0;
        // Statistics are keyed by path and hold the dimensions, origin, the blockCount set by
        // encode and the four timings.
        Bootstrap.getSettings().recordStats(path,
                new StringBuilder()
                        .append("x: ").append(width)
                        .append(", y: ").append(height)
                        .append(", z: ").append(length)
                        .append(", oX: ").append(originX)
                        .append(", oY: ").append(originY)
                        .append(", oZ: ").append(originZ)
                        .toString(),
                blockCount, total, scanTime, encodeTime, writeTime);
    }

    /**
     * The world is read on the calling thread, while encoding and writing run on a new thread that
     * only logs an IOException. Difficulty 0, zero origin and fixed creator and link strings are
     * used.
     */
    public static void exportBackup(@NotNull File file, String name,
                                    int startX, int startY, int startZ,
                                    int width, int height, int length) {
        int facing = PlayerWorld.getPlayerRotation();
        Block[][][] blocks = new Block[width][height][length];
        byte[][][] data = new byte[width][height][length];
        fillBlocks(blocks, data, startX, startY, startZ);

        new Thread(() -> {
            StringBuilder out = encode(blocks, data, name, "back-up", "", "",
                    "builds.example", 0, facing, width, height, length, 0, 0, 0);
            try {
                file.getParentFile().mkdirs();
                SchematicWriter.write(file, out);
            } catch (IOException e) {
                Logs.log(e);
            }
        }).start();
    }

    /**
     * Synchronized on the class because it resets and fills the shared BlockPalette counters and
     * blockCount. Cells are visited by y, then x, then z, and runs are found along z.
     */
    @NotNull
    private static synchronized StringBuilder encode(Block[][][] blocks, byte[][][] data,
                                        String name, String creator, String tags,
                                        String comments, String videoLink,
                                        int difficulty, int facing,
                                        int width, int height, int length,
                                        int originX, int originY, int originZ) {
        int x;
        int y;
        int z;
        int runLength = 1;
        blockCount = 0;
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                for (z = 0; z < length; z++) {
                    if (blocks[x][y][z] != Blocks.field_150350_a) {
                        blockCount++;
                    }
                }
            }
        }
        // After the reset, each maximal z-run adds its length to its palette entry, so the
        // counters become cell counts.
        BlockPalette.reset();
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                for (z = 0; z < length; z++) {
                    while (z + 1 < length && blocks[x][y][z] == blocks[x][y][z + 1]
                            && data[x][y][z] == data[x][y][z + 1]) {
                        z++;
                        runLength++;
                    }
                    int id = BlockPalette.indexOf(blocks[x][y][z], data[x][y][z]);
                    if (id > -1) {
                        BlockPalette.entries[id].addCounter(runLength);
                    }
                    runLength = 1;
                }
            }
        }

        // Only used entries are kept, as (palette index, count) pairs, and sorted by count,
        // highest first.
        ArrayList<MTuple<Integer, Integer>> sorted = new ArrayList<>();
        for (int j = 0; j < BlockPalette.entries.length; j++) {
            if (BlockPalette.entries[j].getCounter() > 0) {
                sorted.add(new MTuple<>(j, BlockPalette.entries[j].getCounter()));
            }
        }
        sorted.sort((o1, o2) -> o2.getSecond() - o1.getSecond());

        StringBuilder out = SchematicWriter.createHeader(name, creator,
                difficulty, tags, comments, videoLink,
                "1.7.10", blockCount, facing,
                originX, originY, originZ,
                width, height, length, sorted.size());

        // Maps a palette index to its position in the usage-sorted palette
        char j = 0;
        char[] rank = new char[BlockPalette.entries.length];
        // Example: if sorted is (7, 30), (4, 10), then rank[7] = 0 and rank[4] = 1, and the
        // palette chars are 7 then 4.
        for (j = 0; j < sorted.size(); j++) {
            rank[sorted.get(j).getFirst()] = j;
            out.append((char) ((int) sorted.get(j).getFirst()));
        }

        PackedCellSet unknown = new PackedCellSet();
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                for (z = 0; z < length; z++) {
                    // Same run encoding as the converter; for index -1 the record carries the
                    // value Block.func_149682_b returns for the block, followed by its metadata.
                    int id = BlockPalette.indexOf(blocks[x][y][z], data[x][y][z]);
                    int count = 1;
                    while (z + 1 < length && blocks[x][y][z] == blocks[x][y][z + 1]
                            && data[x][y][z] == data[x][y][z + 1]) {
                        z++;
                        count++;
                    }
                    // Runs longer than 2 are written as 1, count, value; shorter ones literally
                    if (id == -2) {
                        if (count > 2) {
                            out.append((char) 1)
                                    .append((char) 0)
                                    .append((char) count);
                        } else {
                            for (int k = 0; k < count; k++) {
                                out.append((char) 0);
                            }
                        }
                    } else if (id > -1) {
                        if (count > 2) {
                            out.append((char) 1)
                                    .append((char) count)
                                    .append((char) (rank[id] + 2));
                        } else {
                            for (int k = 0; k < count; k++) {
                                out.append((char) (rank[id] + 2));
                            }
                        }
                    } else if (id == -1) {
                        char type = (char) Block.func_149682_b(blocks[x][y][z]);
                        byte meta = data[x][y][z];
                        out.append((char) 1)
                                .append((char) 1)
                                .append((char) count)
                                .append(type)
                                .append((char) meta);
                        // The id is narrowed to a byte when recorded among the unknown blocks.
                        unknown.add((byte) type, meta);
                    }
                }
            }
        }
        // A single zero char ends the cell stream here.
        out.append((char) 0);
        if (!unknown.isEmpty()) {
            Logs.log(unknown.serialize("unknown blocks:"));
        }
        return out;
    }

    /**
     * The box size is taken from the arrays' own lengths, offset from the start corner; metadata
     * is narrowed to a byte.
     */
    private static void fillBlocks(Block[][][] blocks, byte[][][] data,
                                   int startX, int startY, int startZ) {
        for (int x = 0; x < blocks.length; x++) {
            for (int y = 0; y < blocks[0].length; y++) {
                for (int z = 0; z < blocks[0][0].length; z++) {
                    Block block = PlayerWorld.getBlock(startX + x, startY + y, startZ + z);
                    byte meta = (byte) PlayerWorld.getMetadata(startX + x, startY + y, startZ + z);
                    blocks[x][y][z] = block;
                    data[x][y][z] = meta;
                }
            }
        }
    }
}
