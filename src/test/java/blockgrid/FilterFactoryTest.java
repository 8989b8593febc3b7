package blockgrid;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The filters a placement runs the grid ([y][x][z]) through: the cut to the build height, quarter turns and the
 * three mirrors, each of which also turns the metadata of oriented blocks.
 */
class FilterFactoryTest {
	static final Block STONE = Block.field_149771_c.getByName("minecraft:stone");
	static final Block STAIRS = Block.field_149771_c.getByName("minecraft:oak_stairs");
	/** oak stairs metadata: 0 ascending east, 1 west, 2 south, 3 north; +4 upside down */
	static final int EAST = 0, WEST = 1, SOUTH = 2;

	@BeforeAll
	static void loadPalette() {
		BlockPalette.load();
	}

	static BlockCell cell(Block block, int meta) {
		return BlockPalette.entries[BlockPalette.indexOf(block, meta)];
	}

	/** 2 layers, 3 wide (x), 2 long (z): stone at x 0 z 0, stairs facing east at x 2 z 0, stone on top of x 0 z 1 */
	static BlockCell[][][] grid() {
		BlockCell[][][] grid = new BlockCell[2][3][2];
		grid[0][0][0] = cell(STONE, 0);
		grid[0][2][0] = cell(STAIRS, EAST);
		grid[1][0][1] = cell(STONE, 0);
		return grid;
	}

	static BlockCell[][][] filter(int offset, int rotation, boolean mirrorX, boolean mirrorY, boolean mirrorZ) {
		return FilterFactory.combine(offset, rotation, true, mirrorX, mirrorY, mirrorZ).filterChunks(grid());
	}

	@Test
	void quarterTurnTurnsTheGridAndTheStairsClockwise() {
		// (x, z) goes to (length - 1 - z, x): the x extent becomes the old length
		BlockCell[][][] turned = filter(64, 1, false, false, false);
		assertEquals(2, turned[0].length);
		assertEquals(3, turned[0][0].length);
		assertSame(STONE, turned[0][1][0].getBlock());
		assertEquals(SOUTH, turned[0][1][2].getMeta());
		assertSame(STONE, turned[1][0][0].getBlock());
		// four quarter turns give the grid back
		BlockCell[][][] round = filter(64, 4, false, false, false);
		assertEquals(EAST, round[0][2][0].getMeta());
		assertSame(STONE, round[1][0][1].getBlock());
	}

	@Test
	void mirrorsReverseTheirAxisAndTurnTheStairs() {
		BlockCell[][][] x = filter(64, 0, true, false, false);
		assertSame(STONE, x[0][2][0].getBlock());
		assertEquals(WEST, x[0][0][0].getMeta());
		BlockCell[][][] y = filter(64, 0, false, true, false);
		assertSame(STONE, y[0][0][1].getBlock());
		assertEquals(EAST + 4, y[1][2][0].getMeta());
		BlockCell[][][] z = filter(64, 0, false, false, true);
		assertSame(STONE, z[0][0][1].getBlock());
		assertSame(STAIRS, z[0][2][1].getBlock());
		assertNull(z[0][2][0]);
	}

	@Test
	void layersOutsideTheBuildHeightAreCut() {
		// placed at y -1 and kept above bedrock (y 1): the bottom two layers would be below, only the top is left
		assertEquals(0, filter(-1, 0, false, false, false).length);
		BlockCell[][][] kept = FilterFactory.combine(0, 0, true, false, false, false).filterChunks(grid());
		assertEquals(1, kept.length);
		assertSame(STONE, kept[0][0][1].getBlock());
		assertEquals(1, FilterFactory.clamp(2, 0, true));
		// placed at y 255: one layer is left
		assertEquals(1, filter(255, 0, false, false, false).length);
		assertEquals(1, FilterFactory.clamp(2, 255, false));
	}
}
