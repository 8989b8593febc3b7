package app.schematics;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.profile.StringTables;
import app.theme.ThemeManager;
import mod.Bootstrap;
import mod.ScratchHome;

/**
 * The favourites in {@code favs.txt} of the cache folder: the catalogue version, then one map of project slug to id.
 */
class FavoritesTest {

	static File file;

	@BeforeAll
	static void loadCatalogue(@TempDir Path home) {
		ScratchHome.initPaths(home);
		file = new File(ThemeManager.getCacheDirectory(), "favs.txt");
		file.getParentFile().mkdirs();
		Bootstrap.initSettings(); // the usage record of a marked favourite
		StringTables.loadCreators();
		StringTables.loadProjects();
	}

	@AfterEach
	void removeFile() {
		file.delete();
	}

	@Test
	void markedFavouritesAreWrittenAndReadBack() throws Exception {
		Favorites.load();
		ProfileInfo castle = ProfileFactory.createProfile(0), pack = ProfileFactory.createProfile(1);
		List<Boolean> told = new ArrayList<>();
		Favorites.addListener(1, told::add);

		Favorites.toggleFavorite(castle);
		Favorites.toggleFavorite(pack);
		Favorites.toggleFavorite(pack);
		assertEquals(List.of(true, false), told);
		assertEquals(List.of("1", "{\"big-castle\":0}"), Files.readAllLines(file.toPath()));

		Favorites.load();
		assertTrue(Favorites.isFavorite(castle));
		assertFalse(Favorites.isFavorite(pack));
		assertEquals(Map.of("big-castle", 0), Favorites.getFavorites());
	}

	@Test
	void favouritesOfAnotherCatalogueVersionAreFoundAgainBySlug() throws Exception {
		Files.write(file.toPath(), List.of("0", "{\"windmill\":3,\"no-longer-there\":7}"));
		Favorites.load();
		assertEquals(Map.of("windmill", 19), Favorites.getFavorites());
		assertEquals(List.of("1", "{\"windmill\":19}"), Files.readAllLines(file.toPath()));
	}
}
