/*
 * Two label placements, each holding a layout spec string that createAnchoredLabel reads through
 * the layout field.
 */
package app.browse;

public enum Alignment {
	LEFT("][p,||<>p<>"),
 	BOTTOM("||<>p<>,[]<8>p");

	String layout;


	public static Alignment[] getValues() {
		return values().clone();
	}

	public static Alignment fromName(String name) {
		return valueOf(Alignment.class, name);
	}

	Alignment(String layout) {
		this.layout = layout;

	}
}
