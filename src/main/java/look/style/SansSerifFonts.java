/*
 * Supplies the UI fonts through the inherited plain helper, passing a point size and, for a few
 * fonts, a style. Sizes range from 13 for tooltips to 17 for bold labels and titles.
 */
package look.style;

import java.awt.Font;

import org.jetbrains.annotations.NotNull;

import gui.style.FontFactory;

public class SansSerifFonts extends FontFactory {

    @Override
    public @NotNull String getName() {
        return "SansSerif";
    }

    @Override
    public @NotNull Font getLabelFont() {
        // Label and title fonts share 17 bold, the largest size here.
        return plain(17, Font.BOLD);
    }

    @Override
    public @NotNull Font getTitleFont() {
        return plain(15);
    }

    @Override
    public @NotNull Font getMenuFont() {
        return plain(15);
    }

    @Override
    public @NotNull Font getFieldFont() {
        return plain(16);
    }

    @Override
    public @NotNull Font getEditorFont() {
        return plain(16, Font.ITALIC);
    }

    @Override
    public @NotNull Font getRadioFont() {
        return plain(15);
    }

    @Override
    public @NotNull Font getSwitcherFont() {
        return plain(15);
    }

    @Override
    public @NotNull Font getTableHeaderFont() {
        // Table headers reuse the label font, 17 bold, so changing getLabelFont also changes table
        // headers.
        return getLabelFont();
    }

    @Override
    public @NotNull Font getTableTextFont() {
        // Table text follows getFontText, size 15, through an overridable call.
        return getFontText();
    }

    @Override
    public @NotNull Font getFontText() {
        return plain(15);
    }

    @Override
    public @NotNull Font getFontTitle() {
        return plain(17, Font.BOLD);
    }

    @Override
    public @NotNull Font getMenuFont2() {
        return plain(15);
    }

    @Override
    public @NotNull Font getToolTipFont() {
        return plain(13);
    }
}
