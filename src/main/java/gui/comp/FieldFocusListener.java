package gui.comp;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.theme.ThemeManager;

/**
 * listener for the field
 */
class FieldFocusListener implements FocusListener {
    /**
     * the field
     */
    final SearchField owner;

    /**
     * creates a listener
     *
     * @param pField the field
     */
    FieldFocusListener(SearchField pField) {
        owner = pField;
    }

    /**
     * focus gained, update style, save text
     *
     * @param pEvent the ev
     */
    @Override
    public void focusGained(FocusEvent pEvent) {
        // While styleLocked is set, focus changes leave text, colors, font and border untouched,
        // on both gain and loss.
        if (!owner.styleLocked) {
            // Saved before any clearing, so the Escape listener can revert to what was shown
            // before this focus.
            owner.savedText = owner.getText();
            // Placeholder text (or any text when clearOnFocus is set) is removed, so typing does
            // not append to it.
            if (owner.clearOnFocus || owner.getText().equals(owner.placeholder)) {
                owner.setText("");
                owner.setForeground(ThemeManager.getToolbarColor());
                owner.setFont(ThemeManager.getItalicFont());
            }
            owner.setBackground(ThemeManager.getScrollbarColor());
            owner.setBorder(ThemeManager.getFocusBorder());
        }
    }

    /**
     * focus lost, maybe restore text
     *
     * @param pEvent the ev
     */
    @Override
    public void focusLost(FocusEvent pEvent) {
        if (!owner.styleLocked) {
            // Only an empty field gets the placeholder back; typed text stays.
            if (owner.getText().isEmpty()) {
                owner.setText(owner.placeholder);
                owner.setForeground(ThemeManager.getTooltipColor());
                owner.setFont(ThemeManager.getSmallFont());
            }
            owner.setBackground(ThemeManager.getTooltipTextColor());
            owner.setBorder(ThemeManager.getDefaultBorder());
        }
    }
}
