package app.paging;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.browse.PanelType;
import app.data.DataMap;
import app.profile.StringTables;
import compress.PackedBits;
import gui.pos.ComponentSpring;
import menu.PopupMenu;
import mod.Bootstrap;
import mod.ScratchHome;
import placed.Placed;
import placed.PlacedFolder;
import structure.CachedStructure;
import structure.StructureCache;
import view.MScroll;

/**
 * The pages of a result list: a page holds at most the setting {@code resQuan} cards, marked results are creator cards,
 * the pager moves between the pages, the filter bar narrows the list.
 */
class PagedPanelTest {

	@BeforeAll
	static void loadCatalogue(@TempDir Path home) {
		ScratchHome.initPaths(home);
		Bootstrap.initLang();
		StringTables.loadCreators();
		StringTables.loadProjects();
		Bootstrap.settingsMap.addInt("resQuan", 3);
		Bootstrap.settingsMap.addBoolean("viewPagingTest", true);
		Bootstrap.settingsMap.addBoolean("viewLocs", true);
		Bootstrap.settingsMap.addBoolean("viewAdded", true);
		Bootstrap.settingsMap.open(home.resolve("setting.txt").toFile());
	}

	/** a list that keeps the cards of its page instead of building them */
	static class Page extends PagedPanel {
		List<PanelBase> shown;
		int marked;

		Page() {
			super(ComponentSpring.createDummy(), MScroll.createDefault(), "viewPagingTest", false);
			buildPager(ComponentSpring.createDummy());
		}

		@Override
		public void showEntries(List<PanelBase> panels, int markedCount) {
			shown = panels;
			marked = markedCount;
		}

		@Override
		protected void resizePage(int width, int height) {}

		@Override
		protected int getSortOrder() {
			return 0;
		}

		List<String> cards() {
			List<String> cards = new ArrayList<>();
			for (PanelBase card : shown) {
				cards.add(card.getClass().getSimpleName() + ' ' + card.index);
			}
			return cards;
		}
	}

	@Test
	void resultsArePagedWithCreatorCards() {
		Page page = new Page();
		// projects 0, 1 (a collection), creators 2 and 4, projects 19, 3, 5 (a collection)
		PackedBits marks = new PackedBits(7, 1);
		marks.set(2, 1);
		marks.set(3, 1);
		page.setItemSets(new PackedBits(0, 1, 2, 4, 19, 3, 5), marks);
		assertEquals(List.of("ItemEntry 0", "CreationDetailPanel 1", "ProjectCardPanel 2"), page.cards());
		assertEquals(1, page.marked);
		assertEquals("Page 1 of 3", page.pageLabel.getText());
		assertFalse(page.prevButton.isEnabled());

		page.nextButton.doClick();
		assertEquals(List.of("ProjectCardPanel 4", "ItemEntry 19", "ItemEntry 3"), page.cards());
		page.nextButton.doClick();
		assertEquals(List.of("CreationDetailPanel 5"), page.cards());
		assertEquals("Page 3 of 3", page.pageLabel.getText());
		assertFalse(page.nextButton.isEnabled());
		page.prevButton.doClick();
		assertEquals("Page 2 of 3", page.pageLabel.getText());
		assertTrue(page.prevButton.isEnabled() && page.nextButton.isEnabled());

		page.setItemSets(new PackedBits(0, 0), null);
		assertEquals(List.of(), page.cards());
		assertEquals("Page 1 of 0", page.pageLabel.getText());
	}

	@Test
	void viewSwitchesOnAListThatHadNoEntries() {
		Page page = new Page();
		ComponentSpring toggles = ComponentSpring.createDummy();
		page.buildToggles(toggles);
		((BriefViewButton) toggles.getView().getChildren().get(0)).doClick();
		assertFalse(Bootstrap.settingsMap.getBoolean("viewPagingTest"));
	}

	@Test
	void filterKeepsTheResultsWithTheTextInTitleCreatorOrTags() {
		Page page = new Page();
		int[] all = new int[20];
		for (int i = 0; i < 20; i++) {
			all[i] = i;
		}
		page.setItemSets(new PackedBits(all), null);
		assertEquals("Page 1 of 7", page.pageLabel.getText());

		assertTrue(page.applyFilter("CASTLE")); // titles and tags
		page.setPageIndex(0);
		page.refreshPage();
		assertEquals(List.of("ItemEntry 0", "CreationDetailPanel 1"), page.cards());
		assertEquals("Page 1 of 1", page.pageLabel.getText());
		assertFalse(page.nextButton.isEnabled());

		assertTrue(page.applyFilter("alice")); // the creator's name
		page.refreshPage();
		assertEquals(List.of("ItemEntry 0", "CreationDetailPanel 1", "CreationDetailPanel 11"), page.cards());
		assertEquals("Page 1 of 2", page.pageLabel.getText());

		page.clearFilter();
		page.refreshPage();
		assertEquals("Page 1 of 7", page.pageLabel.getText());
	}

