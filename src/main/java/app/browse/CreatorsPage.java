/*
 * Lists the library's creators in a result list with a filter bar, passing the library's creator
 * bits together with a mask of the same length. When the library has no creators, it shows a hint
 * label, an editor and a picture instead.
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
import compress.PackedBits;
import ui.ImgUtil;

public class CreatorsPage extends BrowsePage {

	/**
	 * Static, so one list is shared by all CreatorsPage instances and is replaced by each
	 * onTransitionStart.
	 */
	private static PagedPanel creList;

	@Override
	protected void loadIndex(int index) {
		if (app.schematics.Library.hasCreators()) {
			PackedBits bits = app.schematics.Library.getCreatorBits();
			PackedBits mask = new PackedBits(bits.getLength(), 1);

			// Every mask entry is set to 1; e.g. 5 creator bits give a mask of length 5 with all
			// five entries at 1.
			for (int i = 0; i < bits.getLength(); i++) {
				mask.set(i, 1);
			}

			// creList must already exist from onTransitionStart before these calls.
			UiFactory.addFilterBar(this, creList);
			creList.setItemSets(bits, mask);
		} else {
			TitleComponent label = new TitleComponent(ComponentSpring.ofSimple(this, "[[<30>m<30>,[[<76>p")).setTitle2("hintCres");
			MEditor edit = new MEditor(ComponentSpring.of("[[m<45>,[]<37>p", label)).setTitle2("hintCres");
			edit.setFont(ThemeManager.getLabelFont());
			setDim(new MPicture(MPicPos.ofPair("[[p,[]p<45>", label,edit), ImgUtil.loadImageIcon("add_cres")), 500);
		}
	}

	@Override
	protected void onTransitionStart() {
		creList = UiFactory.createResultList(this, "tiCres", 300);
	}

	@Override
	public void onSwitched(int index) {
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_LIBRARY.toString() + UrlPrefix.LIST + "creators/";
	}

	@Override
	public int getPageCount() {
		return 13;
	}

}
