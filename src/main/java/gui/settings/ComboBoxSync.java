package gui.settings;

import org.jetbrains.annotations.NotNull;

import gui.comp.ComboBox;

/**
 * Keeps a combo box synchronized with a list setting.
 */
final class ComboBoxSync
	extends SettingListener
{
	/** Synchronized combo box. */
	final ComboBox comboBox;

	/**
	 * Creates a listener for the given combo box.
	 *
	 * @param pComboBox the combo box to synchronize
	 */
	ComboBoxSync(ComboBox pComboBox)
	{
		comboBox = pComboBox;
	}

	/**
	 * Updates the selection from the setting.
	 */
	@Override
	public void onReset(@NotNull Setting pSetting)
	{
		// Selects the first option equal to the value; if none matches, the combo box keeps its
		// previous selection.
		for (int i = 0; i < pSetting.getOptions().length; ++i)
		{
			if (pSetting.isSelected(i))
			{
				comboBox.setSelectedIndex(i);
				return;
			}
		}
	}
}
