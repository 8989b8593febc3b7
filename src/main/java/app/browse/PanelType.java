package app.browse;

/**
 * What a list of placed structures is shown for: the library of placed structures, repositioning or removing
 */
public enum PanelType {
	TYPE_PLACED("Place", "place-structure/"),
	TYPE_REPOS("Repos", "reposition-structure/"),
	TYPE_REMOVE("Remove", "remove-structure/");

	private final String name;
	private final String root;

	PanelType(String name, String root) {
		this.name = name;
		this.root = root;
	}

	/**
	 * @return suffix of the header key {@code "pre" + name}
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return path segment after {@code world/}
	 */
	public String getRoot() {
		return root;
	}
}
