package app.save;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.data.DataMap;
import blockgrid.BlockCell;
import blockgrid.BlockPalette;
import blockgrid.PlayerWorld;
import mod.ScratchHome;
import net.minecraft.block.Block;
import net.minecraft.world.World;
import placed.Placed;
import placed.PlacedFolder;
import structure.CachedStructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Placing takes a back-up of the area; removing puts the area back from it, air included, and drops the back-up.
 */
class SaveTaskTest {
	@TempDir
	static Path dir;

	@BeforeAll
	static void enterWorld() {
		// the program's paths (the storage's format version comes with the catalogue), its cache in the scratch folder
		ScratchHome.initPaths(dir);
		BlockPalette.load();
		PlayerWorld.setWorld(new World(new File(dir.toFile(), "Dev"), 7L, "Dev"));
	}

	static String names(int y) {
		StringBuilder names = new StringBuilder();
		for (int x = 5; x < 7; x++)
			for (int z = 5; z < 7; z++)
				names.append(Block.field_149771_c.func_148750_c(PlayerWorld.getBlock(x, y, z)).substring(10)).append(' ');
		return names.toString().trim();
	}

	@Test
	void removingPutsBackTheAreaAsItWasBeforePlacing() throws Exception {
		File world = new File(dir.toFile(), "Dev");
		PlayerWorld.setBlock(5, 64, 6, Block.field_149771_c.getByName("minecraft:dirt"));
		PlayerWorld.setBlockAndMeta(6, 65, 5, Block.field_149771_c.getByName("minecraft:wool"), 14);
		DataMap map = new DataMap();
		for (String key : new String[]{"pqu", "blk", "dbl", "ox", "oy", "oz"}) map.put(key, 0L);
		map.put("fin", "cube");
		map.put("wdt", 2L);
		map.put("hgt", 2L);
		map.put("len", 2L);
		PlacedFolder folder = new PlacedFolder(world);
		folder.addPlaced(new CachedStructure(map), 0, 5, 64, 5, 2, 2, Placed.TYPE_STANDARD);
		Placed placed = folder.getPlaced().get(0);
		File backUp = new File(world, "back_ups/cube.str");
		for (int i = 0; i < 100 && backUp.length() == 0; i++) Thread.sleep(50);
		// the structure: stone everywhere
		for (int y = 64; y < 66; y++)
			for (int x = 5; x < 7; x++)
				for (int z = 5; z < 7; z++) PlayerWorld.setBlock(x, y, z, Block.field_149771_c.getByName("minecraft:stone"));

		SaveLoader.applyCommands(placed);
		SaveTask.remove(placed);
		assertEquals("air dirt air air", names(64));
		assertEquals("air air wool air", names(65));
		assertEquals(14, PlayerWorld.getMetadata(6, 65, 5));
		assertFalse(backUp.exists());
		assertNull(placed.getPathBackUp());
		assertEquals(1, Files.readAllLines(new File(world, "placed.txt").toPath()).stream().filter(l -> l.contains("\"pth\":null")).count());
	}

	@Test
	void aConnectedBlockAtTheGridsEdgeIsSetAndCounted() {
		Block log = Block.field_149771_c.getByName("minecraft:log");
		// a log of meta 4 connects below (state 4) or at z - 1 (state 5): both outside the grid of one block
		for (int state = 4; state <= 5; state++) {
			BlockCell cell = new BlockCell(0, log, 4).setState(state);
			EditTracker.start(new BlockCell[][][]{{{cell}}});
			BlockCell.setOrigin(20 + state, 64, 20);
			cell.place(0, 0, 0, new StringBuilder());
			assertSame(log, PlayerWorld.getBlock(20 + state, 64, 20), "state " + state);
			assertEquals(1, EditTracker.getPlaced(), "state " + state);
		}
	}
}
