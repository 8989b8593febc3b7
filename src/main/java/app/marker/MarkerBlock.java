/*
 * Tracks two scan corners in the world through marker blocks: red markers set the first point and
 * green ones the second, held in static fields shared by every instance. Once both points exist,
 * buildOutline measures the box between them, records each block it will overwrite as a
 * MarkedBlock, and draws outline blocks along the box edges, while clearOutline puts those blocks
 * back. Moving, resetting or breaking a point restores the outline first, zeroes the sizes and
 * reports the change to the scan page.
 */
package app.marker;

import core.Navigation;

import frame.App;

import view.Dialogs;

import app.browse.StructureScanPage;

import app.ism.InputAction;
import app.ism.UrlPrefix;

import blockgrid.PlayerWorld;

import lang.Messages;

import mod.Bootstrap;
import mod.PackedPos;
import mod.Toggle;

import registry.Markers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class MarkerBlock extends Block {
    private static final EnumChatFormatting resetColor = EnumChatFormatting.RESET;
    private static final EnumChatFormatting redColor = EnumChatFormatting.DARK_RED;
    private static final EnumChatFormatting greenColor = EnumChatFormatting.DARK_GREEN;
    @Nullable
    private static ArrayList<MarkedBlock> outlineBlocks;
    @Nullable
    private static PackedPos firstPoint;
    @Nullable
    private static PackedPos secondPoint;
    /**
     * Box dimensions counting both corners, set by buildOutline and zero whenever no outline
     * exists.
     */
    private static int sizeX;
    private static int sizeY;
    private static int sizeZ;
    @NotNull
    private final Toggle clickHandler;
    private final MarkerType type;

    public MarkerBlock(MarkerType type) {
        super(Material.field_151573_f);
        this.type = type;
        // The click action resets the UI, shows the scan page and passes BLOCK_CLICK with this
        // type's tool item to the settings.
        clickHandler = new Toggle(() -> {
            App.resetUi();
            Navigation.showPage(Navigation.scanPage);
            Bootstrap.getSettings().handleAction(type.getColor(), InputAction.BLOCK_CLICK);
        });
    }

    /**
     * Replaces the green point's block, then the red one's, and calls breakMarker on the
     * registered green and red markers so the shared points, outline, sizes and scan page are
     * reset; that reset does nothing on the client world.
     */
    public static void removeMarkerBlocks() {
        if (secondPoint != null) {
            PlayerWorld.setBlock(secondPoint, Blocks.field_150350_a);
        }
        Markers.GREEN.breakMarker(PlayerWorld.getWorld());
        if (firstPoint != null) {
            PlayerWorld.setBlock(firstPoint, Blocks.field_150350_a);
        }
        Markers.RED.breakMarker(PlayerWorld.getWorld());
    }

    /**
     * Places a new scan point at the given position and covers the old point with air.
     */
    public static void setFirstPoint(PackedPos pos) {
        // Choosing the same position again returns before anything changes, so the current outline
        // and marker stay. Otherwise the outline is restored before the old point's block is
        // replaced.
        if (firstPoint != null) {
            if (firstPoint.equals(pos)) {
                return;
            }
            clearOutline();
            PlayerWorld.setBlock(firstPoint, Blocks.field_150350_a);
        }
        firstPoint = pos;
        // The message key depends on whether the other point already exists; while no green point
        // is set, the player is also prompted to place one.
        PlayerWorld.sendChat(Messages.get(secondPoint == null ? "cha.first" : "cha.second") +
                StructureScanPage.formatPos(firstPoint) + ')');
        if (secondPoint == null) {
            PlayerWorld.sendChat(Messages.format("cha.place", greenColor + Messages.get("cha.green") + resetColor));
        }
        if (firstPoint != null && secondPoint != null) {
            buildOutline();
        }
        Navigation.scanPage.onScanPositionSet(firstPoint);
    }

    /**
     * Places a new scan corner point at the given position and covers the old point with air.
     */
    public static void setSecondPoint(PackedPos pos) {
        // Mirrors setFirstPoint for the green corner, reporting to the scan page through
        // setSecondPos instead.
        if (secondPoint != null) {
            if (secondPoint.equals(pos)) {
                return;
            }
            clearOutline();
            PlayerWorld.setBlock(secondPoint, Blocks.field_150350_a);
        }
        secondPoint = pos;
        PlayerWorld.sendChat(Messages.get(firstPoint == null ? "cha.first" : "cha.second") + ' ' +
                StructureScanPage.formatPos(secondPoint) + ')');
        if (firstPoint == null) {
            PlayerWorld.sendChat(Messages.format("cha.place", redColor + Messages.get("cha.red") + resetColor));
        }
        if (firstPoint != null && secondPoint != null) {
            buildOutline();
        }
        Navigation.scanPage.setSecondPos(secondPoint);
    }

    /**
     * Restores the outline, replaces both point blocks with air and forgets the points, so subsequent calls to
     * {@link #setFirstPoint} or {@link #setSecondPoint} do not clear them again.
     */
    public static void resetPoints() {
        // The outline is restored first, while both corners are still known; each point that is
        // set is then replaced in the world and set to null.
        clearOutline();
        if (firstPoint != null) {
            PlayerWorld.setBlock(firstPoint, Blocks.field_150350_a);
            firstPoint = null;
            resetSizes();
        }
        if (secondPoint != null) {
            PlayerWorld.setBlock(secondPoint, Blocks.field_150350_a);
            secondPoint = null;
            resetSizes();
        }
    }

    @Nullable
    public static PackedPos getFirstPoint() {
        return firstPoint;
    }

    @Nullable
    public static PackedPos getSecondPoint() {
        return secondPoint;
    }

    public static int getSizeX() {
        return sizeX;
    }

    public static int getSizeY() {
        return sizeY;
    }

    public static int getSizeZ() {
        return sizeZ;
    }

    /**
     * Restores all blocks that the outline replaced and forgets the outline.
     */
    public static void clearOutline() {
        if (outlineBlocks != null) {
            for (MarkedBlock outlineBlock : outlineBlocks) {
                outlineBlock.restore();
            }
            outlineBlocks = null;
            resetSizes();
        }
    }

    private static void resetSizes() {
        sizeX = 0;
        sizeY = 0;
        sizeZ = 0;
    }

    /**
     * Returns true when pos lies inside the world bounds; otherwise it shows the scan page and a
     * dialog naming the position and the marker's name key, then returns false.
     */
    public static boolean checkBounds(@NotNull PackedPos pos, MarkerType type) {
        if (!PlayerWorld.isInBounds(pos)) {
            App.resetUi();
            Navigation.showPage(Navigation.scanPage);
            String source = UrlPrefix.DIALOG + "checkBounds/";
            String message =
                    Messages.format("noteOutWorld", StructureScanPage.formatPos(pos), Messages.get(type.getNameKey()));
            Dialogs.show(App.getFrame(), message, source);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void func_149664_b(World world, int x, int y, int z, int meta) {
        // Both overrides hand off to breakMarker, which ignores the coordinates and resets
        // whichever point this marker's type owns.
        breakMarker(world);
    }

    @Override
    public void func_149723_a(World world, int x, int y, int z, Explosion explosion) {
        breakMarker(world);
    }

    /**
     * Runs on the server side only. It clears the outline and sizes, forgets the red or green
     * point by type, tells the scan page with null, then passes BLOCK_REMOVE to the settings. The
     * point's block in the world is left as it is.
     */
    private void breakMarker(World world) {
        if (world.field_72995_K) {
            return; // Don't do anything client side
        }
        clearOutline();
        resetSizes();
        if (type == MarkerType.TYPE_RED) {
            firstPoint = null;
            Navigation.scanPage.onScanPositionSet(null);
        } else {
            secondPoint = null;
            Navigation.scanPage.setSecondPos(null);
        }
        Bootstrap.getSettings().handleAction(type.getColor(), InputAction.BLOCK_REMOVE);
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side,
                                 float hitX, float hitY, float hitZ) {
        // Always returns true after toggling the click handler.
        clickHandler.toggle();
        return true;
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        if (world.field_72995_K) {
            return; // Don't do anything client side
        }
        // The coordinates become the red or green point; the set methods do nothing if the point
        // did not move.
        PackedPos pos = new PackedPos(x, y, z);
        if (type == MarkerType.TYPE_RED) {
            setFirstPoint(pos);
        } else {
            setSecondPoint(pos);
        }
    }

    /**
     * Builds the outline around the area defined by blocks, if there is enough room to do so.
     */
    private static void buildOutline() {
        // Callers reach here only after both points are set, so neither is null.
        int x1 = firstPoint.getX();
        int y1 = firstPoint.getY();
        int z1 = firstPoint.getZ();
        int x2 = secondPoint.getX();
        int y2 = secondPoint.getY();
        int z2 = secondPoint.getZ();
        // Each axis takes the smaller coordinate as its start and counts both ends, so corners
        // (0,0,0) and (2,2,2) give sizes 3, 3 and 3 with minimums 0.
        int minX;
        if (x1 < x2) {
            minX = x1;
            sizeX = x2 - x1 + 1;
        } else {
            minX = x2;
            sizeX = x1 - x2 + 1;
        }
        int minY;
        if (y1 < y2) {
            minY = y1;
            sizeY = y2 - y1 + 1;
        } else {
            minY = y2;
            sizeY = y1 - y2 + 1;
        }
        int minZ;
        if (z1 < z2) {
            minZ = z1;
            sizeZ = z2 - z1 + 1;
        } else {
            minZ = z2;
            sizeZ = z1 - z2 + 1;
        }
        // Capacity allows four blocks per unit of the summed edge lengths, with a floor of 10:
        // sizes 3, 3 and 3 give 36.
        outlineBlocks = new ArrayList<>(Math.max((sizeX + sizeY + sizeZ) * 4, 10));
        // Boxes of 7 or fewer blocks get no outline, only a chat notice: 2x2x2 gives 8 and is
        // outlined, while 7x1x1 gives 7 and is not.
        if (Math.abs(sizeX) * Math.abs(sizeY) * Math.abs(sizeZ) > 7) {
            for (int i = 1; i < sizeX - 1; i += 1) {
                // The four edges running along the X axis
                outlineBlocks.add(new MarkedBlock(minX + i, y1, z1));
                outlineBlocks.add(new MarkedBlock(minX + i, y1, z2));
                outlineBlocks.add(new MarkedBlock(minX + i, y2, z1));
                outlineBlocks.add(new MarkedBlock(minX + i, y2, z2));
                PlayerWorld.setBlock(minX + i, y1, z1, Markers.OUTLINE);
                PlayerWorld.setBlock(minX + i, y1, z2, Markers.OUTLINE);
                PlayerWorld.setBlock(minX + i, y2, z1, Markers.OUTLINE);
                PlayerWorld.setBlock(minX + i, y2, z2, Markers.OUTLINE);
            }
            for (int i = 1; i < sizeY - 1; i += 1) {
                // The four edges running along the Y axis
                outlineBlocks.add(new MarkedBlock(x1, minY + i, z1));
                outlineBlocks.add(new MarkedBlock(x1, minY + i, z2));
                outlineBlocks.add(new MarkedBlock(x2, minY + i, z1));
                outlineBlocks.add(new MarkedBlock(x2, minY + i, z2));
                PlayerWorld.setBlock(x1, minY + i, z1, Markers.OUTLINE);
                PlayerWorld.setBlock(x1, minY + i, z2, Markers.OUTLINE);
                PlayerWorld.setBlock(x2, minY + i, z1, Markers.OUTLINE);
                PlayerWorld.setBlock(x2, minY + i, z2, Markers.OUTLINE);
            }
            for (int i = 1; i < sizeZ - 1; i += 1) {
                // The four edges running along the Z axis
                outlineBlocks.add(new MarkedBlock(x1, y1, minZ + i));
                outlineBlocks.add(new MarkedBlock(x1, y2, minZ + i));
                outlineBlocks.add(new MarkedBlock(x2, y1, minZ + i));
                outlineBlocks.add(new MarkedBlock(x2, y2, minZ + i));
                PlayerWorld.setBlock(x1, y1, minZ + i, Markers.OUTLINE);
                PlayerWorld.setBlock(x1, y2, minZ + i, Markers.OUTLINE);
                PlayerWorld.setBlock(x2, y1, minZ + i, Markers.OUTLINE);
                PlayerWorld.setBlock(x2, y2, minZ + i, Markers.OUTLINE);
            }
            // The remaining corners, skipping those already holding a marker or outline block
            for (int[] pos : new int[][]{{x1, y2, z2}, {x1, y2, z1}, {x1, y1, z2}, {x2, y1, z1}, {x2, y1, z2},
                    {x2, y2, z1}}) {
                Block block;
                if ((block = PlayerWorld.getBlock(pos[0], pos[1], pos[2])) != Markers.RED &&
                        block != Markers.GREEN &&
                        block != Markers.OUTLINE) {
                    outlineBlocks.add(new MarkedBlock(pos[0], pos[1], pos[2]));
                    PlayerWorld.setBlock(pos[0], pos[1], pos[2], Markers.OUTLINE);
                }
            }
            PlayerWorld.sendChat(Messages.format("cha.clickRedGreen",
                    redColor + Messages.get("cha.red") + resetColor,
                    greenColor + Messages.get("cha.green") + resetColor));
        } else {
            PlayerWorld.sendTranslatedChat("Small");
        }
    }
}
