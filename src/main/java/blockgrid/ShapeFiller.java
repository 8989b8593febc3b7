/*
 * Places blocks in a world through PlayerWorld to build boxes, stepped pyramids, ellipses,
 * cylinders, stacked ellipse layers and spheres, and to swap one block for another inside a box.
 * setPlacement must run first: it stores the block, its metadata, a facing value and an origin in
 * static fields that the other public methods read, so all callers share one placement until it is
 * set again. The facing value picks which horizontal quadrant a shape grows into; most methods
 * branch on 0, 1 and 2, with any other value taking the final branch. The curved shapes all go
 * through plotEllipse or plotSphere, which walk one quadrant or octant and mirror each point. The
 * shape and replace methods return how many placements they made, counting a cell again each time
 * it is placed again.
 */
package blockgrid;

import org.jetbrains.annotations.NotNull;
import net.minecraft.block.Block;

/**
 * All members are static, so there is one shared placement for the whole program rather than one
 * per object.
 */
public class ShapeFiller {

	/**
	 * Sentinel for metadata: in replaceBlocks a stored blockMeta of -1 matches any metadata, and a
	 * newBlockMeta of -1 places the new block without setting metadata.
	 */
	private final static int NONE = -1;

	/**
	 * Block placed by the drawing methods; replaceBlocks instead treats it as the block to search
	 * for, compared by reference.
	 */
	private static Block block;
	/**
	 * Metadata written with every placed block; replaceBlocks also uses it as a match filter
	 * unless it equals NONE.
	 */
	private static int blockMeta;
	/**
	 * Orientation selector read by every shape method; the branches test 0, 1 and 2 and send every
	 * other value to the final else.
	 */
	private static int facing;
	/**
	 * Corner or center the shapes are drawn from, depending on each method's origin flag; the
	 * private plot methods take parameters of the same names that shadow these fields.
	 */
	private static int originX;
	private static int originY;
	private static int originZ;

	/**
	 * Must be called before any fill, draw or replace method, since those read only these fields;
	 * calling it again between shapes is how a caller changes block, facing or position.
	 */
	public static void setPlacement(Block blockToPlace, int meta, int orientation,
			int originX, int originY, int originZ) {
		ShapeFiller.block = blockToPlace;
		blockMeta = meta;
		facing = orientation;
		ShapeFiller.originX = originX; // sets origin point
		ShapeFiller.originY = originY; // for block placement
		ShapeFiller.originZ = originZ;
	}

