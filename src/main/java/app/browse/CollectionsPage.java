/*
 * Lists the library's collections in a result list with a filter bar. When the library has no
 * collections, it shows a hint label, an editor and a picture instead.
 */
package app.browse;

import javax.swing.SwingUtilities;

import app.ism.UrlPrefix;
import app.paging.PagedPanel;
import app.theme.ThemeManager;
import gui.comp.MEditor;
import gui.comp.MPicture;
import gui.comp.TitleComponent;
import gui.pos.ComponentSpring;
import gui.pos.MPicPos;
import ui.ImgUtil;

public class CollectionsPage extends BrowsePage {

	private PagedPanel colList;

	@Override
	protected void loadIndex(int index) {
		// colList is only created in onTransitionStart, so that must run before this branch; the
		// index argument is not used.
		if (app.schematics.Library.hasCollections()) {
			UiFactory.addFilterBar(this, colList);
			colList.setItemSets(app.schematics.Library.getCollections(), null);
		} else {
			TitleComponent label = new TitleComponent(ComponentSpring.ofSimple(this,  "[[<30>m<30>,[[<76>p")).setTitle2("hintCols");
			MEditor edit = new MEditor(ComponentSpring.of("[[m<45>,[]<37>p", label)).setTitle2("hintCols");
			edit.setFont(ThemeManager.getLabelFont());
			setDim(new MPicture(MPicPos.ofPair("[[p,[]p<45>", label,edit), ImgUtil.loadImageIcon("add_cols")), 500);
		}
	}

	@Override
	protected void onTransitionStart() {
		colList = UiFactory.createResultList(this, "tiCols", 300);
	}

	@Override
	public void onSwitched(int index) {
		// The reload is queued on the Swing event thread, so it runs after the current event has
		// finished.
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_LIBRARY.toString() + UrlPrefix.LIST + "collections/";
	}

	@Override
	public int getPageCount() {
		return 12;
	}
}
