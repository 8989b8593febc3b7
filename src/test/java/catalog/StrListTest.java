package catalog;

import java.nio.file.Path;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.data.DataMap;
import json.model.JsonArray;
import mod.ScratchHome;

import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * A curated list of the lists server; its dates decide the "new" and "updated" tags of its icon.
 */
class StrListTest {
	@Test
	void aCreationDateThatDoesNotParseIsNotNew(@TempDir Path home) {
		// the program's paths: the tag images of the icons
		ScratchHome.initPaths(home);
		DataMap genre = new DataMap();
		genre.put("nme", "Castles");
		genre.put("uri", "castles/");
		genre.put("ind", 0L);
		genre.put("lists", new JsonArray());
		DataMap map = new DataMap();
		map.put("upt", "2026.01.01");
		map.put("crt", "01/01/2026");
		map.put("uri", "keeps");
		map.put("tit", "Keeps");
		map.put("dsc", "");
		map.put("ind", 1L);
		map.put("tmbs", new JsonArray());
		map.put("strs", new JsonArray());
		StrList list = new StrList(new Genre(Genre.DATE_FORMAT, genre), new SimpleDateFormat("yyyy.MM.dd"), map);
		assertFalse(list.isNew());
		assertFalse(list.isUpdated());
	}
}
