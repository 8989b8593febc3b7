/*
 * Starts a search-all from the search page when Enter is pressed in the field, unless the field
 * still shows its placeholder; other keys do nothing.
 */
package app.browse;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.ism.SearchMode;
import core.Navigation;
import gui.comp.SearchField;
import org.jetbrains.annotations.NotNull;

class SearchKeyListener extends KeyAdapter {

	final SearchField searchField;
	final SearchPage searchPage;

	SearchKeyListener(SearchPage searchPage, SearchField field) {
		this.searchPage = searchPage;
		this.searchField = field;
	}

	@Override
	public void keyPressed(@NotNull KeyEvent e) {
		int key = e.getKeyCode();

		if (key == KeyEvent.VK_ENTER) {
			// Text equal to the placeholder counts as no input.
			if (!searchField.getText().equals(searchField.getPlaceholder())) {
				Navigation.searchController.search(Navigation.SEARCH_PAGE, searchField.getText(),
						SearchMode.SEARCH_ALL);
			}
		}
	}
}
