/*
 * Each search mode bundles a page name, a view id and a position index, with indices 0 to 3
 * following declaration order.
 */
package app.ism;

public enum SearchMode {
	SEARCH_ALL("main_all", "vAll", 0),
	SEARCH_STRS("main_structures", "vStrs", 1),
	SEARCH_COLS("main_collections", "vCol", 2),
	SEARCH_CRES("main_creators", "vCres", 3);

	private final String pageName;
	private final String viewId;
	/**
	 * Stored explicitly rather than taken from ordinal, so reordering constants keeps each index.
	 */
	private final int index;

	SearchMode(String pageName, String viewId, int index) {
		this.pageName = pageName;
		this.viewId = viewId;
		this.index = index;
	}

	public String getPageName() {
		return pageName;
	}

	public String getViewId() {
		return viewId;
	}

	public int getIndex() {
		return index;
	}
}
