/*
 * Links each tool item to a TrackEvent and a short label; three items share TRACK_SCAN_STR, so one
 * tracking option covers several tools.
 */
package app.ism;

public enum ToolItem {
	ITEM_BOUNDING_BOX(TrackEvent.TRACK_SCAN_STR, "bounding box"),
	BLOCK_GREEN(TrackEvent.TRACK_SCAN_STR, "green"),
	BLOCK_RED(TrackEvent.TRACK_SCAN_STR, "red"),
	ITEM_EXPLORER(TrackEvent.TRACK_VIEW, "explorer"),
	ITEM_PLACE(TrackEvent.TRACK_PLACE_STR, "place"),
	ITEM_REPOS(TrackEvent.TRACK_REPOS_STR, "repos"),
	ITEM_REMOVE(TrackEvent.TRACK_REMOVE_STR, "remove"),
	ITEM_SHAPE(TrackEvent.TRACK_SHAPE, "shape");

	private TrackEvent track;
	private String label;

	ToolItem(TrackEvent track, String label) {
		this.track = track;
		this.label = label;
	}

	/**
	 * Constants sharing an option return the same TrackEvent instance.
	 */
	public TrackEvent getTrack() {
		return track;
	}

	public String getLabel() {
		return label;
	}
}
