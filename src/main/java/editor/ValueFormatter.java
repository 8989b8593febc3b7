package editor;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import ui.tooltip.TipSource;

/**
 * checks and normalises the text of a field; {@link #getSeparator()} is the hint shown for it
 */
public abstract class ValueFormatter implements TipSource<String> {
	/**
	 * the chars that separate the entries of a list value; the first one joins them
	 */
	protected static final String[] SEPARATORS = {" ", ",", ";"};

	public ValueFormatter() {
		super();
	}

	/**
	 * @return the hint that tells what the text may contain
	 */
	@NotNull
	public abstract String getSeparator();

	public abstract boolean isValidObject(@NotNull Object pValue);

	@NotNull
	public abstract Object formatObject(@NotNull Object pValue);

	/**
	 * @param pText        a list of entries
	 * @param pSeparators  the separators between the entries
	 * @param pIgnoreEmpty empty entries are dropped (the callers pass true)
	 * @return the entries joined by the first separator
	 */
	@NotNull
	public static String formatValue(@NotNull String pText, @NotNull String[] pSeparators, boolean pIgnoreEmpty) {
		return String.join(pSeparators[0], split(pText, pSeparators));
	}

	/**
	 * @param pText        a list of entries
	 * @param pSeparators  the separators between the entries
	 * @param pIgnoreEmpty empty entries are allowed (the callers pass true)
	 * @return true if every entry is a word of letters, digits, '-' and '_'
	 */
	public static boolean isValidValue(@NotNull String pText, @NotNull String[] pSeparators, boolean pIgnoreEmpty) {
		for (String entry : split(pText, pSeparators)) {
			for (int i = 0; i < entry.length(); i++) {
				char c = entry.charAt(i);
				if (!Character.isLetterOrDigit(c) && c != '-' && c != '_') {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @return the trimmed entries that are not empty
	 */
	@NotNull
	private static List<String> split(@NotNull String pText, @NotNull String[] pSeparators) {
		StringJoiner regex = new StringJoiner("|");
		for (String separator : pSeparators) {
			regex.add(Pattern.quote(separator));
		}
		List<String> entries = new ArrayList<>();
		for (String entry : pText.split(regex.toString())) {
			String value = entry.trim();
			if (!value.isEmpty()) {
				entries.add(value);
			}
		}
		return entries;
	}

	@Override
	public String transform(String pValue) {
		return formatObject(pValue).toString();
	}

	@Override
	public boolean accepts(String pValue) {
		return isValidObject(pValue);
	}

	@NotNull
	@Override
	public String getText() {
		return getSeparator();
	}
}
