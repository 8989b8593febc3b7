package frame;

/**
 * Releases what the start-up check holds for an unconfirmed copy once the online check has confirmed it
 */
public final class Resources {

	private Resources() {}

	/**
	 * closes the note of an unvalidated copy
	 */
	public static void release() {
		Fallback.close();
	}
}
