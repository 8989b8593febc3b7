package placed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.data.DataMap;
import blockgrid.BlockPalette;
import blockgrid.PlayerWorld;
import mod.ScratchHome;
import net.minecraft.world.World;
import structure.CachedStructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The placed structures of a world are kept in its placed.txt, each with a back-up of the area it replaced.
 */
class PlacedFolderTest {
	@TempDir
	static Path dir;

	@BeforeAll
	static void enterWorld() {
		// the program's paths (the storage's format version comes with the catalogue), its cache in the scratch folder
		ScratchHome.initPaths(dir);
		BlockPalette.load();
		PlayerWorld.setWorld(new World(new File(dir.toFile(), "Dev"), 7L, "Dev"));
	}

	/** a local structure of 3 × 2 × 2 with 4 blocks, as the local library lists it */
	static CachedStructure tower() {
		DataMap map = new DataMap();
		map.put("fin", "tower");
		map.put("dat", "2026-01-01");
		for (String key : new String[]{"pqu", "blk", "dbl", "wdt", "hgt", "len", "ox", "oy", "oz"}) map.put(key, 0L);
		map.put("blk", 4L);
		map.put("wdt", 3L);
		map.put("hgt", 2L);
		map.put("len", 2L);
		return new CachedStructure(map);
	}

	/** the back-up is written by a thread of its own */
	static void waitForBackUp(File world, Placed placed) throws InterruptedException {
		File file = new File(world, "back_ups/" + placed.getPathBackUp() + ".str");
		for (int i = 0; i < 100 && file.length() == 0; i++) Thread.sleep(50);
	}

	@Test
	void placedStructuresAreReadBackFromPlacedTxt() throws Exception {
		File world = new File(dir.toFile(), "Dev");
		PlacedFolder folder = new PlacedFolder(world);
		// turned a quarter: 2 along x, 3 along z, at a corner with negative coordinates
		folder.addPlaced(tower(), 1, -10, 64, -300, 2, 3, Placed.TYPE_STANDARD);
		Placed placed = folder.getPlaced().get(0);
		waitForBackUp(world, placed);
		folder.addPlaced(tower(), 0, 20, 70, 5, 3, 2, Placed.TYPE_ALTERNATE);
		waitForBackUp(world, folder.getPlaced().get(1));
		// a local structure is no project of the catalogue
		assertFalse(placed.hasProjectIndex() || placed.hasStrIndex());
		assertTrue(Files.readAllLines(new File(world, "placed.txt").toPath()).get(1).startsWith("seed;"));

		Placed read = new PlacedFolder(world).getPlaced().get(0);
		assertEquals("tower", read.getStrName());
		assertEquals("-10 64 -300", read.getCorner().getX() + " " + read.getCorner().getY() + " " + read.getCorner().getZ());
		assertEquals("1 2 3 4", read.getRotation() + " " + read.getDix() + " " + read.getDiz() + " " + read.getBlocks());
		assertEquals("3 2 2", read.getWidth() + " " + read.getHeight() + " " + read.getLength());
		assertEquals(Placed.SOURCE_CACHED, read.getSource());
		assertEquals("Dev", read.worldName());
		// each placement has a back-up of its own
		assertEquals("tower", read.getPathBackUp());
		Placed second = new PlacedFolder(world).getPlaced().get(1);
		assertEquals("tower_1", second.getPathBackUp());
		assertEquals(Placed.TYPE_ALTERNATE, second.getType());
	}

	@Test
	void anOlderPlacedTxtWithNoEntriesIsReadAsEmpty() throws Exception {
		File world = new File(dir.toFile(), "Old");
		world.mkdirs();
		Files.write(new File(world, "placed.txt").toPath(), java.util.List.of("1"));
		assertTrue(new PlacedFolder(world).getPlaced().isEmpty());
	}
}
