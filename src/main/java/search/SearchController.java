/*
 * Holds the filter, sort and mode state behind the search view, runs SearchEngine with it and
 * shows what comes back. Each search updates the view first, then calls SearchEngine.runSearch,
 * which hands results back through setResults; showStats and recordSearch then read primaryResult,
 * so they must run after the engine call. The counters are shared mutable state that the view can
 * change between searches.
 */
package search;

import frame.App;
import core.Navigation;
import app.browse.MainWindow;
import app.ism.SearchMode;
import compress.PackedBits;
import lang.Messages;
import mod.Bootstrap;
import state.Counter;
import state.Flag;
import org.jetbrains.annotations.NotNull;
import ui.Util;

public class SearchController {

    /**
     * Text source index for SearchEngine.collectFromSource: 0 all tables, 1 names, 2 item text, 3
     * banners.
     */
    public final Counter sourceFilter = new Counter(0);

    /**
     * Band index into SearchEngine's count thresholds; 0 disables that filter.
     */
    public final Counter blockCountFilter = new Counter(0);

    /**
     * Band index into SearchEngine's size and width thresholds; 0 disables that filter.
     */
    public final Counter sizeFilter = new Counter(0);

    /**
     * Index into SearchEngine.scorers; 0 keeps natural index order.
     */
    public final Counter sortOrder = new Counter(0);

    public final Flag ascending = new Flag(true);

    private SearchMode mode;

    /**
     * Packed result indices, items and creators interleaved.
     */
    private PackedBits primaryResult;

    /**
     * One bit per result position, 1 where primaryResult holds a creator index.
     */
    private PackedBits secondaryResult;

    /**
     * Query of the latest fresh search, used to tell refinements of it from new queries.
     */
    private String query;

    private String lastQuery;

    /**
     * Starts a fresh search: resets the mode, limits text matching to item text and clears both
     * range filters, but keeps the sort order and direction.
     */
    public void search(MainWindow window, @NotNull String query) {
        this.query = query;
        this.lastQuery = query;
        this.updateView(window, SearchMode.SEARCH_ALL);
        this.mode = SearchMode.SEARCH_ALL;
        this.sourceFilter.set(2);
        this.blockCountFilter.set(0);
        this.sizeFilter.set(0);
        long ts = System.currentTimeMillis();
        SearchEngine.runSearch(this, this.lastQuery, this.sourceFilter, this.mode, this.blockCountFilter, this.sizeFilter, this.sortOrder, this.ascending);
        long time = System.currentTimeMillis() - ts;
        this.showStats(window, time);
        // Records the search as matching the stored query, since query was just set from it.
        Bootstrap.getSettings().recordSearch(query, this.mode, true, this.sourceFilter.get(), this.blockCountFilter.get(), this.sizeFilter.get(), this.sortOrder.get(), this.ascending.get(), this.primaryResult.getLength(), (int) time);
    }

    /**
     * Re-runs a search in the given mode with the current filters, leaving the stored fresh query
     * untouched.
     */
    public void search(MainWindow window, String query, SearchMode mode) {

        this.lastQuery = query;
        this.mode = mode;
        this.updateView(window, mode);
        long ts = System.currentTimeMillis();
        SearchEngine.runSearch(this, this.lastQuery, this.sourceFilter, this.mode, this.blockCountFilter, this.sizeFilter, this.sortOrder, this.ascending);
        long time = System.currentTimeMillis() - ts;
        this.showStats(window, time);
        // Flags whether this query is still the one from the last fresh search.
        Bootstrap.getSettings().recordSearch(query, mode, query.equals(this.query), this.sourceFilter.get(), this.blockCountFilter.get(), this.sizeFilter.get(), this.sortOrder.get(), this.ascending.get(), this.primaryResult.getLength(), (int) time);
    }

    private void updateView(MainWindow window, SearchMode mode) {
        Navigation.openView(window, mode.getIndex());
        // Both the window's own field and the main window's search bar show the query.
        window.getSearchField().setText2(this.lastQuery);
        if (window.getHostFrame() != null) {
            window.setVisible(true);
        }
        App.getMainWindow().getSearchBar().setText2(this.lastQuery);
    }

    private void showStats(MainWindow window, long time) {
        // Time arrives in milliseconds and is shown in seconds: 1234 ms becomes 1.234.
        window.getStatusLabel().setText2(Messages.format(
                "te.stats",
                Util.formatNumber(this.primaryResult.getLength()),
                (double) time / 1_000.0D));
        window.getResultView().setItemSets(primaryResult, secondaryResult);
    }

    /**
     * Restores mode and all filters to defaults; query and results stay as they are.
     */
    public void reset() {
        this.mode = SearchMode.SEARCH_ALL;
        this.sourceFilter.set(0);
        this.blockCountFilter.set(0);
        this.sizeFilter.set(0);
        this.sortOrder.set(0);
        this.ascending.set(true);
    }

    /**
     * Called by SearchEngine.writeResults once per runSearch.
     */
    void setResults(PackedBits primaryResult, PackedBits secondaryResult) {
        this.primaryResult = primaryResult;
        this.secondaryResult = secondaryResult;
    }

    public String getLastQuery() {
        return this.lastQuery;
    }

    public SearchMode getMode() {
        return this.mode;
    }
}
