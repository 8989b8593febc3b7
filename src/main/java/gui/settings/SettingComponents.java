package gui.settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gui.comp.CheckBox;
import gui.comp.ComboBox;
import gui.comp.Radio;
import gui.comp.SearchField;

import lang.Messages;
import text.ToolTipHandler;

import gui.pos.ComponentSpring;
import gui.pos.MMPos;

import javax.swing.ButtonGroup;

/**
 * Creates components that are linked to the settings object.
 *
 * <p>Changing the value in such an element changes the setting automatically.</p>
 */
public final class SettingComponents
	implements SettingConstants
{
	/**
	 * Prevents instantiation.
	 */
	private SettingComponents()
	{
	}

	/**
	 * Creates a component for a boolean setting using its default label.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @return the created check box
	 */
	@NotNull
	public static CheckBox createCheckBox(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos)
	{
		return createCheckBox(pSettings, pKey, pPos, (String)null);
	}

	/**
	 * Creates a component for a boolean setting using a custom label.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @param pLabel the label text, or {@code null} for the default
	 * @return the created check box
	 */
	@NotNull
	public static CheckBox createCheckBox(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos, @Nullable String pLabel)
	{
		Setting setting = pSettings.getSetting(pKey);
		// Throws before any component is built if the key is not a boolean setting.
		setting.checkType(TYPE_BOOLEAN);
		CheckBox checkBox = new CheckBox(pPos, setting.isTrue(), null);
		if (pLabel == null)
		{
			// The default label uses the message key "se." plus the setting key.
			checkBox.setText2(Messages.get("se." + pKey));
		}
		else
		{
			checkBox.setText2(pLabel);
		}
		// User changes go to pSettings here; the opposite direction, a reset, reaches the box
		// through CheckBoxSync.
		checkBox.addItemListener(e -> pSettings.setBoolean(pKey, checkBox.isSelected()));
		setting.addListener(new CheckBoxSync(checkBox));
		return checkBox;
	}

	/**
	 * Creates a text field bound to a setting using the default tooltip.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @return the created search field
	 */
	@NotNull
	public static SearchField createTextField(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos)
	{
		return createTextField(pSettings, pKey, pPos, null);
	}

	/**
	 * Creates a text field bound to a setting using a custom tooltip.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @param pToolTip the tooltip text, or {@code null} for the default
	 * @return the created search field
	 */
	@NotNull
	public static SearchField createTextField(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos, @Nullable String pToolTip)
	{
		final Setting setting = pSettings.getSetting(pKey);
		// Integer and text settings are accepted; for any other type, checkType(TYPE_INTEGER) is
		// called only to throw with a message naming both types.
		if (setting.getType() != TYPE_INTEGER && setting.getType() != TYPE_TEXT)
		{
			setting.checkType(TYPE_INTEGER);
		}
		final SearchField field = new SearchField(pPos);
		if (pToolTip == null)
		{
			// Both branches show the current value; only the tooltip differs.
			field.setText2(setting.getValue());
			field.setTooltip(new ToolTipHandler(Messages.get("se." + pKey)));
		}
		else
		{
			field.setText2(setting.getValue());
			field.setTooltip(new ToolTipHandler(pToolTip));
		}
		// The raw field text is handed to pSettings, for integer settings too.
		field.withListener(e -> pSettings.setValue(setting, field.getText()));
		setting.addListener(new TextFieldSync(field));
		return field;
	}

	/**
	 * Creates radio buttons for a list setting using the default labels.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the first button position
	 * @param pRel the relative position of subsequent buttons
	 * @return the created radio buttons
	 */
	@NotNull
	public static Radio[] createRadioButtons(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos, @NotNull String pRel)
	{
		return createRadioButtons(pSettings, pKey, pPos, pRel, null);
	}

	/**
	 * Creates radio buttons for a list setting using custom labels.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the first button position
	 * @param pRel the relative position of subsequent buttons
	 * @param pLabels the labels for each option, or {@code null} for the defaults
	 * @return the created radio buttons
	 */
	@NotNull
	public static Radio[] createRadioButtons(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos, @NotNull String pRel, @Nullable String[] pLabels)
	{
		final Setting setting = pSettings.getSetting(pKey);
		setting.checkType(TYPE_LIST);
		final String[] options = setting.getOptions();
		// Fails on a missing or empty option list, or when custom labels are not exactly one per
		// option.
		if (options == null || options.length == 0 || pLabels != null && pLabels.length != options.length)
		{
			throw new IllegalArgumentException("too few arguments for setting: " + pKey);
		}
		ButtonGroup group = new ButtonGroup();
		final Radio[] buttons = new Radio[options.length];
		for (int i = 0; i < options.length; ++i)
		{
			// The first button sits at pPos; each later one is placed relative to the previous
			// button using pRel.
			MMPos at = i == 0 ? pPos : ComponentSpring.of(pRel, buttons[i - 1]);
			buttons[i] = new Radio(at, group);
			buttons[i].setSelected(setting.isSelected(i));
			if (pLabels == null)
			{
				buttons[i].setText2(Messages.get("se." + options[i]));
			}
			else
			{
				buttons[i].setText2(pLabels[i]);
			}
			final int index = i;
			// index is a final copy because the lambda cannot capture the loop variable; the
			// option string is read when the listener fires.
			buttons[i].withListener(e -> pSettings.setValue(setting, setting.getOptions()[index]));
		}
		// One RadioGroupSync serves all buttons, which is why buttons is sized to the option
		// count.
		setting.addListener(new RadioGroupSync(buttons));
		return buttons;
	}

	/**
	 * Creates a radio button for an item in a list setting using the default label.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @param pValue the index of the option this button represents
	 * @param pGroup the button group
	 * @return the created radio button
	 */
	@NotNull
	public static Radio createRadioButton(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos, int pValue, @NotNull ButtonGroup pGroup)
	{
		return createRadioButton(pSettings, pKey, pPos, pValue, pGroup, null);
	}

	/**
	 * Creates a radio button for an item in a list setting using a custom label.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @param pValue the index of the option this button represents
	 * @param pGroup the button group
	 * @param pLabel the label text, or {@code null} for the default
	 * @return the created radio button
	 */
	@NotNull
	public static Radio createRadioButton(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos, int pValue, @NotNull ButtonGroup pGroup, @Nullable String pLabel)
	{
		final Setting setting = pSettings.getSetting(pKey);
		setting.checkType(TYPE_LIST);
		final String[] options = setting.getOptions();
		// pValue must be below the option count, so a too large index throws before any button is
		// made.
		if (options.length <= pValue)
		{
			throw new IllegalArgumentException("too few arguments for setting: " + pKey + ", " + pValue);
		}
		final Radio button = new Radio(pPos, pGroup);
		button.setSelected(setting.isSelected(pValue));
		if (pLabel == null)
		{
			button.setText2(Messages.get("se." + options[pValue]));
		}
		else
		{
			button.setText2(pLabel);
		}
		button.withListener(e -> pSettings.setValue(setting, setting.getOptions()[pValue]));
		// Each button gets its own RadioButtonSync, so a reset notifies one listener per button.
		setting.addListener(new RadioButtonSync(pValue, button));
		return button;
	}

	/**
	 * Creates a combo box for a list setting using the default labels.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @return the created combo box
	 */
	@NotNull
	public static ComboBox createComboBox(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos)
	{
		return createComboBox(pSettings, pKey, pPos, (String[])null);
	}

	/**
	 * Creates a combo box for a list setting using custom labels.
	 *
	 * @param pSettings the settings container
	 * @param pKey the setting key
	 * @param pPos the component position
	 * @param pLabels the labels for each option, or {@code null} for the defaults
	 * @return the created combo box
	 */
	@NotNull
	public static ComboBox createComboBox(@NotNull MSettings pSettings, @NotNull String pKey, @NotNull MMPos pPos, @Nullable String[] pLabels)
	{
		final Setting setting = pSettings.getSetting(pKey);
		setting.checkType(TYPE_LIST);
		// Custom labels must be one per option, in option order.
		if (pLabels != null && pLabels.length != setting.getOptions().length)
		{
			throw new IllegalArgumentException("too few arguments for setting: " + pKey);
		}
		String[] items = pLabels;
		if (items == null)
		{
			items = new String[setting.getOptions().length];
			for (int i = 0; i < items.length; ++i)
			{
				items[i] = Messages.get("se." + setting.getOptions()[i]);
			}
		}
		ComboBox comboBox = new ComboBox(pPos).setItems(items);
		// getSelectedIndex gives -1 when the value matches no option, and that is passed on as is.
		comboBox.setSelectedIndex(setting.getSelectedIndex());
		comboBox.withListener(e ->
		{
			// The selected index maps back to the option at the same position, which relies on
			// items and options sharing one order.
			pSettings.setValue(setting, setting.getOptions()[comboBox.getSelectedIndex()]);
		});
		setting.addListener(new ComboBoxSync(comboBox));
		return comboBox;
	}
}
