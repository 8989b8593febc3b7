package app.browse;

import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.TabPanel;
import app.ism.SearchMode;
import app.ism.UrlPrefix;
import app.paging.PagedPanel;
import app.theme.ThemeManager;
import core.Navigation;
import frame.App;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import view.FlowPanel;

/**
 * The search results: a tab for each {@link SearchMode}, a field to refine the search, the result count and the
 * paged results. Its index is the index of the search mode.
 */
public class MainWindow extends BrowsePage {

	private TabPanel tabs;
	private SearchField searchField;
	private TextArea statusLabel;
	private PagedPanel resultView;
	private int modeIndex;

	@Override
	protected void onTransitionStart() {
		resultView = UiFactory.createResultList(this, "tiRes", 300);

		FlowPanel bar = new FlowPanel(LPos.ofView(this, "[[<>m<>,[[<61>60", 1), 61, ThemeManager.getForegroundColor());
		SearchMode[] modes = SearchMode.values();
		ActionListener[] listeners = new ActionListener[modes.length];
		String[] keys = new String[modes.length];
		for (int i = 0; i < modes.length; i++) {
			SearchMode mode = modes[i];
			listeners[i] = e -> Navigation.searchController.search(this, Navigation.searchController.getLastQuery(), mode);
			keys[i] = mode.getViewId();
		}
		tabs = new TabPanel(ComponentSpring.ofSimple(bar, "[[<30>p,||<>p<>"), listeners, keys);

		searchField = new SearchField(ComponentSpring.of("[]<30>250,||30", tabs)).setPlaceholder("srchFld");
		searchField.addActionListener(e -> {
			if (!searchField.getText().equals(searchField.getPlaceholder())) {
				Navigation.searchController.search(this, searchField.getText(), SearchMode.values()[modeIndex]);
			}
		});

		statusLabel = new TextArea(ComponentSpring.of("[]<30>p,||p", searchField));
		statusLabel.setLineWrap(false);
	}

	@Override
	protected void loadIndex(int index) {
		if (index != -1) {
			modeIndex = index;
		}
		tabs.selectTab(modeIndex);
	}

	@Override
	public void onSwitched(int index) {
		SwingUtilities.invokeLater(this::reload);
	}

	/**
	 * @return the field refining the search
	 */
	public SearchField getSearchField() {
		return searchField;
	}

	/**
	 * @return the main window holding this page, null before it is opened
	 */
	public Frame getHostFrame() {
		return App.getFrame();
	}

	/**
	 * @return the line showing the number of results and the search time
	 */
	public TextArea getStatusLabel() {
		return statusLabel;
	}

	/**
	 * @return the paged results
	 */
	public PagedPanel getResultView() {
		return resultView;
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_BROWSE + SearchMode.values()[modeIndex].getPageName() + '/';
	}

	@Override
	public int getPageCount() {
		return SearchMode.values().length;
	}
}
