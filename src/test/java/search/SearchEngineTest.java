package search;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.ism.SearchMode;
import app.profile.Member;
import app.profile.ProfileFactory;
import app.profile.StringTables;
import compress.PackedBits;
import mod.ScratchHome;
import state.Counter;
import state.Flag;

/**
 * The search over the bundled catalogue: 20 projects (collections 1, 5, 11, 18) of 5 creators
 * (0 Alice Builder, 1 bob, 2 Cubic [Studios], 3 Mira Stone, 4 TheRedstoneGuy).
 */
class SearchEngineTest {

	@BeforeAll
	static void loadCatalogue(@TempDir Path home) {
		ScratchHome.initPaths(home); // icons of the profiles
		StringTables.loadCreators();
		StringTables.loadProjects();
	}

	/** what the engine hands to the controller: the results, creators marked */
	static class Results extends SearchController {
		PackedBits ids, marks;

		@Override
		void setResults(PackedBits primaryResult, PackedBits secondaryResult) {
			ids = primaryResult;
			marks = secondaryResult;
		}

		List<Integer> of(int mark) {
			List<Integer> list = new ArrayList<>();
			for (int i = 0; i < ids.getLength(); i++) {
				if (marks.get(i) == mark) {
					list.add(ids.get(i));
				}
			}
			return list;
		}

		List<Integer> projects() {
			return of(0);
		}

		List<Integer> creators() {
			return of(1);
		}
	}

	static Results search(String query, int source, SearchMode mode, int blockRange, int sort, boolean direction) {
		Results results = new Results();
		SearchEngine.runSearch(results, query, new Counter(source), mode, new Counter(blockRange), new Counter(0),
				new Counter(sort), new Flag(direction));
		return results;
	}

	static Results search(String query, SearchMode mode) {
		return search(query, 0, mode, 0, 0, true);
	}

	static List<Integer> range(int end) {
		return IntStream.range(0, end).boxed().collect(Collectors.toList());
	}

	@Test
	void queryFormsChooseWhatIsSearched() {
		Results all = search("[all]", SearchMode.SEARCH_ALL);
		assertEquals(range(20), all.projects());
		assertEquals(range(5), all.creators());
		assertEquals(0, all.marks.get(0)); // the creators are spread among the projects, not put first
		assertEquals(1, all.marks.get(4));

		// a text: titles, tags and slugs of the projects, in any case, and the names of the creators
		Results stone = search("STONE", SearchMode.SEARCH_ALL);
		assertEquals(List.of(3, 10), stone.projects()); // Stone Well, Redstone Item Sorter
		assertEquals(List.of(3, 4), stone.creators()); // Mira Stone, TheRedstoneGuy
		// the source: 1 titles, 2 tags, 3 slugs
		assertEquals(List.of(6, 9), search("temple", 0, SearchMode.SEARCH_ALL, 0, 0, true).projects());
		assertEquals(List.of(9), search("temple", 1, SearchMode.SEARCH_ALL, 0, 0, true).projects());
		assertEquals(List.of(6, 9), search("temple", 2, SearchMode.SEARCH_ALL, 0, 0, true).projects());
		assertEquals(List.of(9), search("temple-ruins", 3, SearchMode.SEARCH_ALL, 0, 0, true).projects());

		Results tag = search("[tag] medieval", SearchMode.SEARCH_ALL);
		assertEquals(List.of(0, 1, 3, 11, 16, 19), tag.projects());
		assertEquals(List.of(), tag.creators());
		assertEquals(List.of(), search("[tag]pagoda", SearchMode.SEARCH_ALL).projects()); // only in a title

		Results creator = search("[creator]: Alice", SearchMode.SEARCH_ALL);
		assertEquals(List.of(0, 1, 11, 19), creator.projects());
		assertEquals(List.of(0), creator.creators());
		Results creators = search("[creator]", SearchMode.SEARCH_ALL);
		assertEquals(new HashSet<>(range(20)), new HashSet<>(creators.projects()));
		assertEquals(range(5), creators.creators());

		// a sample of distinct projects and creators, however small the catalogue
		for (int i = 0; i < 20; i++) {
			Results random = search("[random]", SearchMode.SEARCH_ALL);
			assertFalse(random.projects().isEmpty());
			assertEquals(random.projects().size(), new HashSet<>(random.projects()).size());
			assertEquals(random.creators().size(), new HashSet<>(random.creators()).size());
			assertTrue(random.projects().stream().allMatch(id -> id >= 0 && id < 20));
			assertTrue(random.creators().stream().allMatch(id -> id >= 0 && id < 5));
		}
	}

