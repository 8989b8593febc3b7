package frame;

import javax.swing.SwingUtilities;

import core.Navigation;

/**
 * Shows the current page again after the data it lists changed (a structure was placed or converted)
 */
public final class Refresher {

	private Refresher() {}

	public static void refresh() {
		SwingUtilities.invokeLater(() -> {
			if (Navigation.rootView != null) {
				Navigation.showPage(Navigation.rootView);
			}
		});
	}
}
