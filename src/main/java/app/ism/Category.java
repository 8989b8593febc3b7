/*
 * Pairs each category constant with a display label returned by getLabel.
 */
package app.ism;

public enum Category {
	CATEGORY_WORLD("World"),
	CATEGORY_ITEM("Item");

	private String label;

	Category(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
