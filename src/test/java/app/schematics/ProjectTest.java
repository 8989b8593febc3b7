package app.schematics;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.data.DataMap;
import json.model.JsonArray;
import mod.ScratchHome;

/**
 * A project of the library as the saved map of {@code library.txt} gives it.
 */
class ProjectTest {

	static File converted;

	@BeforeAll
	static void emptyLibrary(@TempDir Path home) throws Exception {
		ScratchHome.initPaths(home);
		Library.load(); // no library file: the catalogue's version
		converted = home.resolve("hut.str").toFile();
		converted.createNewFile();
	}

	/** a saved project with one converted structure, without a tag list, and without a structure name */
	static Project saved() {
		DataMap structure = new DataMap();
		structure.put("pth", converted.getPath());
		for (String key : new String[]{"pqu", "blk", "dbl", "wdt", "hgt", "len", "ox", "oy", "oz"}) {
			structure.put(key, 1L);
		}
		JsonArray structures = new JsonArray();
		structures.add(structure);
		DataMap map = new DataMap();
		map.put("con", new JsonArray());
		map.put("str", structures);
		map.put("url", "hut");
		for (String key : new String[]{"unt", "dls", "vws", "dia", "fav", "com"}) {
			map.put(key, 0L);
		}
		map.put("pro", false);
		return new Project(map, null);
	}

	@Test
	void savedWithoutTagsSavesAgain() {
		DataMap map = saved().toMap();
		assertEquals(new JsonArray(), map.get("tag"));
		assertEquals(1, ((JsonArray) map.get("str")).size());
	}

	@Test
	void structureWithoutNameFoundAndKept() {
		Project project = saved();
		assertNull(project.findSchematic("tower"));
		assertFalse(project.removeSchematic("tower"));
		assertSame(project.getSchematics().get(0), project.findSchematic(null));
	}
}
