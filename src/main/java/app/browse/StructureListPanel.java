/*
 * Builds a paged list page of placed structures. It first prunes the registry, then lays out a
 * header, a sorted pager with its toggles and page controls, and a filter and sort toolbar. The
 * two combo box indexes live in fields, so a rebuild restores the last choice. Each change calls
 * switchTo(-1). Filter and sort are coupled: choosing filter 0 resets sort to 0, and choosing sort
 * 1 forces filter 1.
 */
package app.browse;

import javax.swing.SwingUtilities;

import Registries.Session;
import app.ism.UrlPrefix;
import app.paging.AddedPagedPanel;
import app.theme.ThemeManager;
import gui.comp.ComboBox;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import core.Navigation;
import placed.PlacedRegistry;
import lang.Messages;
import ui.Util;
import view.FlowPanel;
import view.MPanel;

public class StructureListPanel extends BrowsePage {
	
	ComboBox filterBox;
	ComboBox sortBox;
	private int filterIndex = 0;
	private int sortIndex = 0;
	
	@Override
	protected void loadIndex(int page) {
		
		// Runs before the pager is built, so the list reflects the registry after removal.
		PlacedRegistry.removeMissing();

		MPanel headerBar = UiFactory.createHeaderRow(this, Messages.get("te.plcStrs"));
		
		AddedPagedPanel pager = new SortedListDialog(this, ComponentSpring.ofSimple(this, "||<>m<>,[[<105>p"), Navigation.getScroll());
		pager.buildToggles(ComponentSpring.ofSimple(headerBar, "]]p<30>,]]p<5>"));
		pager.buildPager(ComponentSpring.ofSimple(this, "||p,]]p<25>"));
		
		FlowPanel pre = new FlowPanel(LPos.ofView(this, "[["+"<>m<>,[["+"<61>60", 1), 61, ThemeManager.getForegroundColor());
		
		MPanel mpanel = new MPanel(ComponentSpring.ofSimple(pre, "||<30>M850<30>,||<>30<>"), ThemeManager.getForegroundColor());
		int maxWidth = Util.getWidth(new String[]{Messages.get("te.filter")});
		int labelWidth = maxWidth + ThemeManager.getCornerRadius();
		
		this.filterBox = new ComboBox(ComponentSpring.ofSimple(mpanel, "[["+"<"+labelWidth+">p,||<>s<>")).setItemKeys(new String[]{"filterAll", "curWrld"});
		new TextArea(ComponentSpring.of("V[["+"<>p,||<>p<>", this.filterBox)).setTitle2("filter");
		
		
		TextArea tArea = new TextArea(ComponentSpring.of("H[]<30>p,||<>p<>", this.filterBox)).setTitle2("sort");	
		this.sortBox = new ComboBox(ComponentSpring.of("H[]p,||<>s<>", tArea)).setItemKeys(new String[]{"dtPlc", "disStr"});
		
		UiFactory.addFilterRow(this, 121, ComponentSpring.of("[]m<>,||<>30<>", this.sortBox), pager);
		
		boolean isLoggedIn = Session.isLoggedIn();
		
		int filterState;
		int sortState;
		// Item 0 of both boxes gets state 1 when logged in and 0 otherwise; what a state means is
		// up to ComboBox.
		if(isLoggedIn){
			filterState = 1;
			sortState = 1;
		}
		else{
			filterState = 0;
			sortState = 0;	
		}
		
		this.filterBox.setItemState(0, filterState);
		this.sortBox.setItemState(0, sortState);
		
		// The saved index is restored before the listener is attached, so this call does not run
		// the listener.
		this.filterBox.setSelectedIndex(this.filterIndex);
		this.filterBox.addItemListener((event) -> {
			this.filterIndex = this.filterBox.getSelectedIndex();
			// Together with the sort listener, this keeps filter 0 and sort 1 from being selected
			// together.
			if (this.filterIndex == 0) {
				this.sortBox.setSelectedIndex(0);
			}
    		switchTo(-1);
		});
		
		this.sortBox.setSelectedIndex(this.sortIndex);
		this.sortBox.addItemListener((event) -> {
			this.sortIndex = this.sortBox.getSelectedIndex();
			if (this.sortIndex == 1) {
				this.filterBox.setSelectedIndex(1);
			}
    		switchTo(-1);
		});
		
		pager.refreshPage();
	}
	
	@Override
	public void onSwitched(int prevPage) {
        // The reload is put on the event queue so it runs after the current page switch has
        // finished.
        SwingUtilities.invokeLater(() -> {
        	reload();
        });
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_LIBRARY.toString() + UrlPrefix.LIST + "placed/";
	}

	@Override
	public int getPageCount() {
		return 10;
	}
}
