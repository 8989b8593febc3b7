/*
 * Runs a search over items and creators: it strips query prefixes, collects item indices from text
 * tables and creator indices from names, applies mode, count and size filters, samples for random
 * queries, sorts each list with the chosen scorer and interleaves both into packed index and kind
 * bitmaps handed to SearchController.setResults. Filter counters pick threshold bands by index,
 * with 0 meaning no limit. pickRandom reuses the same collection steps to open one random matching
 * creator or item.
 */
package search;

import core.Navigation;
import app.ism.SearchMode;
import app.profile.ProfileFactory;
import app.profile.StringTables;
import compress.CompressedText;
import compress.PackedBits;
import state.Counter;
import state.Flag;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class SearchEngine {

    // Inclusive lower, exclusive upper bounds
    private static final int[] countThresholds = {0, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, Integer.MAX_VALUE};

    /**
     * Paired by index with widthThresholds: band k pairs sizes [s[k-1], s[k]) with widths [w[k-1],
     * w[k]).
     */
    private static final int[] sizeThresholds = {0,    100,    750,     2500, 10_000, 100_000, Integer.MAX_VALUE};
    private static final int[] widthThresholds = {0,    13,     37,  67, 134, 424, Integer.MAX_VALUE};
    /**
     * Weight of item count against creator count in the random sample size formulas.
     */
    private static final float scaleFactor = 2.0F;
    /**
     * Combined target size of a random sample of items plus creators.
     */
    private static final int maxSample = 2500;
    /**
     * Indexed by the sort-order counter, so the order of entries defines the meaning of each sort
     * index.
     */
    private static final Scorer[] scorers = {new IdentityScorer(), new MeanStartScorer(), new MeanProductScorer(), new RatingScorer(), new ViewsScorer(), new FavoritesScorer(), new DiamondsScorer(), new CommentsScorer(), new ParsedKeyScorer(), new ParsedIdScorer()};

    public static void runSearch(SearchController controller, String query, @NotNull Counter sourceFilter, SearchMode mode, @NotNull Counter blockCountFilter, @NotNull Counter sizeFilter, @NotNull Counter sortOrder, @NotNull Flag ascending) {
        boolean isAllQuery;
        boolean isRandomQuery;
        List<Integer> creatorMatches;
        List<Integer> itemMatches;

        // A "[creator]" or "[tag]" prefix is removed together with one optional colon and any
        // leading spaces, so "[tag]: red" becomes "red".
        boolean searchCreators = query.startsWith("[creator]");
        boolean searchTags = query.startsWith("[tag]");
        if (searchCreators || searchTags) {
            query = searchCreators ? query.substring("[creator]".length()) : query.substring("[tag]".length());
            if (!query.isEmpty()) {
                int start;
                if (query.charAt(0) == ':') {
                    query = query.substring(1);
                }
                for (start = 0; start < query.length() && query.charAt(start) == ' '; start++) {
                }
                if (start > 0) {
                    query = query.substring(start);
                }
            }
        }

        // "[random]" is a special search mode
        isAllQuery = query.startsWith("[all]");
        isRandomQuery = query.startsWith("[random]");
        // Special queries carry no text, so no lower-case form is built for them.
        String normalizedQuery = isAllQuery || isRandomQuery ? null : query.toLowerCase();
        if (searchCreators) {
            // Creator names are always searched here, whatever the mode, and their items are then
            // filtered by mode and ranges.
            creatorMatches = collectCandidates(normalizedQuery, SearchMode.SEARCH_CRES, isAllQuery, false, -1);
            itemMatches = filterByRanges(creatorMatches, mode, blockCountFilter.get(), sizeFilter.get());
            // Modes other than creators or all show only the creators' items, not the creators.
            if (mode != SearchMode.SEARCH_CRES && mode != SearchMode.SEARCH_ALL) {
                creatorMatches = new LinkedList<>();
            }
        } else if (searchTags) {
            itemMatches = filterByText(normalizedQuery, mode, blockCountFilter.get(), sizeFilter.get(), false, StringTables.getItemTable());
            creatorMatches = new LinkedList<>();
        } else {
            itemMatches = collectFromSource(normalizedQuery, sourceFilter.get(), mode, blockCountFilter.get(), sizeFilter.get(), isAllQuery, isRandomQuery);
            // Taken before sampling, so the creator sample size is based on the full number of
            // item matches.
            int n = itemMatches.size();
            if (isRandomQuery) {
                itemMatches = sampleList(itemMatches, mode);
            }
            creatorMatches = collectCandidates(normalizedQuery, mode, isAllQuery, isRandomQuery, n);
        }

        // Calculate best matches and show them
        itemMatches = rankByScorer(itemMatches, sortOrder.get(), ascending.get(), isRandomQuery);
        // Creators are ranked by the sum of their items' scores.
        creatorMatches = rankByScorerSum(creatorMatches, sortOrder.get(), ascending.get());
        writeResults(controller, itemMatches, creatorMatches);
    }

    @NotNull
    private static List<Integer> collectCandidates(String query, SearchMode mode, boolean isAllQuery, boolean isRandomQuery, int n) {
        // The two special queries are exclusive, and n is only read for random ones.
        if (isRandomQuery && isAllQuery) {
            throw new IllegalArgumentException();
        }
        // These modes never show creators.
        if (mode == SearchMode.SEARCH_STRS || mode == SearchMode.SEARCH_COLS) {
            return new LinkedList<>();
        }
        List<Integer> searchResults;
        if (isRandomQuery) {
            // Scales creator sampling down as item matches grow: 1000 creators and 3000 items give
            // 1000 / 7000 * 2500 = 357, which sampleList's 2143 for the items tops up to 2500.
            int sampleSize = (int) Math.round((double) ProfileFactory.getCreatorCount() / (SearchEngine.scaleFactor * n + (float) ProfileFactory.getCreatorCount()) * (double) SearchEngine.maxSample);
            int[] picked = RandomSampler.sample(Math.min(sampleSize, ProfileFactory.getCreatorCount()), ProfileFactory.getCreatorCount());
            ArrayList<Integer> resultList = new ArrayList<>(sampleSize);
            int pickedCount = picked.length;
            for (int j = 0; j < pickedCount; ++j) {
                resultList.add(picked[j]);
            }
            searchResults = resultList;
        } else if (isAllQuery) {
            searchResults = new ArrayList<>();
            for (int i = 0; i < ProfileFactory.getCreatorCount(); ++i) {
                searchResults.add(i);
            }
        } else {
            // Expects query in lower case, as runSearch and pickRandom pass it.
            searchResults = new LinkedList<>();
            for (int j=0; j<ProfileFactory.getCreatorCount(); j++) {
                if (ProfileFactory.readCreatorName(j).toLowerCase().contains(query)) {
                    searchResults.add(j);
                }
            }
        }
        return searchResults;
    }

    @NotNull
    private static LinkedList<Integer> filterByRanges(List<Integer> list, SearchMode mode, int countIndex, int sizeIndex) {
        int[] countRange = SearchEngine.countBounds(countIndex);
        LinkedList<Integer> out = new LinkedList<>();
        int[] sizeRange = SearchEngine.sizeBounds(sizeIndex);
        for (int i : list) {
            for (int ipid : ProfileFactory.readItemIds(i)) {
                if (!SearchEngine.matchesMode(ipid, mode) || !SearchEngine.inCountRange(ipid, countRange[0], countRange[1]) || !SearchEngine.inSizeRange(ipid, sizeRange[0], sizeRange[1], sizeRange[2], sizeRange[3])) continue;
                out.add(ipid);
            }
        }
        return out;
    }

    @NotNull
    private static LinkedList<Integer> filterByText(String query, SearchMode mode, int countIndex, int sizeIndex, boolean isAllQuery, @NotNull CompressedText ... texts) {
        int[] countRange = SearchEngine.countBounds(countIndex);
        LinkedList<Integer> out = new LinkedList<>();
        // Scans every item in index order, so the result is ascending.
        for (int i = 0; i < ProfileFactory.getItemCount(); ++i) {
            int[] sizeRange = SearchEngine.sizeBounds(sizeIndex);
            if (!SearchEngine.matchesMode(i, mode) || !SearchEngine.inCountRange(i, countRange[0], countRange[1]) || !SearchEngine.inSizeRange(i, sizeRange[0], sizeRange[1], sizeRange[2], sizeRange[3])) continue;
            if (isAllQuery) {
                out.add(i);
                continue;
            }
            // Keeps the item if any one table row contains the query; the break stops a second add
            // when several tables match.
            CompressedText[] textArray = texts;
            int textCount = textArray.length;
            for (int j=0; j<textCount; j++) {
                if (!textArray[j].decodeRow(i).toLowerCase().contains(query)) continue;
                out.add(i);
                break;
            }
        }
        return out;
    }

    private static List<Integer> collectFromSource(String query, int source, SearchMode mode, int countIndex, int sizeIndex, boolean isAllQuery, boolean isRandomQuery) {
        LinkedList<Integer> itemResults;
        if (mode == SearchMode.SEARCH_CRES) {
            return new LinkedList<>();
        }
        // Random queries take every filtered item too, since sampleList trims them afterwards.
        boolean isAllOrRandom = isAllQuery | isRandomQuery;
        // Source index selects which text tables are searched; any other value throws.
        if (source == 0) {
            itemResults = SearchEngine.filterByText(query, mode, countIndex, sizeIndex, isAllOrRandom, StringTables.getNameTable(), StringTables.getItemTable(), StringTables.getBannerTable());
        } else if (source == 1) {
            itemResults = SearchEngine.filterByText(query, mode, countIndex, sizeIndex, isAllOrRandom, StringTables.getNameTable());
        } else if (source == 2) {
            itemResults = SearchEngine.filterByText(query, mode, countIndex, sizeIndex, isAllOrRandom, StringTables.getItemTable());
        } else if (source == 3) {
            itemResults = SearchEngine.filterByText(query, mode, countIndex, sizeIndex, isAllOrRandom, StringTables.getBannerTable());
        } else {
            throw new IllegalArgumentException("unknown source");
        }
        return itemResults;
    }

    @NotNull
    private static List<Integer> sampleList(@NotNull List<Integer> list, SearchMode mode) {
        // Strings and collections modes take the full 2500; otherwise 3000 items with 1000
        // creators give 6000 / 7000 * 2500 = 2143.
        int sampleSize = mode == SearchMode.SEARCH_STRS || mode == SearchMode.SEARCH_COLS ? SearchEngine.maxSample : (int) Math.round(2.0D * list.size() / (SearchEngine.scaleFactor * (float) list.size() + (float) ProfileFactory.getCreatorCount()) * (double) SearchEngine.maxSample);
        // Sampled values are positions in list, mapped to item ids below.
        int[] indices = RandomSampler.sample(Math.min(sampleSize, list.size()), list.size());
        ArrayList<Integer> sampled = new ArrayList<>(indices.length);
        for (int index : indices) {
            sampled.add(list.get(index));
        }
        return sampled;
    }

    @NotNull
    private static List<Integer> rankByScorer(@NotNull List<Integer> list, int scoringIndex, boolean ascending, boolean isRandomQuery) {
        ArrayList<ScoredItem> scored;
        // Random samples keep the sampler's order.
        if (isRandomQuery) {
            return list;
        }
        // Scorer 0 ascending returns the list in its current order; for descending, the flag
        // becomes true so sortScored's reversed mapping orders by index from highest to lowest.
        if (scoringIndex == 0) {
            if (ascending) {
                return list;
            }
            ascending = true;
        }
        scored = new ArrayList<>(list.size());
        for (Integer i : list) {
            ScoredItem item = new ScoredItem(i, SearchEngine.scorers[scoringIndex].score(i));
            scored.add(item);
        }
        // List.sort is stable, so equal scores keep their input order.
        return SearchEngine.sortScored(scored, ascending);
    }

    @NotNull
    private static List<Integer> rankByScorerSum(@NotNull List<Integer> list, int scoringIndex, boolean ascending) {
        ArrayList<ScoredItem> scored;
        if (scoringIndex == 0) {
            if (ascending) {
                return list;
            }
            ascending = true;
        }
        scored = new ArrayList<>(list.size());
        for (int index : list) {
            int sum = 0;
            for (int ipid : ProfileFactory.readItemIds(index)) {
                sum += SearchEngine.scorers[scoringIndex].score(ipid);
            }
            ScoredItem item = new ScoredItem(index, sum);
            scored.add(item);
        }
        return SearchEngine.sortScored(scored, ascending);
    }

    private static void writeResults(SearchController controller, List<Integer> items, List<Integer> creators) {
        int totalLength = items.size() + creators.size();

        // Find max index
        int maxIndex = 0;
        // Largest index across both lists sets the bit width of each packed entry.
        for (int i : items) {
            if (i <= maxIndex) continue;
            maxIndex = i;
        }
        for (int i : creators) {
            if (i <= maxIndex) continue;
            maxIndex = i;
        }

        // Add all indices to PackedBits, mixing content & creator results
        PackedBits indices = new PackedBits(totalLength, Integer.toBinaryString(maxIndex).length());
        PackedBits bitmask = new PackedBits(totalLength, 1);
        double searchRatio = (double) items.size() / totalLength;
        double creatorRatio = (double) creators.size() / totalLength;
        int iItem = 0;
        int iCreator = 0;
        for (int position = 0; position < totalLength; ++position) {
            // Since position equals iItem + iCreator, this takes a creator when (iCreator + 1) *
            // itemRatio < (iItem + 1) * creatorRatio; two items and two creators alternate item,
            // creator, item, creator, and an exhausted list is never chosen.
            if ((position + 1 - iItem) * searchRatio < (position + 1 - iCreator) * creatorRatio) {
                indices.set(position, creators.get(iCreator++));
                bitmask.set(position, 1);
                continue;
            }
            indices.set(position, items.get(iItem++));
            bitmask.set(position, 0);
        }
        controller.setResults(indices, bitmask);
    }

    private static int[] countBounds(int index) {
        // Index 0 spans the whole range; index k gives [t[k-1], t[k]), so 2 gives [1000, 10000).
        return index == 0 ? new int[]{countThresholds[0], countThresholds[countThresholds.length - 1]} : new int[]{countThresholds[index - 1], countThresholds[index]};
    }

    private static int[] sizeBounds(int index) {
        // Returns size low, size high, width low and width high for the same band.
        return index == 0 ? new int[]{sizeThresholds[0], sizeThresholds[sizeThresholds.length - 1], widthThresholds[0], widthThresholds[widthThresholds.length - 1]} : new int[]{sizeThresholds[index - 1], sizeThresholds[index], widthThresholds[index - 1], widthThresholds[index]};
    }

    private static boolean matchesMode(int index, SearchMode mode) {
        // Outside SEARCH_ALL, an item passes only when its collection flag equals the mode index
        // minus one.
        return mode == SearchMode.SEARCH_ALL || mode.getIndex() - 1 == ProfileFactory.readCollectionFlag(index);
    }

    private static boolean inCountRange(int index, int loBound, int hiBound) {
        // Full range passes without reading the item's variants.
        if (loBound == SearchEngine.countThresholds[0] && hiBound == SearchEngine.countThresholds[countThresholds.length - 1]) {
            return true;
        }
        for (String vcount : ProfileFactory.getVariants(index)) {
            // Passes if any variant's leading number lies in [loBound, hiBound).
            int count = Integer.parseInt(vcount.split("\ufffb")[0]);
            if (loBound > count || count >= hiBound) continue;
            return true;
        }
        return false;
    }

    private static boolean inSizeRange(int index, int loBound, int hiBound, int loBWidth, int hiBWidth) {
        if (loBound == SearchEngine.sizeThresholds[0] && hiBound == SearchEngine.sizeThresholds[sizeThresholds.length - 1] && loBWidth == SearchEngine.widthThresholds[0] && hiBWidth == SearchEngine.widthThresholds[widthThresholds.length - 1]) {
            return true;
        }
        for (String vdimension : ProfileFactory.getVariants(index)) {
            vdimension = vdimension.split("\ufffb")[1];
            int size = vdimension.charAt(0) * vdimension.charAt(2);
            // A variant passes if its product lies in the size band or either character code lies
            // in the width band: codes 10 and 20 with band 100 to 750 pass on 200.
            if ((loBound > size || size >= hiBound) && (loBWidth > vdimension.charAt(0) || vdimension.charAt(0) >= hiBWidth) && (loBWidth > vdimension.charAt(2) || vdimension.charAt(2) >= hiBWidth)) continue;
            return true;
        }
        return false;
    }

    @NotNull
    private static List<Integer> sortScored(ArrayList<ScoredItem> items, boolean ascending) {
        // The flag is inverted here: true sorts highest score first.
        items.sort(ascending ? ScoredItem.descendingByScore() : ScoredItem.ascendingByScore());
        ArrayList<Integer> indices = new ArrayList<>(items.size());
        for (ScoredItem item : items) {
            indices.add(item.getIndex());
        }
        return indices;
    }

    public static void pickRandom(String query, @NotNull Counter sourceFilter, @NotNull Counter blockCountFilter, @NotNull Counter sizeFilter) {
        int idx;
        List<Integer> list;
        // Chooses the creator side with probability creators / (creators + items).
        boolean pickCreator = RandomSampler.random.nextInt(ProfileFactory.getCreatorCount() + ProfileFactory.getItemCount()) < ProfileFactory.getCreatorCount();


        if (query.isEmpty()) {
            // Empty query picks uniformly among all creators or all items, ignoring filters.
            idx  = RandomSampler.random.nextInt(pickCreator ? ProfileFactory.getCreatorCount() : ProfileFactory.getItemCount());
        } else {
            query = query.toLowerCase(); // as runSearch compares
            if (pickCreator) {
                list = collectCandidates(query, SearchMode.SEARCH_CRES, false, false, -1);
            } else {
                list = collectFromSource(query, sourceFilter.get(), SearchMode.SEARCH_ALL, blockCountFilter.get(), sizeFilter.get(), false, false);
            }
            if (list.isEmpty()) { // no creator (or no project) matches: pick of the other kind
                pickCreator = !pickCreator;
                list = pickCreator ? collectCandidates(query, SearchMode.SEARCH_CRES, false, false, -1)
                        : collectFromSource(query, sourceFilter.get(), SearchMode.SEARCH_ALL, blockCountFilter.get(), sizeFilter.get(), false, false);
            }
            if (list.isEmpty()) { // nothing matches: nothing to open
                return;
            }
            idx = list.get(RandomSampler.random.nextInt(list.size()));
        }
        if (pickCreator) {
            Navigation.open(ProfileFactory.createDetails(idx));
        } else {
            // Collections open as indexed profiles, other items as plain profiles.
            Navigation.open(ProfileFactory.isCollection(idx) ? ProfileFactory.createIndexedProfile(idx) : ProfileFactory.createProfile(idx));
        }
    }
}
