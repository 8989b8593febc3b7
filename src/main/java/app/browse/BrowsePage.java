/*
 * Base class for browse pages: clear starts a fresh TimedEntry, load stops it, and reload repacks
 * the page, scrolls to the top-left corner, then calls load.
 */
package app.browse;

import app.ism.TimedEntry;
import core.Navigation;
import view.MView;

public abstract class BrowsePage extends MView implements PagedSource {

	private TimedEntry binder;

	@Override
	public void clear() {
		binder = new TimedEntry(this); // each visit of the page is timed on its own
	}

	@Override
	public void load() {
		binder.stop();
	}

	protected void reload() {
		pack();
		Navigation.getScroll().scrollToTop();
		Navigation.getScroll().scrollToLeft();
		load();
	}

	@Override
	public TimedEntry getState() {
		return binder;
	}
}
