package app.ism;

import app.log.Logs;
import gui.settings.MSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ui.Util;

import java.awt.event.ActionListener;

/**
 * The local usage and status log. A record is kept only while the log is enabled and the {@link TrackEvent} option
 * it belongs to is switched on in the analytics settings ({@code settings_analytics.txt}); kept records are written
 * to the program's log.
 */
public class UsageLog {

	/**
	 * The site the tutorial pages are on.
	 */
	private static final String SITE_URL="https://updates.example/";

	private final MSettings settings;
	private boolean enabled=true;

	private UsageLog(MSettings settings) {
		this.settings=settings;
	}

	/**
	 * @param settings  the analytics settings holding the {@link TrackEvent} options
	 * @return a new usage log
	 */
	@NotNull public static UsageLog create(MSettings settings) {
		return new UsageLog(settings);
	}

	public void setEnabled(boolean enabled) {
		this.enabled=enabled;
	}

	private void write(@NotNull TrackEvent event, String text) {
		if(enabled&&event.isEnabled(settings))
			Logs.log("usage "+event.getPrefKey()+": "+text);
	}

	/**
	 * Records an error that was logged.
	 * @param exception  whether it is an exception rather than an error
	 */
	public void record(@NotNull Throwable throwable, @Nullable String msg, boolean exception) {
		write(exception?TrackEvent.TRACK_EXCEPTION:TrackEvent.TRACK_ERROR, throwable+(msg==null?"":" ("+msg+')'));
	}

	/**
	 * Records an opened link.
	 */
	public void record(String action, String name, @NotNull ViewName view) {
		write(TrackEvent.TRACK_OPENED_LINKS, action+", "+name+", "+view.getViewKey());
	}

	/**
	 * Records a placed shape.
	 */
	public void record(String shape, String blockName, int meta, int blocks, long ms, String params) {
		write(TrackEvent.TRACK_SHAPE, shape+", "+blockName+':'+meta+", "+blocks+" blocks, "+ms+" ms, "+params);
	}

	/**
	 * Records the time a view was shown.
	 */
	public void record(String label, long elapsed, long total) {
		write(TrackEvent.TRACK_VIEW, label+", "+elapsed+" ms, "+total+" ms active");
	}

	public void recordSearch(String query, @NotNull SearchMode mode, boolean sameQuery, int source, int count, int size, int sort,
			boolean direction, int results, int ms) {
		write(TrackEvent.TRACK_SEARCH, '"'+query+"\", "+mode.getPageName()+(sameQuery?"":", refined")+", source: "+source+", blocks: "+count
			+", size: "+size+", sort: "+sort+(direction?" asc":" desc")+", "+results+" results, "+ms+" ms");
	}

	/**
	 * Records a scanned structure.
	 */
	public void recordStats(String path, String dims, int blocks, long total, long scan, long encode, long write) {
		write(TrackEvent.TRACK_SCAN_STR, path+", "+dims+", "+blocks+" blocks, "+total+" ms (scan "+scan+", encode "+encode+", write "+write+')');
	}

	/**
	 * Records a project added to or removed from the favourites.
	 */
	public void track(String projectSlug, int projectId, boolean favourite) {
		write(TrackEvent.TRACK_FAVORITE, projectSlug+" ("+projectId+"), "+(favourite?"added":"removed"));
	}

	/**
	 * Records the use of an item or block in the game.
	 */
	public void handleAction(@NotNull ToolItem item, @NotNull InputAction action) {
		write(item.getTrack(), item.getLabel()+", "+action.getKey());
	}

	/**
	 * Records the result of the start-up validation.
	 */
	public void logStatus(String jar, boolean verified, boolean rg, boolean od, boolean wl, boolean jl) {
		write(TrackEvent.TRACK_COPY_PROTECTION, jar+", verified: "+verified+", rg: "+rg+", od: "+od+", wl: "+wl+", jl: "+jl);
	}

	/**
	 * @param urlPath  the path of the page on the site
	 * @param view  the view the page is opened from
	 * @return a listener opening the page in the browser and recording it
	 */
	@NotNull public ActionListener listenerFor(String urlPath, ViewName view) {
		return event -> {
			Util.openURL(SITE_URL+urlPath);
			record(urlPath, "", view);
		};
	}

}
