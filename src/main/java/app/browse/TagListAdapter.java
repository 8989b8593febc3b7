/*
 * Formatter for the tags field. Both validation and formatting delegate to the static
 * ValueFormatter helpers, passing SEPARATORS and true. The separator shown to users comes from the
 * sepTags message.
 */
package app.browse;

import org.jetbrains.annotations.NotNull;
import editor.ValueFormatter;
import lang.Messages;

class TagListAdapter extends ValueFormatter {

	final StructureScanPage owner;

	TagListAdapter(StructureScanPage s) {
		super();
		owner = s;
	}

	@NotNull
	public String formatTags(@NotNull String tags) {
		return ValueFormatter.formatValue(tags, SEPARATORS, true);
	}

	public boolean isValidTag(@NotNull String tags) {
		return ValueFormatter.isValidValue(tags, SEPARATORS, true);
	}

	@Override
	@NotNull
	public String getSeparator() {return Messages.get("sepTags");}

	@Override
	public boolean isValidObject(@NotNull Object o) {
		// Any input that is not a String throws a ClassCastException here, as it does in
		// formatObject.
		return isValidTag((String) o);
	}

	@Override
	@NotNull
	public Object formatObject(@NotNull Object o) {
		return formatTags((String) o);
	}

}
