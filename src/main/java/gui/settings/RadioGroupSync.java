package gui.settings;

import org.jetbrains.annotations.NotNull;

import gui.comp.Radio;

/**
 * Keeps a radio button group synchronized with a list setting.
 */
final class RadioGroupSync
	extends SettingListener
{
	/** Synchronized buttons. */
	final Radio[] buttons;

	/**
	 * Creates a listener for the given buttons.
	 *
	 * @param pButtons the buttons to synchronize
	 */
	RadioGroupSync(Radio[] pButtons)
	{
		buttons = pButtons;
	}

	/**
	 * Updates the selected button from the setting.
	 */
	@Override
	public void onReset(@NotNull Setting pSetting)
	{
		// The loop bound is the option count, so buttons needs one entry per option; no match
		// leaves the selection unchanged.
		for (int i = 0; i < pSetting.getOptions().length; ++i)
		{
			if (pSetting.isSelected(i))
			{
				buttons[i].select();
				return;
			}
		}
	}
}
