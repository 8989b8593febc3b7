package gui.settings;

import org.jetbrains.annotations.NotNull;

import gui.comp.Radio;

/**
 * Keeps a single radio button synchronized with a setting.
 */
final class RadioButtonSync
	extends SettingListener
{
	/** Option index represented by this listener. */
	final int option;

	/** Synchronized button. */
	final Radio radio;

	/**
	 * Creates a listener for the given button index.
	 *
	 * @param pOption the option index represented by the button
	 * @param pRadio the button to synchronize
	 */
	RadioButtonSync(int pOption, Radio pRadio)
	{
		option = pOption;
		radio = pRadio;
	}

	/**
	 * Selects the button when its option is active.
	 */
	@Override
	public void onReset(@NotNull Setting pSetting)
	{
		// Does nothing when another option is active, so this listener never clears the button
		// itself.
		if (pSetting.isSelected(option))
		{
			radio.select();
		}
	}
}