	@Test
	void filteredResultsArePagedOverTheMatches() {
		Page page = new Page();
		int[] all = new int[20];
		for (int i = 0; i < 20; i++) {
			all[i] = i;
		}
		page.setItemSets(new PackedBits(all), null);
		page.applyFilter("alice"); // projects 0, 1, 11 and 19
		page.refreshPage();
		page.nextButton.doClick();
		assertEquals(List.of("ItemEntry 19"), page.cards());
		assertEquals("Page 2 of 2", page.pageLabel.getText());
	}

	@Test
	void creatorsAreFilteredByTheirName() {
		Page page = new Page();
		PackedBits creators = new PackedBits(2, 1);
		creators.set(0, 1);
		creators.set(1, 1);
		page.setItemSets(new PackedBits(new int[]{1, 3}), creators); // bob and Mira Stone
		page.applyFilter("BOB");
		page.refreshPage();
		assertEquals(List.of("ProjectCardPanel 1"), page.cards());
	}

	@Test
	void compactCardsOpenTheirMenuOnARightClickOnTheirImage(@TempDir Path world) {
		PanelBase.attachEntries(new Page(), 0, false);
		ItemEntry project = new ItemEntry(0, false);
		project.load();
		for (PanelBase card : new PanelBase[]{project, new BlockCardPanel(placed("a0", world), PanelType.TYPE_PLACED)}) {
			card.buildCompact();
			assertTrue(Arrays.stream(card.button.getMouseListeners())
					.anyMatch(listener -> listener.getClass().getEnclosingClass() == PopupMenu.class));
		}
	}

	/** a local structure or a placed one of that name, each number 0 */
	static DataMap named(String key, String name, String... numbers) {
		DataMap map = new DataMap();
		map.put(key, name);
		for (String number : numbers) {
			map.put(number, 0L);
		}
		return map;
	}

	/** a local structure placed in the world */
	static Placed placed(String name, Path world) {
		DataMap map = named("nme", name, "pos", "tim", "blk", "wdt", "hgt", "len", "typ", "rot", "dix", "diz");
		map.put("src", (long) Placed.SOURCE_CACHED);
		map.put("ver", 1L);
		return new Placed(map, new PlacedFolder(world.toFile()));
	}

	@Test
	void localAndPlacedStructuresArePagedOverTheMatches(@TempDir Path world) {
		if (StructureCache.getEntries() == null) {
			StructureCache.load();
		}
		List<CachedStructure> local = StructureCache.getEntries();
		ArrayList<Placed> placed = new ArrayList<>();
		List<PanelBase> shown = new ArrayList<>();
		int size = local.size();
		for (String name : new String[]{"a0", "b1", "a2", "a3", "b4", "b5", "a6", "b7"}) { // "a": 4 of 8, two pages of 3
			local.add(new CachedStructure(named("fin", name, "pqu", "blk", "dbl", "wdt", "hgt", "len", "ox", "oy", "oz")));
			placed.add(placed(name, world));
		}
		try {
			for (PagedPanel pager : new PagedPanel[]{
					new LocationPagedPanel(ComponentSpring.createDummy(), MScroll.createDefault()) {
						@Override
						public void showEntries(List<PanelBase> panels, int markedCount) {
							shown.clear();
							shown.addAll(panels);
						}

						@Override
						protected void resizePage(int width, int height) {}

						@Override
						protected int getSortOrder() {
							return 0;
						}
					}, new AddedPagedPanel(ComponentSpring.createDummy(), MScroll.createDefault()) {
						@Override
						public void showEntries(List<PanelBase> panels, int markedCount) {
							shown.clear();
							shown.addAll(panels);
						}

						@Override
						protected void resizePage(int width, int height) {}

						@Override
						protected ArrayList<Placed> getItems() {
							return placed;
						}
					}}) {
				pager.buildPager(ComponentSpring.createDummy());
				pager.applyFilter("A");
				pager.refreshPage();
				assertEquals(3, shown.size());
				assertEquals("Page 1 of 2", pager.pageLabel.getText());
				pager.nextButton.doClick();
				assertEquals(1, shown.size()); // a6
				assertEquals("Page 2 of 2", pager.pageLabel.getText());
				assertFalse(pager.nextButton.isEnabled());
			}
		} finally {
			local.subList(size, local.size()).clear();
		}
	}
}
