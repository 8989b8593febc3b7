/*
 * Builds the search start page on each transition: a banner, a search field with a button that
 * runs a search-all, and a note whose links search all, search at random, or pick a random match.
 * The button is enabled only while the field holds text other than its placeholder, and Enter in
 * the field searches too. loadIndex adds nothing, so all of the content comes from
 * onTransitionStart.
 */
package app.browse;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import app.ism.SearchMode;
import app.ism.UrlPrefix;
import frame.App;
import core.Navigation;
import gui.comp.Button;
import gui.comp.MEditor;
import gui.comp.SearchField;
import gui.pos.ComponentSpring;
import gui.pos.MPicPos;
import search.SearchController;
import search.SearchEngine;
import ui.ImgUtil;

public class SearchPage extends BrowsePage {

	/**
	 * SearchFieldPanel reads this to center the field with the button; it is null until
	 * onTransitionStart assigns it.
	 */
	Button searchButton;

	@Override
	protected void loadIndex(int index) {

	}

	@Override
	protected void onTransitionStart() {
		ImageIcon image = ImgUtil.loadImageIcon("str_explorer");

		SearchBox banner = new SearchBox(this, MPicPos.ofSimple(this, "||p,||p"), image);

		SearchField sf = new SearchFieldPanel(this, ComponentSpring.of("||" + (image.getIconWidth() + 45) + ",[]30", banner)).setCompName("search");
		sf.withListener(e -> {
			// The listener reads searchButton, which is assigned below, so it relies on the button
			// existing by the time text changes.
			boolean state = !sf.getText().equals(sf.getPlaceholder());
			searchButton.setEnabled(state);
		}, true);

		sf.addKeyListener(new SearchKeyListener(this, sf));

		searchButton = new Button(ComponentSpring.of("[]p,||30", sf),
				e -> Navigation.searchController.search(Navigation.SEARCH_PAGE, sf.getText(), SearchMode.SEARCH_ALL))
						.setTitle2("search");

		searchButton.computeWidth();
		// The button stays disabled until the field listener sees text other than the placeholder.
		searchButton.setEnabled(false);

		MEditor note = new MEditor(ComponentSpring.of("V||p,[]p", sf)).setTitle2("browseAlt");

		note.addHyperlinkListener(e -> {

			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

				String url = e.getDescription();

				if (url.equals("mguiAllStrs")) {
					sf.setText2("[all]");
					Navigation.searchController.search(Navigation.SEARCH_PAGE, "[all]", SearchMode.SEARCH_ALL);
				} else if (url.equals("mguiRdmStrs")) {
					sf.setText2("[random]");
					Navigation.searchController.search(Navigation.SEARCH_PAGE, "[random]", SearchMode.SEARCH_ALL);
				} else if (url.equals("mguiRdmSearch")) {

					String w = sf.getText();

					// Fall back to the main window's search bar when this field is empty
					if (w.isEmpty() || w.equals(sf.getPlaceholder())) {
						SearchField bar = App.getMainWindow().getSearchBar();
						w = bar.getText();

						// A placeholder in the main bar counts as empty too, so pickRandom then
						// gets an empty word.
						if (w.equals(bar.getPlaceholder())) {
							w = "";
						}
					}

					SearchController con = Navigation.searchController;
					// The random pick uses the word together with the controller's source, block
					// count and size filters.
					SearchEngine.pickRandom(w, con.sourceFilter, con.blockCountFilter, con.sizeFilter);
				}
			}
		});

		setPreferredDim(750, 200);
	}

	@Override
	public void onSwitched(int index) {
		Navigation.searchController.reset(); // a search of the start page starts without the filters of a tag search before
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_BROWSE + "start-page/";
	}

	@Override
	public int getPageCount() {
		return 0;
	}

}
