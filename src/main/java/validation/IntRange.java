package validation;

import org.jetbrains.annotations.NotNull;

import editor.ValueFormatter;

/**
 * accepts the text of a whole number between a minimum and a maximum (both included)
 */
public class IntRange extends ValueFormatter {
	public static final IntRange ANY_INT = new IntRange(Integer.MIN_VALUE, Integer.MAX_VALUE);

	private final int min;
	private final int max;

	private IntRange(int pMin, int pMax) {
		super();
		min = pMin;
		max = pMax;
	}

	@NotNull
	public static IntRange of(int pMin, int pMax) {
		return new IntRange(pMin, pMax);
	}

	@NotNull
	@Override
	public String getSeparator() {
		return min + " - " + max;
	}

	@Override
	public boolean isValidObject(@NotNull Object pValue) {
		try {
			int value = Integer.parseInt(pValue.toString().trim());
			return value >= min && value <= max;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@NotNull
	@Override
	public Object formatObject(@NotNull Object pValue) {
		return Integer.toString(Integer.parseInt(pValue.toString().trim()));
	}
}
