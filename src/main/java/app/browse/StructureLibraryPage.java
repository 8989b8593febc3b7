package app.browse;

import javax.swing.SwingUtilities;

import app.ism.UrlPrefix;
import app.paging.PagedPanel;
import app.schematics.Library;
import app.theme.ThemeManager;
import gui.comp.MEditor;
import gui.comp.TitleComponent;
import gui.pos.ComponentSpring;

/**
 * Library: the added projects that are single structures (the collections are on the {@link CollectionsPage}).
 */
public class StructureLibraryPage extends BrowsePage {

	private PagedPanel strList;

	@Override
	protected void loadIndex(int index) {
		if (Library.hasStructures()) {
			UiFactory.addFilterBar(this, strList);
			strList.setItemSets(Library.getStructures(), null);
		} else {
			TitleComponent label = new TitleComponent(ComponentSpring.ofSimple(this, "[[<30>m<30>,[[<76>p")).setTitle2("hintStrs");
			MEditor edit = new MEditor(ComponentSpring.of("[[m<45>,[]<37>p", label)).setTitle2("hintStrs");
			edit.setFont(ThemeManager.getLabelFont());
			setDim(edit, 500);
		}
	}

	@Override
	protected void onTransitionStart() {
		strList = UiFactory.createResultList(this, "tiStrs", 300);
	}

	@Override
	public void onSwitched(int index) {
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_LIBRARY.toString() + UrlPrefix.LIST + "structures/";
	}

	@Override
	public int getPageCount() {
		return 11;
	}
}
