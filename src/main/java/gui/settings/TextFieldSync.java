package gui.settings;

import org.jetbrains.annotations.NotNull;

import gui.comp.SearchField;

/**
 * Keeps a text field synchronized with a setting.
 */
final class TextFieldSync
	extends SettingListener
{
	/** Synchronized field. */
	final SearchField textField;

	/**
	 * Creates a listener for the given edit field.
	 *
	 * @param pSearchField the field to synchronize
	 */
	TextFieldSync(SearchField pSearchField)
	{
		textField = pSearchField;
	}

	/**
	 * Updates the field text.
	 */
	@Override
	public void onReset(@NotNull Setting pSetting)
	{
		// Runs only when a reset changed the value, replacing any text typed into the field with
		// the default.
		textField.setText2(pSetting.getValue());
	}
}
