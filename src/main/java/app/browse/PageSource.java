package app.browse;

import app.ism.TimedEntry;

/**
 * Ladbare Seitenquelle
 *
 */
public interface PageSource {

	/**
	 * Setzt die aktuell geladenen Seiten zurück
	 */
	void clear();

	/**
	 * Laden der Elemente, die in der Seitenquelle enthalten sind
	 */
	void load();

	/**
	 * @return Zustand der Seitenquelle
	 */
	TimedEntry getState();

	/**
	 * Path of this source. For TutorialPage it depends on the current mode.
	 */
	String getPath();

}
