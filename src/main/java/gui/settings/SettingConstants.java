package gui.settings;

/**
 * Constants used by settings components.
 */
public interface SettingConstants
{
	/** Stored values for a boolean that is false. */
	String FALSE_VALUE = "f";

	/** Stored values for a boolean that is true. */
	String TRUE_VALUE = "t";

	/** Setting type for boolean values. */
	int TYPE_BOOLEAN = 0;

	/** Setting type for integer values. */
	int TYPE_INTEGER = 1;

	/** Setting type for text values. */
	int TYPE_TEXT = 2;

	/** Setting type for list-based values. */
	int TYPE_LIST = 3;

	/** All setting type names. */
	String[] TYPE_NAMES = {"boolean", "integer", "text", "list"};

	/** Key/value separator used in settings files. */
	String SEPARATOR = "=";
}
