package gui.settings;

/**
 * Class used for setting listeners that allows GUI elements to be linked to the setting.
 */
public class SettingListener
{
	/**
	 * Override this method to react before a setting is changed.
	 *
	 * @param pSetting the setting that will be changed
	 */
	public void beforeChange(Setting pSetting)
	{

	}

	/**
	 * Override this method to react when a setting is set.
	 *
	 * @param pSetting the setting that was set
	 */
	public void onChange(Setting pSetting)
	{

	}

	/**
	 * Override this method to react after a setting has changed its value.
	 *
	 * @param pSetting the setting that changed
	 */
	public void afterChange(Setting pSetting)
	{

	}

	/**
	 * Update the graphical representation of the given item after it was reset to its default value.
	 *
	 * @param pSetting the item that was reset
	 */
	public void onReset(Setting pSetting)
	{

	}
}
