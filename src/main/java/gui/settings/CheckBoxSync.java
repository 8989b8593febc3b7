package gui.settings;

import org.jetbrains.annotations.NotNull;

import gui.comp.CheckBox;

/**
 * Keeps a checkbox synchronized with a boolean setting.
 */
final class CheckBoxSync
	extends SettingListener
{
	/** Synchronized checkbox. */
	final CheckBox checkBox;

	/**
	 * Creates a listener for the given checkbox.
	 *
	 * @param pCheckBox the checkbox to synchronize
	 */
	CheckBoxSync(CheckBox pCheckBox)
	{
		checkBox = pCheckBox;
	}

	/**
	 * Updates the checkbox selection state.
	 */
	@Override
	public void onReset(@NotNull Setting pSetting)
	{
		// Runs only after a reset changed the value; isTrue throws if the setting is not a
		// boolean.
		checkBox.setSelected(pSetting.isTrue());
	}
}
