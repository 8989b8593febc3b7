package app.ism;

/**
 * {@link #VIEW_SCAN_STR} = v_scan {@link #VIEW_PLACE_STR} = v_place {@link #VIEW_REPOS_STR} = v_repos {@link #VIEW_REMOVE_STR} = v_rem {@link #VIEW_PLACE_SHAPE} = v_shape {@link #VIEW_BROWSE} = v_brws_footer {@link #EXT_PLACE_STR} = place_str
 */
public enum ViewName {
	VIEW_ILLEGAL("v_illegal"),
	VIEW_UPDATE("v_update"),
	VIEW_TUTORIALS("v_tutorials"),
	VIEW_SCAN_STR("v_scan"),
	VIEW_PLACE_STR("v_place"),
	VIEW_REPOS_STR("v_repos"),
	VIEW_REMOVE_STR("v_rem"),
	VIEW_PLACE_SHAPE("v_shape"),
	VIEW_BROWSE("v_brws_footer"),
	EXT_MENU_PLACED("menu_placed"),
	EXT_MENU_PROJ("menu_proj"),
	EXT_MENU_CRE("menu_cre"),
	EXT_DETAIL_VIEW_PROJ("detail_view_proj"),
	EXT_DETAIL_VIEW_CRE("detail_view_cre"),
	EXT_PLACE_STR("place_str");

	/**
	 * Callers receive these strings, not the constant names. Renaming a constant keeps its key,
	 * but changing a key changes what callers get.
	 */
	private final String viewKey;

	ViewName(String viewKey) {
		this.viewKey = viewKey;
	}

	public String getViewKey() {
		return viewKey;
	}
}
