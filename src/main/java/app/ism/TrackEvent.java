/*
 * Each tracking option carries a level and a table position beside its setting key. saveAll stores
 * the chosen preset, then calls setEnabled on every constant, enabling those whose level is at
 * most the preset. setEnabled writes the setting and mirrors it into the settings table when one
 * exists.
 */
package app.ism;

import org.jetbrains.annotations.NotNull;
import gui.settings.MSettings;

/**
 * Tracking options. Each one is stored as a boolean setting named "track" + suffix and is shown in a settings table.
 */

public enum TrackEvent {
	TRACK_START("Start", 2, 1, 8),
	TRACK_FAVORITE("Favorite", 2, 1, 7),
	TRACK_PROJECT("Project", 2, 1, 6),
	TRACK_SCAN_STR("ScanStr", 2, 1, 0),
	TRACK_PLACE_STR("PlaceStr", 2, 1, 1),
	TRACK_REPOS_STR("ReposStr", 2, 1, 2),
	TRACK_REMOVE_STR("RemoveStr", 2, 1, 3),
	TRACK_SHAPE("Shape", 2, 1, 4),
	TRACK_SEARCH("Search", 2, 1, 5),
	TRACK_ERROR("Error", 1, 0, 0),
	TRACK_EXCEPTION("Exception", 1, 0, 1),
	TRACK_ISM_VERS("ISMVers", 1, 2, 0),
	TRACK_MC_VERS("MCVers", 1, 2, 1),
	TRACK_OS("OS", 1, 2, 2),
	TRACK_JAVA_VERS("JavaVers", 1, 2, 3),
	TRACK_LANG("Lang", 2, 2, 4),
	TRACK_RESOLUTION("Resolution", 2, 2, 5),
	TRACK_COPY_PROTECTION("CopyProtection", 1, 1, 9),
	TRACK_OPENED_LINKS("OpenedLinks", 2, 3, 0),
	TRACK_VIEW("DisplayedViews", 2, 3, 1);

	@NotNull
	private final String prefKey;
	private final int tableIndex;
	private final int row;
	private final int level;

	/**
	 * Example: TRACK_SCAN_STR gets key "trackScanStr", level 2, table 1, row 0.
	 */
	TrackEvent(final String suffix, final int level, final int tableIndex, final int row) {
		this.prefKey = "track" + suffix;
		this.level = level;
		this.tableIndex = tableIndex;
		this.row = row;
	}

	/**
	 * Preset 1 enables level-1 options such as TRACK_ERROR and disables level-2 ones; preset 2
	 * enables all; 0 disables all.
	 */
	public static void saveAll(@NotNull MSettings settings, final int preset) {
		settings.setInt("preset", preset);

		// enable every option whose level does not exceed the preset
		for(final TrackEvent event : values()) {
			event.setEnabled(settings, isAtMost(event.level, preset));
		}
	}

	/**
	 * Inclusive: a level equal to the preset counts as enabled.
	 */
	public static boolean isAtMost(final int value, final int max) {
		return value <= max;
	}

	/**
	 * Writes true through addBoolean and leaves the settings table untouched, unlike setEnabled.
	 */
	public void save(@NotNull final MSettings settings) {
		settings.addBoolean(this.prefKey, true);
	}

	public void setEnabled(@NotNull final MSettings settings, final boolean enabled) {
		if(settings.getBoolean(this.prefKey) != enabled) { // only when the value changes
			settings.setBoolean(this.prefKey, enabled);

			// Before SettingsSetup builds its tables, only the stored setting changes.
			if(SettingsSetup.getTable() != null) {
				// Column 3 of this option's row holds its enabled state.
				SettingsSetup.getTable()[this.tableIndex].setValueAt(enabled, this.row, 3); // update table entries
			}
		}
	}

	public boolean isEnabled(@NotNull final MSettings settings) {
		return settings.getBoolean(this.prefKey);
	}

	@NotNull
	public String getPrefKey() {
		return this.prefKey;
	}

	public int getTableIndex() {
		return this.tableIndex;
	}

	public int getRow() {
		return this.row;
	}

	public int getLevel() {
		return this.level;
	}
}
