package core;

/**
 * Labels and statistic columns of the sort modes, indexed like the scorers of {@link search.SearchEngine}
 * (0 id, 1 mean count, 2 mean area, 3 rating, 4 count, 5 duration, 6 length, 7 width, 8 key, 9 id)
 */
public final class SortModeLabels {

	/** lang key of the value a card shows for each sort mode */
	public static final String[] labelKeys = {"i.blks", "i.blks", "i.area", "i.dls", "i.vws", "i.favs", "i.dias", "i.coms", "i.udt", "i.pst"};

	/** statistic column (downloads, views, favourites, diamonds, comments) of the sort modes 3..7 */
	public static final int[] statKeys = {0, 0, 0, 0, 1, 2, 3, 4, 0, 0};

	private SortModeLabels() {}
}
