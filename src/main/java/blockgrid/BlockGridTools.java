/*
 * Edits a box-shaped region of the world and remaps block data for turned or mirrored copies.
 * outlineBox marks the twelve edges of a box with frameBlock and records each touched position in
 * the static outlinePoints list. clearOutline walks that list calling restore and then drops it,
 * and outlineBox calls clearOutline first, so at most one outline is recorded at a time.
 * fillBoxAir writes one block with metadata 0 through a whole box. The rotate and reverse helpers
 * reorder grid arrays. The rotateMeta and mirrorMeta tables remap per-type metadata and return the
 * input for any type or value they do not list.
 */
package blockgrid;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.marker.MarkedBlock;
import registry.Markers;
import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockBrewingStand;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDaylightDetector;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockEndPortalFrame;
import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.BlockPistonExtension;
import net.minecraft.block.BlockPortal;
import net.minecraft.block.BlockPumpkin;
import net.minecraft.block.BlockQuartz;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockTripWireHook;
import net.minecraft.block.BlockVine;
import net.minecraft.init.Blocks;

public final class BlockGridTools {
	
	
	/**
	 * Block placed at every outline mark; a record of each position it overwrites goes into
	 * outlinePoints.
	 */
	private static final Block frameBlock = Markers.OUTLINE;
	
	/**
	 * Null when no outline is active. outlineBox sets it, clearOutline resets it, and
	 * getOutlinePoints exposes it.
	 */
	@Nullable private static ArrayList<MarkedBlock> outlinePoints;
	
	/**
	 * Static-only utility; the private constructor blocks instantiation.
	 */
	private BlockGridTools() {}
	
