/*
 * Maps each input action to a lowercase key string, returned by getKey.
 */
package app.ism;

public enum InputAction {
	CLICK_LEFT("click_left"),
	CLICK_RIGHT("click_right"),
	BLOCK_REMOVE("block_remove"),
	BLOCK_CLICK("block_click");

	private String key;

	InputAction(final String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
