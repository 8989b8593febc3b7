/*
 * Holds path segments ending in a slash; toString returns the bare segment, so constants
 * concatenate directly into paths.
 */
package app.ism;

public enum UrlPrefix {
	PRE_WORLD("world/"),
	PRE_BROWSE("browse/"),
	PRE_LIBRARY("library/"),
	PRE_STR_LISTS("structure-lists/"),
	ATTR_ILLEGAL("illegal/"),
	ATTR_LOGGED_OUT("logged-out/"),
	LIST("list/"),
	VIEW("view/"),
	DIALOG("dialog/");

	private String prefix;

	UrlPrefix(final String prefix) {
		this.prefix = prefix;
	}

	@Override
	public String toString() {
		return prefix;
	}
}