	@Test
	void eachTabKeepsItsKindOfResult() {
		Results structures = search("[all]", SearchMode.SEARCH_STRS);
		assertEquals(16, structures.projects().size());
		assertTrue(structures.projects().stream().allMatch(id -> ProfileFactory.readCollectionFlag(id) == 0));
		assertEquals(List.of(), structures.creators());
		Results collections = search("[all]", SearchMode.SEARCH_COLS);
		assertEquals(List.of(1, 5, 11, 18), collections.projects());
		assertEquals(List.of(), collections.creators());
		Results creators = search("[all]", SearchMode.SEARCH_CRES);
		assertEquals(List.of(), creators.projects());
		assertEquals(range(5), creators.creators());

		Results alice = search("[creator] alice", SearchMode.SEARCH_STRS);
		assertEquals(List.of(0, 19), alice.projects());
		assertEquals(List.of(), alice.creators());
	}

	@Test
	void resultsAreSortedByTheChosenStatistic() {
		// 4: views, most first; the other direction least first
		List<Integer> byViews = search("[all]", 0, SearchMode.SEARCH_STRS, 0, 4, true).projects();
		assertEquals(List.of(10, 4, 15), byViews.subList(0, 3));
		for (int i = 1; i < byViews.size(); i++) {
			assertTrue(ProfileFactory.readViews(byViews.get(i - 1)) >= ProfileFactory.readViews(byViews.get(i)));
		}
		List<Integer> fewest = search("[all]", 0, SearchMode.SEARCH_STRS, 0, 4, false).projects();
		assertEquals(List.of(2, 16, 12), fewest.subList(0, 3));
		// creators by the views of all their projects
		assertEquals(List.of(4, 2, 0, 3, 1), search("[all]", 0, SearchMode.SEARCH_CRES, 0, 4, true).creators());
		// 9: posted date, newest first
		assertEquals(19, search("[all]", 0, SearchMode.SEARCH_STRS, 0, 9, true).projects().get(0));
		// 0: the catalogue's order, or the other way round
		assertEquals(List.of(19, 17, 16), search("[all]", 0, SearchMode.SEARCH_STRS, 0, 0, false).projects().subList(0, 3));
	}

	@Test
	void blockRangeKeepsProjectsWithAStructureInIt() {
		// range 1: fewer than 1,000 blocks; range 2: 1,000 to 9,999
		for (int range = 1; range <= 2; range++) {
			int low = range == 1 ? 0 : 1_000, high = range == 1 ? 1_000 : 10_000;
			List<Integer> expected = new ArrayList<>();
			for (int id = 0; id < 20; id++) {
				for (Member structure : ProfileFactory.createProfile(id).getItems()) {
					if (structure.getBlocks() >= low && structure.getBlocks() < high) {
						expected.add(id);
						break;
					}
				}
			}
			assertFalse(expected.isEmpty());
			assertEquals(expected, search("[all]", 0, SearchMode.SEARCH_ALL, range, 0, true).projects());
		}
	}

	@Test
	void aRandomPickOfAQueryThatMatchesNothingOpensNothing() {
		assertDoesNotThrow(() -> SearchEngine.pickRandom("zzqqxx", new Counter(0), new Counter(0), new Counter(0)));
	}
}
