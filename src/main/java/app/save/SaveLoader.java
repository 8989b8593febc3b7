package app.save;

import blockgrid.BlockCell;
import blockgrid.BlockPalette;
import blockgrid.PlayerWorld;

import app.log.Logs;

import editor.EditorCallbacks;
import editor.TileGeometry;

import io.CharReader;

import org.jetbrains.annotations.NotNull;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.GuiOldSaveLoadConfirm;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.StartupQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public final class SaveLoader {
    private SaveLoader() {
    }

    public static void renderBlocks(@NotNull BlockCell[][][] imported, int specifiedX, int specifiedY, int specifiedZ) {
        PlayerWorld.getWorld();
        for (int y = 0; y < imported.length; y += 1) {
            for (int x = 0; x < imported[0].length; x += 1) {
                for (int z = 0; z < imported[0][0].length; z += 1) {
                    if (imported[y][x][z] != null) {
                        PlayerWorld.setBlockAndMeta(x + specifiedX, y + specifiedY, z + specifiedZ,
                                imported[y][x][z].getBlock(), imported[y][x][z].getMeta());
                    }
                }
            }
        }
    }

    public static void applyCommands(EditorCallbacks callbacks) {
        CharReader reader = null;
        try {
            reader = callbacks.openReader();
            String[] inString = TileGeometry.readStrings(reader);
            // Each entry is a command character followed by its value
            for (String s : inString) {
                char c = s.charAt(0);
                if (c == '\u00F7') {
                    callbacks.setCount(Integer.parseInt(s.substring(1)));
                } else if (c == '\u00FD') {
                    callbacks.setDistinctBlocks(s.charAt(1));
                } else if (c == '\u00FA') {
                    callbacks.setWidth(s.charAt(1));
                } else if (c == '\u00FB') {
                    callbacks.setHeight(s.charAt(1));
                } else if (c == '\u00FC') {
                    callbacks.setLength(s.charAt(1));
                } else if (c == '\u00E9') {
                    callbacks.setOriginX(Integer.parseInt(s.substring(1)));
                } else if (c == '\u00EA') {
                    callbacks.setOriginY(Integer.parseInt(s.substring(1)));
                } else if (c == '\u00EB') {
                    callbacks.setOriginZ(Integer.parseInt(s.substring(1)));
                }
            }
        } catch (IOException e) {
            Logs.log(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logs.log(e);
                }
            }
        }
    }

    public static BlockCell[][][] readBlocks(EditorCallbacks callbacks, CharReader reader) {
        int y = callbacks.getWidth();
        int x = callbacks.getHeight();
        int z = callbacks.getLength();
        BlockCell[] style = new BlockCell[callbacks.getDistinctBlocks() + 2];
        BlockCell[][][] build = new BlockCell[x][y][z];
        int inData;
        try {
            char last = '\u0000';
            char c;
            // Skip ahead to the two-character header marker
            while (true) {
                c = reader.readChar();
                if (c == '\u00FE' && last == '\u00FF') {
                    break;
                }
                last = c;
            }
            for (int s = 2; s < style.length; s += 1) {
                style[s] = BlockPalette.entries[reader.readChar()];
            }
            BlockCell type;
            for (int i = 0; i < x; i += 1) {
                for (int j = 0; j < y; j += 1) {
                    for (int k = 0; k < z; k += 1) {
                        inData = reader.readChar();
                        // A value of 1 starts a run: a gap, a repeated explicit block or a repeated style entry
                        if (inData == '\u0001') {
                            c = reader.readChar();
                            char data = reader.readChar();
                            if (c == 0x00) {
                                k += (data - 1);
                            } else if (c == 0x01) {
                                char block = reader.readChar();
                                type = new BlockCell(block, Block.func_149729_e(block),
                                        reader.readChar());
                                for (int g = 0; g < data; g += 1) {
                                    build[i][j][k++] = type;
                                }
                                k -= 1;
                            } else {
                                for (int g = 0; g < c; g += 1) {
                                    build[i][j][k++] = style[data];
                                }
                                k -= 1;
                            }
                        } else if (inData != '\u0000') {
                            build[i][j][k] = style[inData];
                        }
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException | IOException e) {
            Logs.log(e);
            return null;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Logs.log(e);
            }
        }
        return build;
    }

    @NotNull
    public static ArrayList<Chunk> getChunks(int x, int z, int width, int depth) {
        int listSize = (int) (Math.ceil((float) width / 16f + 1f) * Math.ceil((float) depth / 16f + 1));
        ArrayList<Chunk> chunkArrayList = new ArrayList<>(listSize);
        for (int i = 0; i < width + 16; i += 16) {
            for (int j = 0; j < depth + 16; j += 16) {
                chunkArrayList.add(PlayerWorld.getChunk(x + i, z + j));
            }
        }
        return chunkArrayList;
    }

    /**
     * Emulates the world reloading functionality of an SP save by unloading and then loading the world.
     */
    public static void reloadCurrentWorld() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> {
            World world = PlayerWorld.getWorld();
            unloadWorld(mc);
            loadSave(mc, world.func_72860_G().func_75765_b().getName(), world.func_72912_H().func_76065_j(), mc.field_71462_r);
        });
    }

    /**
     * Emulates the action of unloading and exiting the current world, including returning to the main menu if singleplayer.
     */
    private static void unloadWorld(Minecraft mc) {
        if (mc.field_71439_g != null) {
            boolean isSP = mc.func_71387_A();
            mc.field_71441_e.func_72882_A();
            mc.func_71403_a(null);
            if (isSP) {
                mc.func_147108_a(new GuiMainMenu());
            }
        }
    }

    /**
     * Emulates loading the save with the given name. Does not load the save if it does not exist.
     * Technically, this does not interface with the save system itself, and instead only delegates to
     * {@link Minecraft#func_71371_a}. Will display a dialog for old saves with item data.
     *
     * @param mc      The Minecraft instance
     * @param saveKey The key of the save
     * @param name    The display name of the save
     */
    private static void loadSave(Minecraft mc, @NotNull String saveKey, @NotNull String name, GuiScreen background) {
        if (mc.func_71359_d().func_90033_f(saveKey)) {
            FMLClientHandler handler = FMLClientHandler.instance();
            File saveDir = new File(handler.getSavesDir(), saveKey);
            NBTTagCompound nbt;
            try {
                nbt = CompressedStreamTools.func_74796_a(new FileInputStream(new File(saveDir, "level.dat")));
            } catch (Exception e) {
                Logs.log(e);
                try {
                    nbt = CompressedStreamTools.func_74796_a(new FileInputStream(new File(saveDir, "level.dat_old")));
                } catch (Exception e2) {
                    FMLLog.getLogger().warn("There appears to be a problem loading the save {}, both level files are unreadable.", saveKey);
                    Logs.log(e2);
                    return;
                }
            }
            if (nbt.func_74775_l("FML").func_74764_b("ModItemData")) {
                handler.showGuiScreen(new GuiOldSaveLoadConfirm(saveKey, name, background));
            } else {
                try {
                    mc.func_71371_a(saveKey, name, null);
                } catch (StartupQuery.AbortedException e) {
                    Logs.log(e);
                }
            }
        }
    }
}
