package gui.settings;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;

import ui.Constants;

/**
 * Stores state for a single setting and coordinates its listeners.
 */
public class Setting
	implements SettingConstants
{
	/** Registered setting listeners. */
	private LinkedList<SettingListener> listeners;

	/** Options for list-based settings. */
	private String[] options;

	/** Setting identifier. */
	private String key;

	/** Current value. */
	private String value;

	/** Default value for this setting. */
	private String defaultValue;

	/** Setting type. */
	private int type;

	/**
	 * Creates a boolean, integer or text setting.
	 *
	 * @param pType the setting type (TYPE_BOOLEAN, TYPE_INTEGER or TYPE_TEXT)
	 * @param pKey the unique key to identify the setting
	 * @param pDefaultValue the default value
	 */
	Setting(int pType, String pKey, String pDefaultValue)
	{
		// TYPE_LIST falls outside this range on purpose: list settings need options and use the
		// other constructor.
		if (pType < TYPE_BOOLEAN || pType > TYPE_TEXT)
		{
			throw new IllegalArgumentException("wrong mode [" + pType + "] for " + pKey);
		}
		type = pType;
		key = pKey;
		defaultValue = pDefaultValue;
		value = defaultValue;
	}

	/**
	 * Creates a list-based setting with the given options.
	 *
	 * @param pKey the setting identifier
	 * @param pDefaultValue the default value or option
	 * @param pOptions the available options
	 */
	Setting(String pKey, String pDefaultValue, String[] pOptions)
	{
		type = TYPE_LIST;
		key = pKey;
		defaultValue = pDefaultValue;
		value = defaultValue;
		options = pOptions;
	}

	/**
	 * Sets the value without checking it and notifies all registered listeners.
	 *
	 * @param pValue the new value
	 * @return true if setting was changed, false otherwise
	 */
	boolean setValue(String pValue)
	{
		// beforeChange fires on every call, even when the new value equals the current one.
		if (listeners != null)
		{
			for (SettingListener listener : listeners)
			{
				listener.beforeChange(this);
			}
		}
		// The current value must not be null here, or equals throws; a null pValue counts as a
		// change.
		boolean changed = !value.equals(pValue);
		value = pValue;
		if (listeners != null)
		{
			for (SettingListener listener : listeners)
			{
				// onChange fires on every call, while afterChange fires only when the value
				// differs; both run per listener in turn.
				listener.onChange(this);
				if (changed)
				{
					listener.afterChange(this);
				}
			}
		}
		return changed;
	}

	/**
	 * Registers a listener to be notified by the setting.
	 *
	 * @param pListener the listener to register
	 */
	public void addListener(SettingListener pListener)
	{
		if (listeners == null)
		{
			listeners = new LinkedList<>();
		}
		listeners.add(pListener);
	}

	/**
	 * Resets the setting to its default value and notifies listeners if it changed.
	 *
	 * @return true if the setting was changed, false otherwise
	 */
	boolean reset()
	{
		// onReset runs after the change callbacks and only when the default differs from the
		// current value, so resetting an unchanged setting leaves components untouched.
		if (setValue(defaultValue))
		{
			if (listeners != null)
			{
				for (SettingListener listener : listeners)
				{
					listener.onReset(this);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Formats the setting as a key/value line for saving.
	 *
	 * @return the formatted setting line
	 */
	@NotNull
	StringBuilder toText()
	{
		// Example: key "size" with value "12" gives "size=12" followed by
		// Constants.LINE_SEPARATOR.
		return new StringBuilder().append(key).append(SEPARATOR).append(value).append(Constants.LINE_SEPARATOR);
	}

	/**
	 * Checks if this is a setting of the correct type and if the value is true.
	 *
	 * @return true if the stored value is true
	 */
	public boolean isTrue()
	{
		checkType(TYPE_BOOLEAN);
		return value.equals(TRUE_VALUE);
	}

	/**
	 * Tests whether the setting value matches the supplied string.
	 *
	 * @param pValue the comparison value
	 * @return true if the setting matches the supplied value
	 */
	public boolean hasValue(String pValue)
	{
		return value.equals(pValue);
	}

	/**
	 * Checks if this is a setting of type list and if the value is selected.
	 *
	 * @param pIndex the index of the option to check
	 * @return true if the value equals the option at the given index
	 */
	public boolean isSelected(int pIndex)
	{
		checkType(TYPE_LIST);
		// pIndex must be a valid option index, or the array access throws.
		return value.equals(options[pIndex]);
	}

	/**
	 * Checks if this is a setting of type list and looks up the selected option.
	 *
	 * @return the index of the selected option, or -1 if none matches
	 */
	public int getSelectedIndex()
	{
		checkType(TYPE_LIST);
		for (int i = 0; i < options.length; ++i)
		{
			if (options[i].equals(value))
			{
				return i;
			}
		}
		// No option matches, for example after setValue with a string that is not among the
		// options.
		return -1;
	}

	/**
	 * Throws an exception if the required setting type does not match the actual type.
	 *
	 * @param pRequiredType the expected type
	 * @return true if the type matches
	 */
	public boolean checkType(int pRequiredType)
	{
		if (pRequiredType != type)
		{
			// TYPE_NAMES is indexed by type number, so both types must lie in 0 to 3 for the
			// message to build.
			throw new IllegalArgumentException("wrong value type \"" + TYPE_NAMES[pRequiredType] + "\" for " + key + " with value type \"" + TYPE_NAMES[type] + "\"");
		}
		// Never returns false; a mismatch always throws.
		return true;
	}

	/**
	 * Checks whether the setting value has been set.
	 *
	 * @return true if the value is not null
	 */
	public boolean isSet()
	{
		return value != null;
	}

	public LinkedList<SettingListener> getListeners()
	{
		return listeners;
	}

	public String[] getOptions() { return options; }

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public int getType()
	{
		return type;
	}
}
