package app.browse;

import javax.swing.SwingUtilities;

import app.ism.UrlPrefix;
import app.theme.ThemeManager;
import catalog.Genre;
import catalog.StrList;
import catalog.StrListCatalog;
import core.Navigation;
import core.UiResources;
import gui.comp.Button;
import gui.comp.GuiComponent;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.pos.ComponentSpring;
import lang.Messages;

/**
 * Overview of the curated structure lists, grouped by genre; a list opens in the {@link StringListPage}.
 */
public class ListsOverviewPage extends BrowsePage {

	public static final int STAGE_FAILED = 1;
	public static final int STAGE_LOADED = 2;

	private int stage;

	@Override
	protected void loadIndex(int index) {
		UiFactory.createHeaderRow(this, Messages.get("te.tiLists"));
		if (stage != STAGE_LOADED || !StrListCatalog.hasGenres()) {
			TextArea note = new TextArea(ComponentSpring.ofSimple(this, "[[<30>p,[[<76>p"))
					.setTitle2(stage == STAGE_FAILED ? "failLists" : "loadLists");
			setDim(note, 500);
			return;
		}
		GuiComponent prev = null;
		for (Genre genre : StrListCatalog.getGenres()) {
			TitleComponent title = new TitleComponent(prev == null ?
					ComponentSpring.ofSimple(this, "[[<30>p,[[<76>p") :
					ComponentSpring.of("V[[<30>p,[]<30>p", prev)).setText2(genre.getName());
			prev = title;
			for (StrList list : genre.sortedStrLists()) {
				Button icon = new Button(ComponentSpring.of("V[[<30>p,[]<8>p", prev), list.pickIcon(),
						e -> openList(list));
				icon.setCursor(UiResources.handCursor);
				TextArea name = UiFactory.linkLabel(ComponentSpring.of("[]<30>p,[[p", icon), list.getTitle(),
						() -> openList(list));
				new TextArea(ComponentSpring.of("[]<30>p,[]<8>p", icon, name)).setText2(list.getDescription());
				prev = icon;
			}
		}
		setDim(prev, 600);
	}

	private static void openList(StrList list) {
		Navigation.stringListPage.setStringList(list);
		Navigation.showPage(Navigation.stringListPage);
	}

	/**
	 * Sets the loading state of the lists catalogue and shows the page again if it is on screen.
	 * @param stage {@link #STAGE_FAILED} or {@link #STAGE_LOADED}
	 */
	public void setStage(int stage) {
		this.stage = stage;
		if (Navigation.isShowing(this)) {
			Navigation.showPage(this);
		}
	}

	@Override
	public void onSwitched(int index) {
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_STR_LISTS.toString() + UrlPrefix.LIST;
	}

	@Override
	public int getPageCount() {
		return 4;
	}
}