	/**
	 * Fills a box of length by width by height with one corner at the origin. Facing sets the
	 * growth directions: 0 grows length toward -X and width toward +Z, 1 grows width toward -X and
	 * length toward -Z, 2 grows length toward +X and width toward -Z, and any other value grows
	 * width toward +X and length toward +Z; height always grows upward. Zero or negative sizes
	 * skip every loop and return 0.
	 */
	public static int fillBox(int length, int height, int width, boolean hollow) {
		int i = 0;
		int j = 0;
		int k = 0;
		int blockCount = 0;
		// Hollow boxes are two full faces plus four walls whose loop bounds skip cells already
		// placed, so a 3 by 3 by 3 shell places 18 face blocks, 6 on the long walls and 2 on the
		// end walls: 26, one fewer than the solid 27.
		if (hollow) {
			if (facing == 0) {
				// BOTTOM + TOP
				for (i = 0; i < length; i++) {
					for (k = 0; k < width; k++) {
						// The bottom layer at originY and the top at originY + height - 1 are
						// placed in the same pass; when height is 1 they are the same cells and
						// each is counted twice.
						PlayerWorld.setBlockAndMeta(originX - i, originY, originZ
								+ k, block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX - i, originY + height - 1,
								originZ + k, block, blockMeta);
						blockCount++;
					}
				}
				 // Z walls
				for (i = 0; i < length; i++) {
					// j runs from 1 to height - 2 so these walls stop short of the top and bottom
					// faces, which already cover their first and last rows.
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ
								+ width - 1, block, blockMeta);
						blockCount++;
					}
				}
				  // X walls
				for (k = 1; k < width - 1; k++) {
					// The long walls already hold k = 0 and k = width - 1, so the end walls fill
					// only k from 1 to width - 2 and j from 1 to height - 2.
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX, originY + j, originZ + k,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX - length + 1, originY + j,
								originZ + k, block, blockMeta);
						blockCount++;
					}
				}
			} else if (facing == 1) {
			// BOTTOM + TOP
				for (i = 0; i < width; i++) {
					// For facing 1 the outer loop runs over width along -X and the inner over
					// length along -Z, so length and width trade axes compared with facing 0.
					for (k = 0; k < length; k++) {
						PlayerWorld.setBlockAndMeta(originX - i, originY, originZ - k,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX - i, originY + height - 1,
								originZ - k, block, blockMeta);
						blockCount++;
					}
				}
				// Z walls
				for (i = 0; i < width; i++) {
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ
								- length + 1, block, blockMeta);
						blockCount++;
					}
				}
				// X walls
				for (k = 1; k < length - 1; k++) {
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX, originY + j, originZ - k,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX - width + 1, originY + j,
								originZ - k, block, blockMeta);
						blockCount++;
					}
				}
			} else if (facing == 2) {
			// BOTTOM + TOP
				for (i = 0; i < length; i++) {
					// Facing 2 mirrors facing 0: length runs toward +X and width toward -Z.
					for (k = 0; k < width; k++) {
						PlayerWorld.setBlockAndMeta(originX + i, originY, originZ - k,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX + i, originY + height - 1,
								originZ - k, block, blockMeta);
						blockCount++;
					}
				}
				// Z walls
				for (i = 0; i < length; i++) {
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ
								- width + 1, block, blockMeta);
						blockCount++;
					}
				}
				// X walls
				for (k = 1; k < width - 1; k++) {
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX, originY + j, originZ - k,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX + length - 1, originY + j,
								originZ - k, block, blockMeta);
						blockCount++;
					}
				}
			} else {
			// BOTTOM + TOP
				for (i = 0; i < width; i++) {
					// The final branch mirrors facing 1, with width toward +X and length toward
					// +Z.
					for (k = 0; k < length; k++) {
						PlayerWorld.setBlockAndMeta(originX + i, originY, originZ
								+ k, block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX + i, originY + height - 1,
								originZ + k, block, blockMeta);
						blockCount++;
					}
				}
				// Z walls
				for (i = 0; i < width; i++) {
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ
								+ length - 1, block, blockMeta);
						blockCount++;
					}
				}
				// X walls
				for (k = 1; k < length - 1; k++) {
					for (j = 1; j < height - 1; j++) {
						PlayerWorld.setBlockAndMeta(originX, originY + j, originZ + k,
								block, blockMeta);
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX + width - 1, originY + j,
								originZ + k, block, blockMeta);
						blockCount++;
					}
				}
			}
		}
		// box is solid blocks
		else {
			// Solid boxes use the same growth directions per facing as the hollow branch and visit
			// each cell once, so the count is length * width * height for positive sizes.
			if (facing == 0) {
				for (i = 0; i < length; i++) {
					for (k = 0; k < width; k++) {
						for (j = 0; j < height; j++) {
							PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ
									+ k, block, blockMeta);
							blockCount++;
						}
					}
				}
			} else if (facing == 1) {
				for (i = 0; i < width; i++) {
					for (k = 0; k < length; k++) {
						for (j = 0; j < height; j++) {
							PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ
									- k, block, blockMeta);
							blockCount++;
						}
					}
				}
			} else if (facing == 2) {
				for (i = 0; i < length; i++) {
					for (k = 0; k < width; k++) {
						for (j = 0; j < height; j++) {
							PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ
									- k, block, blockMeta);
							blockCount++;
						}
					}
				}
			} else {
				for (i = 0; i < width; i++) {
					for (k = 0; k < length; k++) {
						for (j = 0; j < height; j++) {
							PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ
									+ k, block, blockMeta);
							blockCount++;
						}
					}
				}
			}
		}
		// The result counts placement calls, so overlapping cells such as the height-1 case above
		// are counted more than once.
		return blockCount;
	}

	/**
	 * Builds a stepped pyramid: layer i sits at originY + i and is inset by i cells on each side,
	 * so a solid 5 by 5 base with 3 layers covers 25 + 9 + 1 = 35 cells. Layers whose inset leaves
	 * no cells just run empty loops. Facing picks growth directions as in fillBox, with facing 1
	 * and the final else putting width on the X axis and length on Z.
	 */
	public static int fillLayers(int length, int width, int layers,
			boolean hollow, boolean horizontal) {
		int blockCount = 0;

		if (facing == 0) {
			if (hollow) {
				// Each hollow layer is a one-cell ring: two full rows along the first axis, then
				// two shorter rows between them. For a 5 by 5 base the bottom ring is 2 * 5 + 2 *
				// 3 = 16 cells.
				for (int i = 0; i < layers; i++) {
					// Full X sides
					for (int j = i; j < length - i; j++) {
						PlayerWorld.setBlockAndMeta(originX - j, originY + i, originZ + i,
								block, blockMeta);
						PlayerWorld.setBlockAndMeta(originX - j, originY + i, originZ
								+ width - i - 1, block, blockMeta);
						blockCount++;
						blockCount++;
					}
					// Nestled Z sides
					for (int k = i + 1; k < width - i - 1; k++) {
						// k runs from i + 1 to width - i - 2 so these rows fit between the two
						// full rows without placing their end cells again.
						PlayerWorld.setBlockAndMeta(originX - i, originY + i, originZ + k,
								block, blockMeta);
						PlayerWorld.setBlockAndMeta(originX - length + i + 1, originY + i,
								originZ + k, block, blockMeta);
						blockCount++;
						blockCount++;
					}
				}
			} else {
				// Solid layers fill the inset rectangle j from i to length - i - 1 and k from i to
				// width - i - 1.
				for (int i = 0; i < layers; i++) {
					for (int j = i; j < length - i; j++) {
						for (int k = i; k < width - i; k++) {
							PlayerWorld.setBlockAndMeta(originX - j, originY + i, originZ
									+ k, block, blockMeta);
							blockCount++;
						}
					}
				}
			}
		} else if (facing == 1) {
			if (hollow) {
				for (int i = 0; i < layers; i++) {
					// Full X sides
					for (int j = i; j < width - i; j++) {
						PlayerWorld.setBlockAndMeta(originX - j, originY + i, originZ - i,
								block, blockMeta);
						PlayerWorld.setBlockAndMeta(originX - j, originY + i, originZ
								- length + i + 1, block, blockMeta);
						blockCount++;
						blockCount++;
					}
					// Nestled Z sides
					for (int k = i + 1; k < length - i - 1; k++) {
						PlayerWorld.setBlockAndMeta(originX - i, originY + i, originZ - k,
								block, blockMeta);
						PlayerWorld.setBlockAndMeta(originX - width + i + 1, originY + i,
								originZ - k, block, blockMeta);
						blockCount++;
						blockCount++;
					}
				}
			} else {
				for (int i = 0; i < layers; i++) {
					for (int j = i; j < width - i; j++) {
						for (int k = i; k < length - i; k++) {
							PlayerWorld.setBlockAndMeta(originX - j, originY + i, originZ
									- k, block, blockMeta);
							blockCount++;
						}
					}
				}
			}
		} else if (facing == 2) {
			if (hollow) {
				for (int i = 0; i < layers; i++) {
					// Full X sides
					for (int j = i; j < length - i; j++) {
						PlayerWorld.setBlockAndMeta(originX + j, originY + i, originZ - i,
								block, blockMeta);
						PlayerWorld.setBlockAndMeta(originX + j, originY + i, originZ
								- width + i + 1, block, blockMeta);
						blockCount++;
						blockCount++;
					}
					// Nestled Z sides
					for (int k = i + 1; k < width - i - 1; k++) {
						PlayerWorld.setBlockAndMeta(originX + i, originY + i, originZ - k,
								block, blockMeta);
						PlayerWorld.setBlockAndMeta(originX + length - i - 1, originY + i,
								originZ - k, block, blockMeta);
						blockCount++;
						blockCount++;
					}
				}
			} else {
				for (int i = 0; i < layers; i++) {
					for (int j = i; j < length - i; j++) {
						for (int k = i; k < width - i; k++) {
							PlayerWorld.setBlockAndMeta(originX + j, originY + i, originZ
									- k, block, blockMeta);
							blockCount++;
						}
					}
				}
			}
		} else {
			if (hollow) {
				for (int i = 0; i < layers; i++) {
					// Full X sides
					for (int j = i; j < width - i; j++) {
						PlayerWorld.setBlockAndMeta(originX + j, originY + i, originZ + i,
								block, blockMeta);
						PlayerWorld.setBlockAndMeta(originX + j, originY + i, originZ
								+ length - i - 1, block, blockMeta);
						blockCount++;
						blockCount++;
					}
					// Nestled Z sides
					for (int k = i + 1; k < length - i - 1; k++) {
						PlayerWorld.setBlockAndMeta(originX + i, originY + i, originZ
								+ length - k - 1, block, blockMeta);
						blockCount++;
						blockCount++;
						PlayerWorld.setBlockAndMeta(originX + width - i - 1, originY + i,
								originZ + k, block, blockMeta);
					}
				}
			} else {
				for (int i = 0; i < layers; i++) {
					for (int j = i; j < width - i; j++) {
						for (int k = i; k < length - i; k++) {
							PlayerWorld.setBlockAndMeta(originX + j, originY + i, originZ
									+ k, block, blockMeta);
							blockCount++;
						}
					}
				}
			}
		}
		return blockCount;
	}

	/**
	 * Draws an ellipse of the given width and height at the stored origin; plotEllipse decides
	 * from origin and vertical where it sits and which plane it lies in.
	 */
	public static int drawEllipse(int width, int height, boolean hollow,
			boolean origin, boolean vertical) {
		return plotEllipse(originX, originY, originZ, width, height, hollow,
				origin, vertical);
	}

	/*
	 * Ellipse Plotting Algorithm: walks one quadrant of the ellipse shell by
	 * shell and mirrors every point into the other three quadrants.
	 */
	private static int plotEllipse(int originX, int originY, int originZ,
			int width, int height, boolean hollow, boolean origin,
			boolean vertical) {
		int blockCount = 0;
		int x = 0;
		int y = 0;
		// a and b are the semi-axes and da, db their reciprocals, so x * da and y * db are
		// coordinates scaled to the unit circle and a cell is inside when their squares sum to at
		// most 1. Width 4 gives a = 2 and da = 0.5.
		double a = width / 2.0, b = height / 2.0;
		double da = 1.0 / a, db = 1.0 / b;
		double dx = da, dy = db;
		// Bounds are rounded up so an odd width such as 5 (a = 2.5) still tests x = 3; in practice
		// the inside test ends each walk first.
		int maxX = (int) Math.ceil(a);
		int maxY = (int) Math.ceil(b);

		// dx and dy hold the normalized position of the next step
		for (x = 0; x <= maxX; x++, dx = (x + 1) * da) {
			// Walks the first quadrant column by column; the loop updates run after the increment,
			// so dx holds (x + 1) * da and dy holds (y + 1) * db, the scaled position one step
			// further out. For width and height 4 the inside points are (0,0), (0,1), (0,2),
			// (1,0), (1,1) and (2,0): six points mirrored four times, so 24 is returned although
			// only 13 distinct cells are set, since points on the axes mirror onto themselves.
			for (y = 0, dy = db; y <= maxY; y++, dy = (y + 1) * db) {
				// Once a cell is outside, every larger y in this column is outside too, so the
				// column ends.
				if ((x * da) * (x * da) + (y * db) * (y * db) > 1.0) {
					// If even y = 0 is outside, every later column is outside as well, so the
					// whole walk is finished.
					if (y == 0)
						return blockCount; // Completed filled shape!
					else
						// Go to next shell
						break;
				} else if (hollow && dx * dx + (y * db) * (y * db) <= 1
						&& (x * da) * (x * da) + dy * dy <= 1) {
					// A cell is skipped as interior when both its +x and +y neighbors are still
					// inside. For width and height 4 this leaves only (0,2), (1,1) and (2,0), so a
					// hollow draw returns 12.
					continue;
				} else {
					// With origin set the ellipse is centered on the origin and the four mirrored
					// points are (±x, ±y) mapped onto a plane.
					if (origin) {
						if (vertical) {
							// When vertical, facings 0 and 2 draw in the X-Y plane at fixed
							// originZ, while every other facing uses the Z-Y plane at fixed
							// originX with x mapped onto Z.
							if (facing != 0 && facing != 2) {
								PlayerWorld.setBlockAndMeta(originX, originY + y, originZ + x,
										block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX, originY + y, originZ - x,
										block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX, originY - y, originZ + x,
										block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX, originY - y, originZ - x,
										block, blockMeta);
							} else {
								PlayerWorld.setBlockAndMeta(originX + x, originY + y, originZ,
										block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - x, originY + y, originZ,
										block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX + x, originY - y, originZ,
										block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - x, originY - y, originZ,
										block, blockMeta);
							}
						} else {
							// Flat ellipses lie in the X-Z plane at originY, with width along X
							// and height along Z whatever the facing.
							PlayerWorld.setBlockAndMeta(originX + x, originY, originZ + y, block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX - x, originY, originZ + y, block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX + x, originY, originZ - y, block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX - x, originY, originZ - y, block, blockMeta);
						}
						blockCount += 4;
					} else {
						// Shape starts at the origin instead of being centered on it
						if (facing == 0) {
							// The offsets below cast x ± a and y ± b to int, truncating toward
							// zero, to move the center off the origin. For facing 0, vertical,
							// width and height 4 (a = b = 2), x = 0, 1, 2 gives X offsets -2, -1,
							// 0 on one side and -2, -3, -4 on the other, and Y offsets 2 to 4 and
							// 2 down to 0: the ellipse spans originX - 4 to originX and originY to
							// originY + 4, touching the origin at one edge.
							if (vertical) {
								PlayerWorld.setBlockAndMeta(originX + (int) (x - a), originY + (int) (y + b),
										originZ, block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x + a), originY + (int) (y + b),
										originZ, block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX + (int) (x - a), originY - (int) (y - b),
										originZ, block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x + a), originY - (int) (y - b),
										originZ, block, blockMeta);
							} else {
								PlayerWorld.setBlockAndMeta(originX + (int) (x - a), originY,
										originZ + (int) (y + b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x + a), originY,
										originZ + (int) (y + b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX + (int) (x - a), originY,
										originZ - (int) (y - b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x + a), originY,
										originZ - (int) (y - b), block, blockMeta);
							}
						} else if (facing == 1) {
							if (vertical) {
								PlayerWorld.setBlockAndMeta(originX, originY - (int) (y - b),
										originZ + (int) (x - a), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX, originY + (int) (y + b),
										originZ + (int) (x - a), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX, originY - (int) (y - b),
										originZ - (int) (x + a), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX, originY + (int) (y + b),
										originZ - (int) (x + a), block, blockMeta);
							} else {
								PlayerWorld.setBlockAndMeta(originX + (int) (x - a), originY,
										originZ + (int) (y - b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x + a), originY,
										originZ + (int) (y - b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX + (int) (x - a), originY,
										originZ - (int) (y + b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x + a), originY,
										originZ - (int) (y + b), block, blockMeta);
							}
						} else if (facing == 2) {
							if (vertical) {
								PlayerWorld.setBlockAndMeta(originX + (int) (x + a), originY - (int) (y - b),
										originZ, block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x - a), originY - (int) (y - b),
										originZ, block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX + (int) (x + a), originY + (int) (y + b),
										originZ, block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x - a), originY + (int) (y + b),
										originZ, block, blockMeta);
							} else {
								PlayerWorld.setBlockAndMeta(originX + (int) (x + a), originY,
										originZ + (int) (y - b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x - a), originY,
										originZ + (int) (y - b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX + (int) (x + a), originY,
										originZ - (int) (y + b), block, blockMeta);
								PlayerWorld.setBlockAndMeta(originX - (int) (x - a), originY,
										originZ - (int) (y + b), block, blockMeta);
							}
						} else if (vertical) {
							PlayerWorld.setBlockAndMeta(originX, originY + (int) (y + b),
									originZ + (int) (x + a), block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX, originY - (int) (y - b),
									originZ + (int) (x + a), block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX, originY + (int) (y + b),
									originZ - (int) (x - a), block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX, originY - (int) (y - b),
									originZ - (int) (x - a), block, blockMeta);
						} else {
							PlayerWorld.setBlockAndMeta(originX + (int) (x + a), originY,
									originZ + (int) (y + b), block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX - (int) (x - a), originY,
									originZ + (int) (y + b), block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX + (int) (x + a), originY,
									originZ - (int) (y - b), block, blockMeta);
							PlayerWorld.setBlockAndMeta(originX - (int) (x - a), originY,
									originZ - (int) (y - b), block, blockMeta);
						}
						// As in the centered case, four placements are counted per point, repeats
						// on the axes included.
						blockCount += 4;
					}
				}
			}
		}
		return blockCount;
	}

	/**
	 * Draws a cylinder of elliptical cross-section at the stored origin, made of length slices
	 * that each come from plotEllipse.
	 */
	public static int drawCylinder(int width, int height, int length,
			boolean hollow, boolean origin, boolean horizontal) {
		return plotCylinder(originX, originY, originZ, width, height, length,
				hollow, origin, horizontal);
	}

	private static int plotCylinder(int originX, int originY, int originZ,
			int width, int height, int length, boolean hollow, boolean origin,
			boolean horizontal) {
		int blockCount = 0;
		// Only a horizontal cylinder drawn around the origin is pulled back by half its length so
		// its slices end up centered: length 5 under facing 0 moves originZ back by 2, and slices
		// fill originZ - 2 to originZ + 2.
		if ((horizontal) && (origin)) {
			if (facing == 0) {
				originZ -= (length / 2);
			} else if (facing == 1) {
				originX += (length / 2);
			} else if (facing == 2) {
				originZ += (length / 2);
			} else {
				originX -= (length / 2);
			}
		}

		// A hollow cylinder has solid end disks and ring slices between them; with length 2 only
		// the two disks are drawn, and with length 1 both disks land on the same slice and are
		// counted twice.
		if (hollow) {
			if (horizontal) {
				// Horizontal slices are vertical ellipses stacked along +Z for facing 0, -X for
				// facing 1, -Z for facing 2 and +X otherwise, matching the solid branch below.
				if (facing == 0) {
					// Front Disk
					blockCount += plotEllipse(originX, originY, originZ, width,
							height, false, origin, true);
					// Rear disk
					blockCount += plotEllipse(originX, originY, originZ + length - 1,
							width, height, false, origin, true);
					// Sides
					for (int i = 1; i < length - 1; i++) {
						blockCount += plotEllipse(originX, originY, originZ + i, width,
								height, true, origin, true);
					}
				} else if (facing == 1) {
					// Front Disk
					blockCount += plotEllipse(originX, originY, originZ, width,
							height, false, origin, true);
					// Rear disk
					blockCount += plotEllipse(originX - length + 1, originY, originZ,
							width, height, false, origin, true);
					// Sides
					for (int i = 1; i < length - 1; i++) {
						blockCount += plotEllipse(originX - i, originY, originZ, width,
								height, true, origin, true);
					}
				} else if (facing == 2) {
					// Front Disk
					blockCount += plotEllipse(originX, originY, originZ, width,
							height, false, origin, true);
					// Rear disk
					blockCount += plotEllipse(originX, originY, originZ - length + 1,
							width, height, false, origin, true);
					// Sides
					for (int i = 1; i < length - 1; i++) {
						blockCount += plotEllipse(originX, originY, originZ - i, width,
								height, true, origin, true);
					}
				} else {
					// Front Disk
					blockCount += plotEllipse(originX, originY, originZ, width,
							height, false, origin, true);
					// Rear disk
					blockCount += plotEllipse(originX + length - 1, originY, originZ,
							width, height, false, origin, true);
					// Sides
					for (int i = 1; i < length - 1; i++) {
						blockCount += plotEllipse(originX + i, originY, originZ, width,
								height, true, origin, true);
					}
				}
			} else {
				// Upright cylinders stack flat ellipses upward from originY; facing 1 and the
				// final else pass height and width swapped so the cross-section turns with the
				// facing.
				if (facing == 0 || facing == 2) {
					// Front Disk
					blockCount += plotEllipse(originX, originY, originZ, width,
							height, false, origin, false);
					// Rear disk
					blockCount += plotEllipse(originX, originY + length - 1, originZ,
							width, height, false, origin, false);
					// Sides
					for (int i = 1; i < length - 1; i++) {
						blockCount += plotEllipse(originX, originY + i, originZ, width,
								height, true, origin, false);
					}
				} else {
					// Front Disk
					blockCount += plotEllipse(originX, originY, originZ, height,
							width, false, origin, false);
					// Rear disk
					blockCount += plotEllipse(originX, originY + length - 1, originZ,
							height, width, false, origin, false);
					// Sides
					for (int i = 1; i < length - 1; i++) {
						blockCount += plotEllipse(originX, originY + i, originZ, height,
								width, true, origin, false);
					}
				}
			}
		} else {
			// Solid cylinders draw every slice as a filled ellipse, length slices in all.
			if (horizontal) {
				if (facing == 0) {
					for (int i = 0; i < length; i++) {
						blockCount += plotEllipse(originX, originY, originZ + i, width,
								height, false, origin, true);
					}
				} else if (facing == 1) {
					for (int i = 0; i < length; i++) {
						blockCount += plotEllipse(originX - i, originY, originZ, width,
								height, false, origin, true);
					}
				} else if (facing == 2) {
					for (int i = 0; i < length; i++) {
						blockCount += plotEllipse(originX, originY, originZ - i, width,
								height, false, origin, true);
					}
				} else {
					for (int i = 0; i < length; i++) {
						blockCount += plotEllipse(originX + i, originY, originZ, width,
								height, false, origin, true);
					}
				}
			} else {
				for (int i = 0; i < length; i++) {
					// as the hollow one: turned sideways, width and height swap
					blockCount += plotEllipse(originX, originY + i, originZ, facing == 0 || facing == 2 ? width : height,
							facing == 0 || facing == 2 ? height : width, false, origin, false);
				}
			}
		}
		return blockCount;
	}

	/**
	 * Passes radius as both width and height, and plotEllipse halves these, so the value acts as
	 * the disk's full width: 6 gives a semi-axis of 3.
	 */
	public static int drawRoundColumn(int radius, int length, boolean hollow,
			boolean origin, boolean horizontal) {
		return drawCylinder(radius, radius, length, hollow, origin, horizontal);
	}

	/**
	 * Stacks shrinking elliptical slices: step i uses an ellipse reduced by 2 * i in both sizes
	 * and shifted by i, repeated for aspect consecutive slices. When horizontal the slices are
	 * vertical ellipses along the facing's length axis, closed by one extra group of slices;
	 * otherwise they are flat ellipses stacked in Y, going up from originY or, with
	 * rotateImpression, down from the top. Every slice is drawn with origin false, so it sits
	 * beside its corner point rather than around it.
	 */
	public static int drawStackedEllipses(int radius, int impression,
			int aspect, boolean hollow, boolean shapeOnFloor, boolean horizontal,
			boolean rotateImpression) {
		// Number of shrinking layers, capped to the radius
		int steps = (int) ((impression + .5) / 2);
		// The truncated (impression + .5) / 2 equals impression / 2 rounded down for non-negative
		// input: 7 gives 3.75 and so 3 steps, 6 gives 3. The cap keeps steps at most radius, so
		// impression 7 with radius 2 gives 2.
		if (radius < steps)
			steps = radius;

		int blockCount = 0;
		if (horizontal) {
			if (facing == 0) {
				for (int i = 0; i < steps; i++) {
					// Stack aspect at same layer
					for (int j = 0; j < aspect; j++) {
						// j adds aspect slices per step along the length axis, so step i starts
						// aspect * i slices in: with aspect 2, step 0 fills offsets 0 and 1 and
						// step 1 fills 2 and 3.
						blockCount += plotEllipse(originX - i, originY + i, originZ + aspect
								* i + j, radius - 2 * i, impression - 2 * i, hollow, false,
								true);
					}
				}
				// After the loop one more group of aspect slices at step index steps closes the
				// far end, still shifted by steps in X and Y.
				for (int j = 0; j < aspect; j++) {
					blockCount += plotEllipse(originX - steps, originY + steps, originZ + aspect
							* steps + j, impression - 2 * steps, radius - 2
							* steps, hollow, false, true);
				}
			} else if (facing == 1) {
				for (int i = 0; i < steps; i++) {
					// Stack aspect at same layer
					for (int j = 0; j < aspect; j++) {
						blockCount += plotEllipse(originX - aspect * i - j, originY + i, originZ
								- i, impression - 2 * i, radius - 2 * i, hollow, false, true);
					}
				}
				for (int j = 0; j < aspect; j++) {
					blockCount += plotEllipse(originX - aspect * steps - j, originY
							+ steps, originZ - steps, impression - 2 * steps,
							radius - 2 * steps, hollow, false, true);
				}
			} else if (facing == 2) {
				for (int i = 0; i < steps; i++) {
					// Stack aspect at same layer
					for (int j = 0; j < aspect; j++) {
						blockCount += plotEllipse(originX + i, originY + i, originZ - aspect * i
								- j, radius - 2 * i, impression - 2 * i, hollow, false, true);
					}
				}
				for (int j = 0; j < aspect; j++) {
					blockCount += plotEllipse(originX + steps, originY + steps, originZ
							- aspect * steps - j, impression - 2 * steps, radius - 2
							* steps, hollow, false, true);
				}
			} else {
				for (int i = 0; i < steps; i++) {
					// Stack aspect at same layer
					for (int j = 0; j < aspect; j++) {
						blockCount += plotEllipse(originX + i * aspect + j, originY + i, originZ
								+ i, impression - 2 * i, radius - 2 * i,
								hollow, false, true);
					}
				}
				for (int j = 0; j < aspect; j++) {
					blockCount += plotEllipse(originX + steps * aspect + j, originY
							+ steps, originZ + steps, impression - 2 * steps,
							radius - 2 * steps, hollow, false, true);
				}
			}
		} else {
			// top is steps * aspect, the number of layers the upright stack occupies.
			int top = steps * aspect;

			// With rotateImpression the largest ellipse is placed at originY + top and each later
			// slice one lower, so steps 3 and aspect 2 fill offsets 6 down to 1; without it the
			// stack fills offsets 0 up to 5.
			if (rotateImpression) {
				// Layers are stacked downward from the top
				if (facing == 0) {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							blockCount += plotEllipse(originX - i, originY + top - (i
									* aspect + j), originZ + i, radius - 2 * i, impression - 2 * i,
									hollow, false, false);
						}
					}
				} else if (facing == 1) {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							// Facing 1 and the final else pass impression before radius, so the
							// ellipse's axes swap with the facing as in plotCylinder.
							blockCount += plotEllipse(originX - i, originY + top - (i
									* aspect + j), originZ - i, impression - 2 * i, radius - 2 * i,
									hollow, false, false);
						}
					}
				} else if (facing == 2) {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							blockCount += plotEllipse(originX + i, originY + top - (i
									* aspect + j), originZ - i, radius - 2 * i, impression - 2 * i,
									hollow, false, false);
						}
					}
				} else {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							blockCount += plotEllipse(originX + i, originY + top - (i
									* aspect + j), originZ + i, impression - 2 * i, radius - 2 * i,
									hollow, false, false);
						}
					}
				}
			} else {
				if (facing == 0) {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							blockCount += plotEllipse(originX - i, originY + i * aspect + j, originZ
									+ i, radius - 2 * i, impression - 2 * i, hollow, false, false);
						}
					}
				} else if (facing == 1) {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							blockCount += plotEllipse(originX - i, originY + i * aspect + j, originZ
									- i, impression - 2 * i, radius - 2 * i, hollow, false, false);
						}
					}
				} else if (facing == 2) {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							blockCount += plotEllipse(originX + i, originY + i * aspect + j, originZ
									- i, radius - 2 * i, impression - 2 * i, hollow, false, false);
						}
					}
				} else {
					for (int i = 0; i < steps; i++) {
						for (int j = 0; j < aspect; j++) {
							blockCount += plotEllipse(originX + i, originY + i * aspect + j, originZ
									+ i, impression - 2 * i, radius - 2 * i, hollow, false, false);
						}
					}
				}
			}
		}
		return blockCount;
	}

	/**
	 * Passes radius for all three axes, and plotSphere halves them, so the value acts as the
	 * diameter: 4 gives a semi-axis of 2.
	 */
	public static int drawSphere(int radius, boolean hollow, boolean origin) {
		return plotSphere(originX, originY, originZ, radius, radius, radius,
				hollow, origin);
	}

	private static int plotSphere(int originX, int originY, int originZ,
			int width, int height, int depth, boolean hollow, boolean origin) {
		int blockCount = 0;

		int x = 0;
		int y = 0;
		int z = 0;
		// Same scaled-coordinate scheme as plotEllipse in three dimensions: a cell is inside when
		// the squares of x * da, y * db and z * dc sum to at most 1.
		double a = width / 2.0, b = height / 2.0, c = depth / 2.0;
		double da = 1.0 / a, db = 1.0 / b, dc = 1.0 / c;
		double dx = da, dy = db, dz = dc;
		int maxX = (int) Math.ceil(a);
		int maxY = (int) Math.ceil(b);
		int maxZ = (int) Math.ceil(c);

		// Without origin the center moves by the truncated semi-axes so the sphere sits beside the
		// origin: up in every facing, and toward -X and +Z for 0, -X and -Z for 1, +X and -Z for
		// 2, and +X and +Z otherwise.
		if (!origin) {
			if (facing == 0) {
				originX -= (int) a;
				originY += (int) b;
				originZ += (int) c;
			} else if (facing == 1) {
				originX -= (int) a;
				originY += (int) b;
				originZ -= (int) c;
			} else if (facing == 2) {
				originX += (int) a;
				originY += (int) b;
				originZ -= (int) c;
			} else {
				originX += (int) a;
				originY += (int) b;
				originZ += (int) c;
			}
		}

		// dx, dy and dz hold the normalized position of the next step
		for (x = 0; x <= maxX; x++, dx = (x + 1) * da) {
			// The label lets an outside cell at z = 0 leave both inner loops at once and move on
			// to the next x.
			yLoop:
			for (y = 0, dy = db; y <= maxY; y++, dy = (y + 1) * db) {
				for (z = 0, dz = dc; z <= maxZ; z++, dz = (z + 1) * dc) {
					// Walks one octant. For radius 2 (a = b = c = 1, every max bound 1) the inside
					// points are (0,0,0), (0,0,1), (0,1,0) and (1,0,0), so 32 placements are
					// counted for 7 distinct cells.
					if ((x * da) * (x * da) + (y * db) * (y * db) + (z * dc) * (z * dc) > 1.0) {
						// An outside cell at z = 0 means every larger z in this row is outside; if
						// y is also 0, nothing at this x or beyond is inside, so the method
						// returns.
						if (z == 0) {
							if (y == 0)
								return blockCount; // Completed filled shape!
							else
							// Go to next X layer
								break yLoop;
						} else {
							// Go to next shell
							z = maxZ + 1;
							// The assignment above pushes z past maxZ, so this continue ends the z
							// loop and moves on to the next y.
							continue;
						}
					} else if (hollow) {
						// if anything is false, we are on an edge; otherwise we can
						// skip placing a block
						if ((dx * dx + (y * db) * (y * db) + (z * dc) * (z * dc) <= 1.0)
								&& ((x * da) * (x * da) + dy * dy + (z * dc) * (z * dc) <= 1.0)
								&& ((x * da) * (x * da) + (y * db) * (y * db) + dz * dz <= 1.0)) {
							// dx, dy and dz are the scaled positions one step out on each axis, so
							// the three tests check this cell's three outward neighbors.
							continue;
						}
					}
					// YZ
					PlayerWorld.setBlockAndMeta(originX + x,
							originY + y, originZ + z, block, blockMeta);
					PlayerWorld.setBlockAndMeta(originX - x,
							originY + y, originZ + z, block, blockMeta);
					PlayerWorld.setBlockAndMeta(originX + x,
							originY - y, originZ + z, block, blockMeta);
					PlayerWorld.setBlockAndMeta(originX - x,
							originY - y, originZ + z, block, blockMeta);
					PlayerWorld.setBlockAndMeta(originX + x,
							originY + y, originZ - z, block, blockMeta);
					PlayerWorld.setBlockAndMeta(originX - x,
							originY + y, originZ - z, block, blockMeta);
					PlayerWorld.setBlockAndMeta(originX + x,
							originY - y, originZ - z, block, blockMeta);
					PlayerWorld.setBlockAndMeta(originX - x,
							originY - y, originZ - z, block, blockMeta);
					// Eight placements are counted per octant point even where mirrored points
					// coincide.
					blockCount += 8;
				}
			}
		}
		return blockCount;
	}

	/**
	 * Scans a length by width by height box from the origin and swaps each cell holding the stored
	 * block, with metadata equal to blockMeta unless that is NONE, for newBlock. Returns the
	 * number of cells changed; other cells are left as they are. Facing 0 steps length toward -X
	 * and width toward +Z, 1 toward -X and -Z, 2 toward +X and -Z, others toward +X and +Z; height
	 * always goes up.
	 */
	public static int replaceBlocks(@NotNull Block newBlock, int newBlockMeta, int length,
			int width, int height) {
		int i = 0;
		int j = 0;
		int k = 0;
		int blockCount = 0;
		if (facing == 0) {
			for (i = 0; i < length; i++) {
				for (k = 0; k < width; k++) {
					for (j = 0; j < height; j++) {
						// The block test comes first, so through short-circuit && the metadata is
						// read only for cells already holding the target block.
						if ((PlayerWorld.getBlock(originX - i, originY + j, originZ + k) == block)
								&& ((blockMeta == NONE) || (PlayerWorld
										.getMetadata(originX - i, originY + j, originZ + k) == blockMeta))) {
							// A newBlockMeta of NONE places newBlock with setBlock and no
							// metadata; any other value is written with setBlockAndMeta.
							if (newBlockMeta == NONE) {
								PlayerWorld.setBlock(originX - i, originY + j, originZ + k,
										newBlock);
							} else {
								PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ
										+ k, newBlock, newBlockMeta);
							}
							blockCount++;
						}
					}
				}
			}
		} else if (facing == 1) {
			for (i = 0; i < length; i++) {
				for (k = 0; k < width; k++) {
					for (j = 0; j < height; j++) {
						if ((PlayerWorld.getBlock(originX - i, originY + j, originZ - k) == block)
								&& ((blockMeta == NONE) || (PlayerWorld
										.getMetadata(originX - i, originY + j, originZ - k) == blockMeta))) {
							if (newBlockMeta == NONE) {
								PlayerWorld.setBlock(originX - i, originY + j, originZ - k,
										newBlock);
							} else {
								PlayerWorld.setBlockAndMeta(originX - i, originY + j, originZ
										- k, newBlock, newBlockMeta);
							}
							blockCount++;
						}
					}
				}
			}
		} else if (facing == 2) {
			for (i = 0; i < length; i++) {
				for (k = 0; k < width; k++) {
					for (j = 0; j < height; j++) {
						if ((PlayerWorld.getBlock(originX + i, originY + j, originZ - k) == block)
								&& ((blockMeta == NONE) || (PlayerWorld
										.getMetadata(originX + i, originY + j, originZ - k) == blockMeta))) {
							if (newBlockMeta == NONE) {
								PlayerWorld.setBlock(originX + i, originY + j, originZ - k,
										newBlock);
							} else {
								PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ
										- k, newBlock, newBlockMeta);
							}
							blockCount++;
						}
					}
				}
			}
		} else {
			for (i = 0; i < length; i++) {
				for (k = 0; k < width; k++) {
					for (j = 0; j < height; j++) {
						if ((PlayerWorld.getBlock(originX + i, originY + j, originZ + k) == block)
								&& ((blockMeta == NONE) || (PlayerWorld
										.getMetadata(originX + i, originY + j, originZ + k) == blockMeta))) {
							if (newBlockMeta == NONE) {
								PlayerWorld.setBlock(originX + i, originY + j, originZ + k,
										newBlock);
							} else {
								PlayerWorld.setBlockAndMeta(originX + i, originY + j, originZ
										+ k, newBlock, newBlockMeta);
							}
							blockCount++;
						}
					}
				}
			}
		}
		return blockCount;
	}

	/**
	 * Name of the stored placement block as PlayerWorld reports it.
	 */
	public static String blockName() {
		return PlayerWorld.getBlockName(block);
	}

	/**
	 * Returns the metadata from the last setPlacement call, which may be NONE.
	 */
	public static int getMetadata() {
		return blockMeta;
	}

}
