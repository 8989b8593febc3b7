package look.style;

import java.awt.Color;

import gui.style.ColorTheme;
import org.jetbrains.annotations.NotNull;

public class LightSaberScheme extends ColorTheme {
    @Override
    public @NotNull String getName() {
        return "LightSaber";
    }

    @Override
    public @NotNull Color getPanelBackground() {
        return new Color(255, 100, 0);
    }

    @Override
    public @NotNull Color getBorderColor() {
        return new Color(249, 249, 249);
    }

    @Override
    public @NotNull Color getButtonBackground() {
        return new Color(0, 0, 0, 100);
    }

    @Override
    public @NotNull Color getButtonForeground() {
        return new Color(0, 0, 0, 175);
    }

    @Override
    public @NotNull Color getSelectionColor() {
        return new Color(230, 230, 230);
    }

    @Override
    public @NotNull Color colorSplitDivider() {
        return getBorderColor();
    }

    @Override
    public @NotNull Color getTextForeground() {
        return new Color(55, 55, 55);
    }

    @Override
    public @NotNull Color getTextBackground() {
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color getDisabledColor() {
        return new Color(160, 160, 160);
    }

    @Override
    public @NotNull Color hoverBackground() {
        return new Color(190, 190, 190);
    }

    @Override
    public @NotNull Color selectedBackground() {
        return new Color(215, 215, 215);
    }

    @Override
    public @NotNull Color pressedBackground() {
        return new Color(180, 180, 180);
    }

    @Override
    public @NotNull Color colorComboForeground() {
        return new Color(60, 60, 60);
    }

    @Override
    public @NotNull Color colorComboBackground() {
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color colorComboSelectForeground() {
        return colorComboForeground();
    }

    @Override
    public @NotNull Color colorComboSelectBackground() {
        return getPanelBackground();
    }

    @Override
    public @NotNull Color colorComboForegroundDisabled() {
        return colorComboForeground();
    }

    @Override
    public @NotNull Color colorComboBackgroundDisabled() {
        return new Color(180, 180, 180);
    }

    @Override
    public @NotNull Color colorEditorText() {
        return colorInput();
    }

    @Override
    public Color colorEditorLink() {
        return colorTextDefault();
    }

    @Override
    public @NotNull Color colorLabelText() {
        return new Color(60, 60, 60);
    }

    @Override
    public @NotNull Color colorDescription() {
        return new Color(85, 85, 85);
    }

    @Override
    public @NotNull Color colorTableGrid() {
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color colorTableSelection() {
        return new Color(150, 150, 150);
    }

    @Override
    public @NotNull Color colorError() {
        return new Color(140, 0, 0);
    }

    @Override
    public Color colorSwitchFocusOff() {
        return Color.YELLOW;
    }

    @Override
    public Color colorSwitchFocusOn() {
        return Color.YELLOW;
    }

    @Override
    public Color colorCheckFocusOff() {
        return Color.YELLOW;
    }

    @Override
    public Color colorCheckFocusOn() {
        return Color.YELLOW;
    }

    @Override
    public @NotNull Color colorInput() {
        return new Color(50, 50, 50);
    }

    @Override
    public @NotNull Color colorProgressForeground() {
        return getPanelBackground();
    }

    @Override
    public @NotNull Color colorProgressBackground() {
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color colorRadioText() {
        return colorInput();
    }

    @Override
    public @NotNull Color colorSwitcherText() {
        return colorInput();
    }

    @Override
    public Color colorToggleResultOn() {
        return Color.YELLOW;
    }

    @Override
    public Color colorToggleResultOff() {
        return Color.YELLOW;
    }

    @Override
    public Color colorToolTipFocus() {
        return Color.YELLOW;
    }

    @Override
    public Color colorTitleFocus() {
        return Color.YELLOW;
    }

    @Override
    public Color colorBorderFocus() {
        return Color.YELLOW;
    }

    @Override
    public Color colorTextDefault() {
        return Color.YELLOW;
    }

    @Override
    public @NotNull Color colorTextHighlight() {
        return getPanelBackground();
    }

    @Override
    public Color colorTextDisabled() {
        return Color.BLACK;
    }

    @Override
    public @NotNull Color colorTextSelectionBackground() {
        return getPanelBackground();
    }

    @Override
    public @NotNull Color colorTableForeground() {
        return new Color(55, 55, 55);
    }

    @Override
    public @NotNull Color colorTableHeader() {
        return new Color(189, 189, 189);
    }

    @Override
    public Color colorBlackBorder() {
        return Color.BLACK;
    }

    @Override
    public @NotNull Color colorShadow() {
        return new Color(45, 45, 45);
    }

    @Override
    public @NotNull Color colorWhite() {
        return new Color(255, 255, 255);
    }

    @Override
    public @NotNull Color colorGrid() {
        return new Color(120, 120, 120);
    }

    @Override
    public Color colorIconWhite() {
        return Color.WHITE;
    }

    @Override
    public Color colorSwitchWhiteOn() {
        return Color.WHITE;
    }

    @Override
    public Color colorSwitchWhiteOff() {
        return Color.WHITE;
    }

    @Override
    public Color colorCheckWhiteOn() {
        return Color.WHITE;
    }

    @Override
    public Color colorCheckWhiteOff() {
        return Color.WHITE;
    }

    @Override
    public @NotNull Color colorHintForeground() {
        return getBorderColor();
    }

    @Override
    public @NotNull Color colorHintBackground() {
        return new Color(255, 200, 0);
    }
}
