package app.browse;

import javax.swing.SwingUtilities;

import app.ism.UrlPrefix;
import app.paging.LocationPagedPanel;
import app.theme.ThemeManager;
import core.Navigation;
import gui.comp.MEditor;
import gui.comp.TitleComponent;
import gui.pos.ComponentSpring;
import lang.Messages;
import structure.StructureCache;
import view.MPanel;

/**
 * Library: the local structures (scanned or imported files), placed from here.
 */
public class LocalLibraryPage extends BrowsePage {

	private LocationPagedPanel locList;

	@Override
	protected void loadIndex(int index) {
		if (StructureCache.getEntries() != null && !StructureCache.getEntries().isEmpty()) {
			UiFactory.addFilterBar(this, locList);
			locList.setPageIndex(0);
			locList.refreshPage();
		} else {
			TitleComponent label = new TitleComponent(ComponentSpring.ofSimple(this, "[[<30>m<30>,[[<76>p")).setTitle2("hintLocs");
			MEditor edit = new MEditor(ComponentSpring.of("[[m<45>,[]<37>p", label)).setTitle2("hintLocs");
			edit.setFont(ThemeManager.getLabelFont());
			setDim(edit, 500);
		}
	}

	@Override
	protected void onTransitionStart() {
		MPanel header = UiFactory.createHeaderRow(this, Messages.get("te.tiLocs"));
		locList = new LocationPagedPanel(ComponentSpring.ofSimple(this, "||<>m<>,[[<106>p"), Navigation.getScroll()) {
			@Override
			protected void resizePage(int width, int height) {
				LocalLibraryPage.this.setPreferredDim(Math.max(width, 300), height + 170);
			}

			@Override
			protected int getSortOrder() {
				return 0;
			}
		};
		locList.buildToggles(ComponentSpring.ofSimple(header, "]]p<30>,]]p<5>"));
		locList.buildPager(ComponentSpring.ofSimple(this, "||p,]]p<25>"));
	}

	/**
	 * A local structure was added while this page is shown: show the list again.
	 */
	public void onStructureAdded() {
		Navigation.showPage(this);
	}

	@Override
	public void onSwitched(int index) {
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_LIBRARY.toString() + UrlPrefix.LIST + "local-structures/";
	}

	@Override
	public int getPageCount() {
		return 14;
	}
}
