/*
 * Fixed integer code per statistic; TIME_TOTAL is 10, the rest 1 to 9.
 */
package app.ism;

public enum Statistic {
	TIME_TOTAL(10),
	TIME_ONE(1),
	TIME_TWO(2),
	TIME_THREE(3),
	BLOCKS(4),
	LIGHTS(5),
	CHUNKS(6),
	RESULTS_QUANTITY(7),
	STR_RANK(8),
	START_ISM(9);

	private final int code;

	Statistic(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
