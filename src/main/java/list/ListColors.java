package list;

import java.awt.Color;

/**
 * fixed colors of list entries
 */
public final class ListColors {
	/**
	 * the background of the file cards on the project page
	 */
	public static final Color CARD_BACKGROUND = new Color(40, 40, 40);

	private ListColors() {
	}
}
