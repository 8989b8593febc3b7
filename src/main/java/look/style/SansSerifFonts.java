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
        final Font fontTitle = plain(17, Font.BOLD);
        return fontTitle;
    }

    @Override
    public @NotNull Font getTitleFont() {
        final Font fontButton = plain(15);
        return fontButton;
    }

    @Override
    public @NotNull Font getMenuFont() {
        final Font mutedFont = plain(15);
        return mutedFont;
    }

    @Override
    public @NotNull Font getFieldFont() {
        final Font fontInput = plain(16);
        return fontInput;
    }

    @Override
    public @NotNull Font getEditorFont() {
        final Font monospacedFont = plain(16, Font.ITALIC);
        return monospacedFont;
    }

    @Override
    public @NotNull Font getRadioFont() {
        final Font fontRadio = plain(15);
        return fontRadio;
    }

    @Override
    public @NotNull Font getSwitcherFont() {
        final Font fontSwitcher = plain(15);
        return fontSwitcher;
    }

    @Override
    public @NotNull Font getTableHeaderFont() {
        final Font fontTableHeader = getLabelFont();
        return fontTableHeader;
    }

    @Override
    public @NotNull Font getTableTextFont() {
        final Font fontTableText = getFontText();
        return fontTableText;
    }

    @Override
    public @NotNull Font getFontText() {
        final Font fontText = plain(15);
        return fontText;
    }

    @Override
    public @NotNull Font getFontTitle() {
        final Font fontTitle = plain(17, Font.BOLD);
        return fontTitle;
    }

    @Override
    public @NotNull Font getMenuFont2() {
        final Font fontMenu = plain(15);
        return fontMenu;
    }

    @Override
    public @NotNull Font getToolTipFont() {
        final Font fontToolTip = plain(13);
        return fontToolTip;
    }
}
