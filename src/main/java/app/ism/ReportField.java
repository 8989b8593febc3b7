/*
 * Gives each report field a fixed integer code; codes 0 to 7 follow declaration order.
 */
package app.ism;

public enum ReportField {
	DATA_VIEW_VIEWS(0),
	JAVA_VERSION(1),
	MINECRAFT_VERSION(2),
	FREE_TEXT(3),
	BLOCK_TYPE(4),
	META(5),
	LAST_ISM_VERSION(6),
	DATA_VIEW_TYPE(7);

	private final int code;

	ReportField(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