	// Marks the edges of the box with frame blocks, spaced by a step derived from each edge length (1..15).
	public static void outlineBox(int x0, int y0, int z0, int sizeX, int sizeY, int sizeZ) {
		// A zero size on any axis makes the product zero, so an empty box is rejected before
		// anything in the world or in outlinePoints changes.
		if(sizeX*sizeY*sizeZ == 0) {
			throw new IllegalArgumentException("no dim");
		}
		
		// Restores the previous outline first; replacing outlinePoints without this would lose the
		// only record of the blocks it overwrote.
		clearOutline();
		
		// From here each size is the offset of the last block, so x0+sizeX is the inclusive far
		// edge. A size of 25 becomes offset 24.
		sizeX--; sizeY--; sizeZ--;
		// Aims at about ten marks per edge, then is clamped to 1..15. Offset 24 gives 24/10 = 2,
		// offset 5 gives 0 then 1, and offset 199 gives 19 then 15.
		int stepX = sizeX/10;
		int stepY = sizeY/10;
		int stepZ = sizeZ/10;
		
		if(stepX > 15) {
			stepX = 15;
		} else if(stepX == 0) {
			stepX =  1;
		}
		
		if(stepY > 15) {
			stepY = 15;
		} else if(stepY == 0) {
			stepY =  1;
		}
		
		if(stepZ > 15) {
			stepZ = 15;
		} else if(stepZ == 0) {
			stepZ =  1;
		}
		
		// Capacity hint of four edges per axis times offset/step. For a 25-cube this is 3 ×
		// ceil(96/2) = 144, while 140 points are actually added. ArrayList grows if the hint is
		// short.
		final int count = (int) (Math.ceil(4.0 * sizeX / stepX ) + Math.ceil(4.0 * sizeY / stepY) +
				Math.ceil(4.0 * sizeZ / stepZ));
		
		outlinePoints = new ArrayList<>(count);
		
		
		final int maxX = x0+sizeX;
		final int maxY = y0+sizeY;
		final int maxZ = z0+sizeZ;
		
		
		// The X loop runs from 0 to sizeX inclusive, so it places the box corners. The Y and Z
		// loops start at 1 and stop before their far end, so corners are not added again.
		for(int i = 0; i < sizeX+1; i++) {
			// Marks land at multiples of the step, so the far end i == sizeX is marked only when
			// sizeX divides by stepX. Offset 23 with step 2 stops at 22, and the corners at maxX
			// are then left unmarked.
			if(i%stepX == 0) {
				// Each position is added to the list before setBlock overwrites it. When an axis
				// has size 1, its min and max coincide, and the same position is added more than
				// once.
				outlinePoints.add(new MarkedBlock(x0+i, y0, z0));
				outlinePoints.add(new MarkedBlock(x0+i, y0, maxZ));
				outlinePoints.add(new MarkedBlock(x0+i, maxY, z0));
				outlinePoints.add(new MarkedBlock(x0+i, maxY, maxZ));
				
				PlayerWorld.setBlock(x0+i, y0, z0, frameBlock);
				PlayerWorld.setBlock(x0+i, y0, maxZ, frameBlock);
				PlayerWorld.setBlock(x0+i, maxY, z0, frameBlock);
				PlayerWorld.setBlock(x0+i, maxY, maxZ, frameBlock);
			}
		}
		// These are the four Y-parallel edges at the four X/Z corners, with their endpoints
		// excluded because the X loop already placed them.
		for(int i = 1; i < sizeY; i++) {
			if(i%stepY == 0) {
				
				outlinePoints.add(new MarkedBlock(x0, y0+i, z0));
				outlinePoints.add(new MarkedBlock(x0, y0+i, maxZ));
				outlinePoints.add(new MarkedBlock(maxX, y0+i, z0));
				outlinePoints.add(new MarkedBlock(maxX, y0+i, maxZ));

				PlayerWorld.setBlock(x0, y0+i, z0, frameBlock);
				PlayerWorld.setBlock(x0, y0+i, maxZ, frameBlock);
				PlayerWorld.setBlock(maxX, y0+i, z0, frameBlock);
				PlayerWorld.setBlock(maxX, y0+i, maxZ, frameBlock);
			}
		}
		// These are the four Z-parallel edges at the X/Y corners, again with their endpoints
		// excluded.
		for(int i = 1; i < sizeZ; i++) {
			if(i%stepZ == 0) {
				
				outlinePoints.add(new MarkedBlock(x0, y0, z0+i));
				outlinePoints.add(new MarkedBlock(x0, maxY, z0+i));
				outlinePoints.add(new MarkedBlock(maxX, y0, z0+i));
				outlinePoints.add(new MarkedBlock(maxX, maxY, z0+i));

				PlayerWorld.setBlock(x0, y0, z0+i, frameBlock);
				PlayerWorld.setBlock(x0, maxY, z0+i, frameBlock);
				PlayerWorld.setBlock(maxX, y0, z0+i, frameBlock);
				PlayerWorld.setBlock(maxX, maxY, z0+i, frameBlock);
			}
		}
		
	}
	
	/**
	 * Safe to call repeatedly: with no outline it does nothing. Points are restored in the order
	 * they were added.
	 */
	public static void clearOutline() {
		if(outlinePoints != null) {
			for(MarkedBlock marked : outlinePoints) {
				marked.restore();
			}
			// Dropping the list keeps a later call from restoring the same positions again.
			outlinePoints = null;
		}
	}
	
	/**
	 * The sizes are counts, not offsets (unlike outlineBox), and zero or negative sizes write
	 * nothing. These writes are not added to outlinePoints, so clearOutline does not undo them.
	 */
	public static void fillBoxAir(final int x0, final int y0, final int z0, final int sizeX, final int sizeY, final int sizeZ) {
		for(int y = y0; y < sizeY+y0; y++) {
			for(int x = x0; x < sizeX+x0; x++) {
				for(int z = z0; z < sizeZ+z0; z++) {
					PlayerWorld.setBlockStorage(x, y, z, Blocks.field_150350_a, 0);
				}
			}
		}
	}
	
