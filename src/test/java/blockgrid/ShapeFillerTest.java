package blockgrid;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Shapes are set from the chosen corner into the chosen direction (0 south, 1 west, 2 north, 3 east).
 */
class ShapeFillerTest {
	static final Block STONE = Block.field_149771_c.getByName("minecraft:stone");
	static final Block WOOL = Block.field_149771_c.getByName("minecraft:wool");

	@TempDir
	static Path dir;

	@BeforeAll
	static void enterWorld() {
		PlayerWorld.setWorld(new World(new File(dir.toFile(), "w"), 1L, "w"));
	}

	/** the blocks in the box of 11 × 8 × 11 around the corner: "x y z" of the lowest and highest and the count */
	static String extent(int ox, Block block) {
		int count = 0;
		int[] min = {99, 99, 99}, max = {-99, -99, -99};
		for (int x = -5; x <= 5; x++)
			for (int y = 0; y < 8; y++)
				for (int z = -5; z <= 5; z++)
					if (PlayerWorld.getBlock(ox + x, 64 + y, z) == block) {
						count++;
						int[] p = {x, y, z};
						for (int i = 0; i < 3; i++) {
							min[i] = Math.min(min[i], p[i]);
							max[i] = Math.max(max[i], p[i]);
						}
					}
		return min[0] + " " + min[1] + " " + min[2] + " / " + max[0] + " " + max[1] + " " + max[2] + " : " + count;
	}

	@Test
	void hollowCuboidIsAClosedShellInEveryDirection() {
		// 3 wide, 4 high, 5 deep: 60 blocks, 6 of them inside
		String[] boxes = {"-2 0 0 / 0 3 4", "-4 0 -2 / 0 3 0", "0 0 -4 / 2 3 0", "0 0 0 / 4 3 2"};
		for (int facing = 0; facing < 4; facing++) {
			int ox = 100 * facing;
			ShapeFiller.setPlacement(STONE, 0, facing, ox, 64, 0);
			assertEquals(54, ShapeFiller.fillBox(3, 4, 5, true));
			// 54 blocks in the box and none inside it: the shell is closed
			assertEquals(boxes[facing] + " : 54", extent(ox, STONE), "direction " + facing);
			String[] box = boxes[facing].replace(" /", "").split(" ");
			for (int x = Integer.parseInt(box[0]) + 1; x < Integer.parseInt(box[3]); x++)
				for (int z = Integer.parseInt(box[2]) + 1; z < Integer.parseInt(box[5]); z++)
					for (int y = 65; y < 67; y++)
						assertSame(Blocks.field_150350_a, PlayerWorld.getBlock(ox + x, y, z), "direction " + facing);
			ShapeFiller.setPlacement(STONE, 0, facing, ox + 50, 64, 0);
			assertEquals(60, ShapeFiller.fillBox(3, 4, 5, false));
			assertEquals(boxes[facing] + " : 60", extent(ox + 50, STONE));
		}
	}

	@Test
	void pyramidLayersShrinkByOneOnEachSide() {
		ShapeFiller.setPlacement(STONE, 0, 3, 1000, 64, 0);
		assertEquals(25 + 9 + 1, ShapeFiller.fillLayers(5, 5, 3, false, true));
		assertEquals("0 0 0 / 4 2 4 : 35", extent(1000, STONE));
		assertSame(STONE, PlayerWorld.getBlock(1002, 66, 2));
	}

	@Test
	void replaceTakesOnlyTheChosenBlockAndMeta() {
		ShapeFiller.setPlacement(WOOL, 3, 3, 2000, 64, 0);
		ShapeFiller.fillBox(1, 1, 2, false);
		PlayerWorld.setBlockAndMeta(2002, 64, 0, WOOL, 5);
		// wool:3 becomes stone:0; wool:5 stays
		ShapeFiller.setPlacement(WOOL, 3, 3, 2000, 64, 0);
		assertEquals(2, ShapeFiller.replaceBlocks(STONE, 0, 3, 1, 1));
		assertEquals("0 0 0 / 1 0 0 : 2", extent(2000, STONE));
		assertEquals(5, PlayerWorld.getMetadata(2002, 64, 0));
		// meta -1: any wool
		ShapeFiller.setPlacement(WOOL, -1, 3, 2000, 64, 0);
		assertEquals(1, ShapeFiller.replaceBlocks(STONE, 0, 3, 1, 1));
	}

	@Test
	void standingOvalTurnedSidewaysIsTheSameSolidOrHollow() {
		// 2 high: the hollow one is its two end disks, as the solid one
		ShapeFiller.setPlacement(STONE, 0, 1, 3000, 64, 0);
		ShapeFiller.drawCylinder(3, 5, 2, true, true, false);
		ShapeFiller.setPlacement(STONE, 0, 1, 3100, 64, 0);
		ShapeFiller.drawCylinder(3, 5, 2, false, true, false);
		assertEquals(extent(3000, STONE), extent(3100, STONE));
	}

	@Test
	void lyingConeEastIsTheConeWestMirrored() {
		// 5 wide, 4 deep: three layers, each inside the one before
		ShapeFiller.setPlacement(STONE, 0, 1, 4000, 64, 0);
		ShapeFiller.drawStackedEllipses(5, 4, 1, false, false, true, false);
		assertEquals("-2 0 -4 / 0 4 0 : 24", extent(4000, STONE));
		ShapeFiller.setPlacement(STONE, 0, 3, 4100, 64, 0);
		ShapeFiller.drawStackedEllipses(5, 4, 1, false, false, true, false);
		assertEquals("0 0 0 / 2 4 4 : 24", extent(4100, STONE));
	}
}
