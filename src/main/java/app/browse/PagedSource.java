package app.browse;

/**
 * A page source that also reports how many pages it holds.
 */
public interface PagedSource extends PageSource {

	/**
	 * Eine Quelle gibt die Anzahl der Seiten zurück.
	 * @return Anzahl der Seiten
	 */

	int getPageCount();
}