	/**
	 * Builds a new cols×rows array in which cell (row, col) moves to (cols-1-col, row). For a 2×3
	 * input, cells[0][0] goes to rotated[2][0] and cells[1][2] to rotated[0][1]. Rows are taken to
	 * share the length of cells[0], and an input with no rows fails on cells[0]. Cell references
	 * are moved, not cloned.
	 */
	@NotNull
	public static BlockCell[][] rotateClockwise(final BlockCell[][] cells) {
		final int rows = cells.length;
        final int cols = cells[0].length;
        final BlockCell[][] rotated = new BlockCell[cols][rows];

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                rotated[cols - 1 - col][row] = cells[row][col];
            }
        }
        return rotated;
	}
	
	@NotNull
	public static BlockCell[][] rotate180(@NotNull final BlockCell[][] cells) {
		// Two quarter turns; the dimensions come back to rows×cols, and one intermediate array is
		// allocated.
		return rotateClockwise(rotateClockwise(cells));
	}
	
	@NotNull
	public static BlockCell[][] rotateCounterClockwise(@NotNull final BlockCell[][] cells) {
		// Three quarter turns undo one; this allocates three arrays rather than using a direct
		// index map.
		return rotateClockwise(rotateClockwise(rotateClockwise(cells)));
	}
	
	/**
	 * Works in place. Inside each top-level slice, the second-level arrays are swapped end to end.
	 * Stopping at length/2 leaves the middle entry of an odd length where it is.
	 */
	public static void reverseRows(final Object[][][] arr) {
		for(int i = 0; i < arr.length; i++) {
			for(int j = 0; j < arr[i].length/2; j++) {
				final Object[] temp = arr[i][j];
				arr[i][j] = arr[i][(arr[i].length-j)-1];
				arr[i][(arr[i].length-j)-1] = temp;
			}
		}
	}
	
	/**
	 * Works in place, swapping whole top-level slices. For length 5, pairs 0↔4 and 1↔3 swap and
	 * index 2 stays.
	 */
	public static void reverseLayers(final Object[][][] arr) {
		for(int i = 0; i < arr.length/2; i++) {
			final Object[][] temp = arr[i];
			arr[i] = arr[(arr.length-i)-1];
			arr[(arr.length-i)-1] = temp;
		}
	}
	
	/**
	 * Works in place, reversing each innermost array by its own length, so ragged arrays are
	 * handled row by row.
	 */
	public static void reverseElements(final Object[][][] arr) {
		for(int i = 0; i < arr.length; i++) {
			for(int j = 0; j < arr[i].length; j++) {
				for(int k = 0; k < arr[i][j].length/2; k++) {
					final Object temp = arr[i][j][k];
					arr[i][j][k] = arr[i][j][(arr[i][j].length-k)-1];
					arr[i][j][(arr[i][j].length-k)-1] = temp;
				}
			}
		}
	}
	
	// Maps a block's metadata to the value it has after a quarter turn; unknown values are returned unchanged.
	public static int rotateMetaClockwise(final Block block, final int meta) {
		// Branches are tested top to bottom, and the first type that matches decides. A matched
		// branch with no entry for this value falls through to return meta. For stairs, the low
		// two bits cycle 0→2→1→3→0 and 4..7 follow the same cycle with 4 kept.
		if(block instanceof BlockStairs) {
			if(meta == 0) {
				return 2;
			} else if(meta == 1) {
				return 3;
			} else if(meta == 2) {
				return 1;
			} else if(meta == 3) {
				return 0;
			} else if(meta == 4) {
				return 6;
			} else if(meta == 5) {
				return 7;
			} else if(meta == 6) {
				return 5;
			} else if(meta == 7) {
				return 4;
			}
		} else if(block instanceof BlockRotatedPillar) {
			// 4 and 8 swap, and 5..7 swap with 9..11. Values 0..3 and 12 up are not remapped.
			if(meta == 4) {
				return 8;
			} else if(meta == 8) {
				return 4;
			} else if(meta == 5) {
				return 9;
			} else if(meta == 6) {
				return 10;
			} else if(meta == 7) {
				return 11;
			} else if(meta == 9) {
				return 5;
			} else if(meta == 10) {
				return 6;
			} else if(meta == 11) {
				return 7;
			}
		} else if(block instanceof BlockButton) {
			// The cycle is 1→3→2→4→1, and 9..12 repeat it with 8 added. Other values, such as 0
			// and 5, are unchanged.
			if(meta == 1) {
				return 3;
			} else if(meta == 2) {
				return 4;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 4) {
				return 1;
			} else if(meta == 9) {
				return 11;
			} else if(meta == 10) {
				return 12;
			} else if(meta == 11) {
				return 10;
			} else if(meta == 12) {
				return 9;
			}
		} else if(block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
			// The cycle is 2→5→3→4→2, and 10..13 repeat it. Values 0, 1, 8 and 9 are unchanged.
			if(meta == 2) {
				return 5;
			} else if(meta == 3) {
				return 4;
			} else if(meta == 4) {
				return 2;
			} else if(meta == 5) {
				return 3;
			} else if(meta == 10) {
				return 13;
			} else if(meta == 11) {
				return 12;
			} else if(meta == 12) {
				return 10;
			} else if(meta == 13) {
				return 11;
			}
		} else if(((block instanceof BlockDirectional) || (block instanceof BlockTripWireHook)) ||
				((block instanceof BlockAnvil) || (block instanceof BlockPortal))) {
			// For a portal, meta 2 becomes 1 before the general rule runs.
			if(block instanceof BlockPortal) {
				if(meta == 2) {
					return 1;
				}
			}
			// Inside each group of four, the low two bits advance by one and wrap while the group
			// is kept. For example, 7 → 4+(8%4) = 4 and 14 → 15. Values from 16 up are unchanged.
			if(meta < 4) {
				return (meta+1)%4;
			} else if(meta < 8) {
				return 4+(meta+1)%4;
			} else if(meta < 12) {
				return 8+(meta+1)%4;
			} else if(meta < 16) {
				return 12+(meta+1)%4;
			}
		} else if(block instanceof BlockContainer || block instanceof BlockLadder) {
			// These types pass the container test but are excluded from its remap, so their
			// metadata is kept.
			if(block instanceof BlockBrewingStand || block instanceof BlockDaylightDetector) {
				return meta;
			}
			if(block instanceof BlockFlowerPot) {
				return meta;
			}
			// Same 2→5→3→4→2 cycle as pistons, with 10..13 repeating it.
			if(meta == 2) {
				return 5;
			} else if(meta == 3) {
				return 4;
			} else if(meta == 4) {
				return 2;
			} else if(meta == 5) {
				return 3;
			} else if(meta == 10) {
				return 13;
			} else if(meta == 11) {
				return 12;
			} else if(meta == 12) {
				return 10;
			} else if(meta == 13) {
				return 11;
			}
		} else if(block instanceof BlockEndPortalFrame) {
			// Advances within 0..3 and within 4..7, so the 4 bit is kept. Values from 8 up are
			// unchanged.
			if(meta < 4) {
				return (meta+1)%4;
			} else if(meta < 8) {
				return 4+(meta+1)%4;
			}
		} else if(block instanceof BlockTorch) {
			if(meta == 1) {
				return 3;
			} else if(meta == 2) {
				return 4;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 4) {
				return 1;
			}
		} else if(block instanceof BlockLever) {
			// 0↔7 and 5↔6 swap, 1..4 cycle as for torches, and 8..15 repeat the whole pattern with
			// 8 added.
			if(meta == 0) {
				return 7;
			} else if(meta == 1) {
				return 3;
			} else if(meta == 2) {
				return 4;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 4) {
				return 1;
			} else if(meta == 5) {
				return 6;
			} else if(meta == 6) {
				return 5;
			} else if(meta == 7) {
				return 0;
			} else if(meta == 8) {
				return 15;
			} else if(meta == 9) {
				return 11;
			} else if(meta == 10) {
				return 12;
			} else if(meta == 11) {
				return 10;
			} else if(meta == 12) {
				return 9;
			} else if(meta == 13) {
				return 14;
			} else if(meta == 14) {
				return 13;
			} else if(meta == 15) {
				return 8;
			}
		} else if(block instanceof BlockRailBase) {
			// 0↔1 swap, 2→5→3→4→2 cycle, and 10..13 repeat it. 6..9 cycle only for
			// Blocks.field_150448_aq; for other rails, 9 returns 8 and so 8 and 9 swap.
			if(meta == 0) {
				return 1;
			} else if(meta == 1) {
				return 0;
			} else if(meta == 2) {
				return 5;
			} else if(meta == 3) {
				return 4;
			} else if(meta == 4) {
				return 2;
			} else if(meta == 5) {
				return 3;
			} else if(meta == 6) {
				return 7;
			} else if(meta == 7) {
				return 8;
			} else if(meta == 8) {
				return 9;
			} else if(meta == 9) {
				if(block == Blocks.field_150448_aq) {
					return 6;
				}
				return 8;
			} else if(meta == 10) {
				return 13;
			} else if(meta == 11) {
				return 12;
			} else if(meta == 12) {
				return 10;
			} else if(meta == 13) {
				return 11;
			}
		} else if(block instanceof BlockTrapDoor) {
			// Within each group of four, the cycle is 0→3→1→2→0. Example: 13 → 14.
			if(meta == 0) {
				return 3;
			} else if(meta == 1) {
				return 2;
			} else if(meta == 2) {
				return 0;
			} else if(meta == 3) {
				return 1;
			} else if(meta == 4) {
				return 7;
			} else if(meta == 5) {
				return 6;
			} else if(meta == 6) {
				return 4;
			} else if(meta == 7) {
				return 5;
			} else if(meta == 8) {
				return 11;
			} else if(meta == 9) {
				return 10;
			} else if(meta == 10) {
				return 8;
			} else if(meta == 11) {
				return 9;
			} else if(meta == 12) {
				return 15;
			} else if(meta == 13) {
				return 14;
			} else if(meta == 14) {
				return 12;
			} else if(meta == 15) {
				return 13;
			}
		} else if(block instanceof BlockDoor) {
			// 0..3 and 4..7 each advance by one and wrap. Values from 8 up are unchanged.
			if(meta == 0) {
				return 1;
			} else if(meta == 1) {
				return 2;
			} else if(meta == 2) {
				return 3;
			} else if(meta == 3) {
				return 0;
			} else if(meta == 4) {
				return 5;
			} else if(meta == 5) {
				return 6;
			} else if(meta == 6) {
				return 7;
			} else if(meta == 7) {
				return 4;
			}
		} else if(block instanceof BlockHugeMushroom) {
			// Two four-cycles, 1→3→9→7→1 and 2→6→8→4→2. Values 0, 5 and 10 up are unchanged.
			if(meta == 1) {
				return 3;
			} else if(meta == 2) {
				return 6;
			} else if(meta == 3) {
				return 9;
			} else if(meta == 4) {
				return 2;
			} else if(meta == 6) {
				return 8;
			} else if(meta == 7) {
				return 1;
			} else if(meta == 8) {
				return 4;
			} else if(meta == 9) {
				return 7;
			} 
		} else if(block instanceof BlockVine) {
			// The four low bits rotate left one place, with bit 8 wrapping to bit 1. For example,
			// 9 → 18-16+1 = 3. Values 0 and 15 map to themselves.
			if(meta == 1) {
				return 2;
			} else if(meta == 2) {
				return 4;
			} else if(meta == 3) {
				return 6;
			} else if(meta == 4) {
				return 8;
			} else if(meta == 5) {
				return 10;
			} else if(meta == 6) {
				return 12;
			} else if(meta == 7) {
				return 14;
			} 
			else if(meta == 8) {
				return 1;
			} else if(meta == 9) {
				return 3;
			} else if(meta == 10) {
				return 5;
			} else if(meta == 11) {
				return 7;
			} else if(meta == 12) {
				return 9;
			} else if(meta == 13) {
				return 11;
			} else if(meta == 14) {
				return 13;
			}
		} else if(block instanceof BlockQuartz) {
			// Only 3 and 4 swap.
			if(meta == 3) {
				return 4;
			} else if(meta == 4) {
				return 3;
			}
		}
		return meta;
	}
	
	/**
	 * Pairwise swaps for a flip along X, one table per type. As in the rotation table, the first
	 * matching type wins, and unlisted values are returned as they are.
	 */
	public static int mirrorMetaX(final Block block, final int meta) {
		// 0↔1, with the same swap among upside-down values 4↔5.
		if(block instanceof BlockStairs) {
			if(meta == 0) {
				return 1;
			} else if(meta == 1) {
				return 0;
			} else if(meta == 4) {
				return 5;
			} else if(meta == 5) {
				return 4;
			}
		} else if(block instanceof BlockButton) {
			if(meta == 1) {
				return 2;
			} else if(meta == 2) {
				return 1;
			} else if(meta == 9) {
				return 10;
			} else if(meta == 10) {
				return 9;
			}
		} else if(block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
			if(meta == 4) {
				return 5;
			} else if(meta == 5) {
				return 4;
			} else if(meta == 12) {
				return 13;
			} else if(meta == 13) {
				return 12;
			}		
		} else if(block instanceof BlockDirectional || block instanceof BlockEndPortalFrame) {
			if(meta == 1) {
				return 3;
			} else if(meta == 3) {
				return 1;
			}else if(meta == 5) {
				return 7;
			} else if(meta == 7) {
				return 5;
			}else if(meta == 9) {
				return 11;
			} else if(meta == 11) {
				return 9;
			}else if(meta == 13) {
				return 15;
			} else if(meta == 15) {
				return 13;
			}
		} else if(block instanceof BlockContainer || block instanceof BlockLadder) {
			if(block instanceof BlockBrewingStand || block instanceof BlockDaylightDetector) {
				return meta;
			}
			if(block instanceof BlockFlowerPot) {
				return meta;
			}
			// 4↔5 and 12↔13 swap, while 6 and 7 are sent to 0 and 1.
			if(meta == 4) {
				return 5;
			} else if(meta == 5) {
				return 4;
			} else if(meta == 6) {
				return 0;
			} else if(meta == 7) {
				return 1;
			} else if(meta == 12) {
				return 13;
			} else if(meta == 13) {
				return 12;
			}
		} else if(block instanceof BlockTripWireHook) {
			if(meta == 1) {
				return 3;
			} else if(meta == 3) {
				return 1;
			}else if(meta == 5) {
				return 7;
			} else if(meta == 7) {
				return 5;
			}else if(meta == 9) {
				return 11;
			} else if(meta == 11) {
				return 9;
			}else if(meta == 13) {
				return 15;
			} else if(meta == 15) {
				return 13;
			}
		} else if(block instanceof BlockTorch) {
			if(meta == 1) {
				return 2;
			} else if(meta == 2) {
				return 1;
			}
		} else if(block instanceof BlockLever) {
			if(meta == 1) {
				return 2;
			} else if(meta == 2) {
				return 1;
			} else if(meta == 9) {
				return 10;
			} else if(meta == 10) {
				return 9;
			}
		} else if(block instanceof BlockRailBase) {
			// For this rail type, 8↔9 returns early; every rail then uses the shared pairs below.
			if(block == Blocks.field_150448_aq) {
				if(meta == 8) {
					return 9;
				} else if(meta == 9) {
					return 8;
				}	
			} 
			if(meta == 2) {
				return 3;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 6) {
				return 7;
			} else if(meta == 7) {
				return 6;
			} else if(meta == 10) {
				return 11;
			} else if(meta == 11) {
				return 10;
			}
		} else if(block instanceof BlockTrapDoor) {
			if(meta == 2) {
				return 3;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 6) {
				return 7;
			} else if(meta == 7) {
				return 6;
			} else if(meta == 10) {
				return 11;
			} else if(meta == 11) {
				return 10;
			} else if(meta == 14) {
				return 15;
			} else if(meta == 15) {
				return 14;
			}
		} else if(block instanceof BlockDoor) {
			// 0↔2 and 4↔6 swap in the low half, and 8↔9 and 10↔11 swap in the high half.
			if(meta == 0) {
				return 2;
			} else if(meta == 2) {
				return 0;
			} else if(meta == 4) {
				return 6;
			} else if(meta == 6) {
				return 4;
			} else if(meta == 8) {
				return 9;
			} else if(meta == 9) {
				return 8;
			} else if(meta == 10) {
				return 11;
			} else if(meta == 11) {
				return 10;
			}
		} else if(block instanceof BlockHugeMushroom) {
			// Swaps the outer columns 1↔3, 4↔6 and 7↔9, and sends 11..13 to 0.
			if(meta == 1) {
				return 3;
			} else if(meta == 3) {
				return 1;
			}
			else if(meta == 4) {
				return 6;
			} else if(meta == 6) {
				return 4;
			}
			else if(meta == 7) {
				return 9;
			} else if(meta == 9) {
				return 7;
			}
			else if(11 <= meta&&meta < 14) {
				return 0;
			}
		} else if(block instanceof BlockVine) {
			// Swaps bits 2 and 8, so 3↔9 and 7↔13. Values with both or neither bit set, such as
			// 10, stay.
			if(meta == 2) {
				return 8;
			} else if(meta == 3) {
				return 9;
			}
			else if(meta == 6) {
				return 12;
			} else if(meta == 7) {
				return 13;
			}
			else if(meta == 8) {
				return 2;
			} else if(meta == 9) {
				return 3;
			}
			else if(meta == 12) {
				return 6;
			} else if(meta == 13) {
				return 7;
			}
		}
		return meta;
	}
	
	
	/**
	 * Flip along Y, using the same first-match order and pass-through for unlisted values.
	 */
	public static int mirrorMetaY(final Block block, final int meta) {
		// Toggles the 8 bit: 3 → 11 and 11 → 3. Any value of 8 or more has 8 subtracted.
		if(block instanceof BlockSlab) {
			if(meta < 8) {
				return meta+8;
			}
			return meta-8;
		} else if(block instanceof BlockStairs) {
			// Swaps 0..3 with 4..7; values from 8 up stay.
			if(meta < 4) {
				return meta+4;
			} if(meta < 8) {
				return meta-4;
			}
		} else if(block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
			if(meta == 8) {
				return 9;
			} else if(meta == 9) {
				return 8;
			}
		} else if(block instanceof BlockDoublePlant) {
			// 9, 10 and 11 all map to 10.
			if(9 <= meta&&meta < 12) {
				return 10;
			}
		}
		return meta;
	}
	
	/**
	 * Flip along Z, using the same first-match order and pass-through for unlisted values.
	 */
	public static int mirrorMetaZ(final Block block, final int meta) {
		if(block instanceof BlockStairs) {
			if(meta == 2) {
				return 3;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 6) {
				return 7;
			} else if(meta == 7) {
				return 6;
			}
		} else if(block instanceof BlockButton) {
			if(meta == 3) {
				return 4;
			} else if(meta == 4) {
				return 3;
			} else if(meta == 11) {
				return 12;
			} else if(meta == 12) {
				return 11;
			}
		} else if(block instanceof BlockPistonBase || block instanceof BlockPistonExtension) {
			if(meta == 2) {
				return 3;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 10) {
				return 11;
			} else if(meta == 11) {
				return 10;
			}
		} else if(block instanceof BlockContainer || block instanceof BlockLadder) {
			// For this block, the pairs are mirrored about 4 and about 12: 1↔7 and 10↔14. Values 4
			// and 12 are not listed here and are also kept by the general container map below.
			if(block == Blocks.field_150472_an) {
				if(meta == 0) {
					return 8;
				} else if(meta == 1) {
					return 7;
				} else if(meta == 2) {
					return 6;
				} else if(meta == 3) {
					return 5;
				} else if(meta == 5) {
					return 3;
				} else if(meta == 6) {
					return 2;
				} else if(meta == 7) {
					return 1;
				} if(meta == 8) {
					return 0;
				} else if(meta == 9) {
					return 15;
				} else if(meta == 10) {
					return 14;
				} else if(meta == 11) {
					return 13;
				} else if(meta == 13) {
					return 11;
				} else if(meta == 14) {
					return 10;
				} else if(meta == 15) {
					return 9;
				}
			}
			if(block instanceof BlockBrewingStand || block instanceof BlockDaylightDetector) {
				return meta;
			}
			if(block instanceof BlockFlowerPot) {
				return meta;
			}
			// 2↔3 and 10↔11 swap, while 6 and 7 are sent to 0 and 1.
			if(meta == 2) {
				return 3;
			} else if(meta == 3) {
				return 2;
			} else if(meta == 6) {
				return 0;
			} else if(meta == 7) {
				return 1;
			} else if(meta == 10) {
				return 11;
			} else if(meta == 11) {
				return 10;
			}
		} else if(block instanceof BlockDirectional || block instanceof BlockEndPortalFrame || block instanceof BlockTripWireHook) {
			// Pumpkins reaching this branch use their own table: 0 and 4 become 2, 2 becomes 0,
			// and any other value stays.
			if(block instanceof BlockPumpkin) {
				if(meta == 0 || meta == 4) {
					return 2;
				} else if(meta == 2) {
					return 0;
				}
			} else if(meta == 0) {
				return 2;
			} else if(meta == 2) {
				return 0;
			} else if(meta == 4) {
				return 6;
			} else if(meta == 6) {
				return 4;
			} else if(meta == 8) {
				return 10;
			} else if(meta == 10) {
				return 8;
			} else if(meta == 12) {
				return 14;
			} else if(meta == 14) {
				return 12;
			}
		} else if(block instanceof BlockTorch) {
			if(meta == 3) {
				return 4;
			} else if(meta == 4) {
				return 3;
			}
		} else if(block instanceof BlockLever) {
			if(meta == 3) {
				return 4;
			} else if(meta == 4) {
				return 3;
			} else if(meta == 11) {
				return 12;
			} else if(meta == 12) {
				return 11;
			}
		} else if(block instanceof BlockRailBase) {
			// For this rail type, 6↔9 and 7↔8 return early; the shared 4↔5 and 12↔13 apply to
			// every rail.
			if(block == Blocks.field_150448_aq) {
				if(meta == 6) {
					return 9;
				} else if(meta == 9) {
					return 6;
				} else if(meta == 7) {
					return 8;
				} else if(meta == 8) {
					return 7;
				}	
			} 
			if(meta == 4) {
				return 5;
			} else if(meta == 5) {
				return 4;
			} else if(meta == 12) {
				return 13;
			} else if(meta == 13) {
				return 12;
			}
		} else if(block instanceof BlockTrapDoor) {
			// Swaps 0↔1 inside each group of four, for example 12↔13.
			if(meta == 0) {
				return 1;
			} else if(meta == 1) {
				return 0;
			} else if(meta == 4) {
				return 5;
			} else if(meta == 5) {
				return 4;
			} else if(meta == 8) {
				return 9;
			} else if(meta == 9) {
				return 8;
			} else if(meta == 12) {
				return 13;
			} else if(meta == 13) {
				return 12;
			}
		} else if(block instanceof BlockDoor) {
			// 1↔3 and 5↔7 swap in the low half, and 8↔9 and 10↔11 swap in the high half.
			if(meta == 1) {
				return 3;
			} else if(meta == 3) {
				return 1;
			} else if(meta == 5) {
				return 7;
			} else if(meta == 7) {
				return 5;
			} else if(meta == 8) {
				return 9;
			} else if(meta == 9) {
				return 8;
			} else if(meta == 10) {
				return 11;
			} else if(meta == 11) {
				return 10;
			}
		} else if(block instanceof BlockHugeMushroom) {
			// Swaps the outer rows 1↔7, 2↔8 and 3↔9, and sends 11..13 to 0.
			if(meta == 1) {
				return 7;
			} else if(meta == 2) {
				return 8;
			} else if(meta == 3) {
				return 9;
			} else if(meta == 7) {
				return 1;
			} else if(meta == 8) {
				return 2;
			} else if(meta == 9) {
				return 3;
			}
			else if(11 <= meta&&meta < 14) {
				return 0;
			}
		} else if(block instanceof BlockVine) {
			// Swaps bits 1 and 4, for example 3↔6 and 11↔14. Values with both or neither bit set
			// stay.
			if(meta == 1) {
				return 4;
			} else if(meta == 3) {
				return 6;
			}
			else if(meta == 4) {
				return 1;
			} else if(meta == 6) {
				return 3;
			}
			else if(meta == 9) {
				return 12;
			} else if(meta == 11) {
				return 14;
			}
			else if(meta == 12) {
				return 9;
			} else if(meta == 14) {
				return 11;
			}
		}
		return meta;
	}
	
	/**
	 * Returns the live list, not a copy, or null when no outline is active. Changes made through
	 * it alter what clearOutline will restore.
	 */
	@Nullable
	public static ArrayList<MarkedBlock> getOutlinePoints() {
		return outlinePoints;
	}
	
}
