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
	final int button;

	/** Synchronized button. */
	final Radio setting;

	/**
	 * Creates a listener for the given button index.
	 *
	 * @param pButton the option index represented by the button
	 * @param pMRadio the button to synchronize
	 */
	RadioButtonSync(int pButton, Radio pMRadio)
	{
		button = pButton;
		setting = pMRadio;
	}

	/**
	 * Selects the button when its option is active.
	 */
	@Override
	public void onReset(@NotNull Setting pSetting)
	{
		if (pSetting.isSelected(button))
		{
			setting.select();
		}
	}
}
