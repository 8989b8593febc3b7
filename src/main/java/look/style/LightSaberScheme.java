/*
 * Supplies the colors of the theme named LightSaber: an orange panel color over mostly gray tones,
 * with some roles returning the shared yellow, black or white constants. Getters that build a
 * Color return a fresh instance on every call, so callers can't compare them by identity. Several
 * roles delegate to another getter and so always match it, which lets one edit change a group of
 * roles together.
 */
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
        // This orange panel color is reused by the accent orange, accent hover, light hover and
        // light text roles.
        return new Color(255, 100, 0);
    }

    @Override
    public @NotNull Color getBorderColor() {
        return new Color(249, 249, 249);
    }

    @Override
    public @NotNull Color getButtonBackground() {
        // Alpha 100 of 255 makes this black about 39% opaque, so the panel behind tints the
        // button.
        return new Color(0, 0, 0, 100);
    }

    @Override
    public @NotNull Color getButtonForeground() {
        // Alpha 175 gives about 69% opacity, darker than the button background.
        return new Color(0, 0, 0, 175);
    }

    @Override
    public @NotNull Color getSelectionColor() {
        return new Color(230, 230, 230);
    }

    @Override
    public @NotNull Color getHighlightColor() {
        // Follows the border color, so both change together.
        return getBorderColor();
    }

    @Override
    public @NotNull Color getTextForeground() {
        return new Color(55, 55, 55);
    }

    @Override
    public @NotNull Color getTextBackground() {
        // Text background, disabled text, label text and dark panel all use gray 200, but each
        // builds its own instance.
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color getDisabledColor() {
        return new Color(160, 160, 160);
    }

    @Override
    public @NotNull Color getHoverBackground() {
        return new Color(190, 190, 190);
    }

    @Override
    public @NotNull Color getPressedBackground() {
        return new Color(215, 215, 215);
    }

    @Override
    public @NotNull Color getHighlightHover() {
        return new Color(180, 180, 180);
    }

    @Override
    public @NotNull Color getMutedText() {
        return new Color(60, 60, 60);
    }

    @Override
    public @NotNull Color getDisabledText() {
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color getMutedBorder() {
        // Muted border and muted hover both reuse the muted text gray (60, 60, 60).
        return getMutedText();
    }

    @Override
    public @NotNull Color getAccentOrange() {
        return getPanelBackground();
    }

    @Override
    public @NotNull Color getMutedHover() {
        return getMutedText();
    }

    @Override
    public @NotNull Color getHoverHighlight() {
        return new Color(180, 180, 180);
    }

    @Override
    public @NotNull Color getMutedLine() {
        // Muted line, secondary line and secondary border all take the selection gray (50, 50, 50)
        // from getSelection.
        return getSelection();
    }

    @Override
    public Color getPanelColor() {
        // Goes through getPanel, which returns yellow.
        return getPanel();
    }

    @Override
    public @NotNull Color getTableBackground() {
        // Table background equals the muted text gray but is a separate value, so it does not
        // follow changes to that getter.
        return new Color(60, 60, 60);
    }

    @Override
    public @NotNull Color getTableHover() {
        return new Color(85, 85, 85);
    }

    @Override
    public @NotNull Color getLabelText() {
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color getPlaceholderText() {
        return new Color(150, 150, 150);
    }

    @Override
    public @NotNull Color getError() {
        return new Color(140, 0, 0);
    }

    @Override
    public Color getHighlightColorAlt() {
        // Yellow serves this and several other roles here, each returning the shared Color.YELLOW
        // constant.
        return Color.YELLOW;
    }

    @Override
    public Color getDarkTextColor() {
        return Color.YELLOW;
    }

    @Override
    public Color getDarkGray() {
        return Color.YELLOW;
    }

    @Override
    public Color getBorderTone() {
        return Color.YELLOW;
    }

    @Override
    public @NotNull Color getSelection() {
        return new Color(50, 50, 50);
    }

    @Override
    public @NotNull Color getAccentHover() {
        return getPanelBackground();
    }

    @Override
    public @NotNull Color getDarkPanel() {
        return new Color(200, 200, 200);
    }

    @Override
    public @NotNull Color getSecondaryLine() {
        return getSelection();
    }

    @Override
    public @NotNull Color getSecondaryBorder() {
        return getSelection();
    }

    @Override
    public Color getPaleText() {
        return Color.YELLOW;
    }

    @Override
    public Color getPaleBackground() {
        return Color.YELLOW;
    }

    @Override
    public Color getDeepBackground() {
        return Color.YELLOW;
    }

    @Override
    public Color getShadedBackground() {
        return Color.YELLOW;
    }

    @Override
    public Color getRaisedBackground() {
        return Color.YELLOW;
    }

    @Override
    public Color getPanel() {
        return Color.YELLOW;
    }

    @Override
    public @NotNull Color getLightHover() {
        return getPanelBackground();
    }

    /**
     * Black comes from the shared Color constant rather than a new instance.
     */
    @Override
    public Color getMidBackground() {
        return Color.BLACK;
    }

    @Override
    public @NotNull Color getLightText() {
        return getPanelBackground();
    }

    @Override
    public @NotNull Color getLightBackground() {
        return new Color(55, 55, 55);
    }

    @Override
    public @NotNull Color getDarkText() {
        return new Color(189, 189, 189);
    }

    @Override
    public Color getBlackText() {
        return Color.BLACK;
    }

    @Override
    public @NotNull Color getBrightText() {
        return new Color(45, 45, 45);
    }

    @Override
    public @NotNull Color getFieldBorder() {
        return new Color(255, 255, 255);
    }

    @Override
    public @NotNull Color getDimText() {
        return new Color(120, 120, 120);
    }

    @Override
    public Color getHoverBorder() {
        return Color.WHITE;
    }

    @Override
    public Color getLightTextAlt() {
        return Color.WHITE;
    }

    @Override
    public Color getDarkHover() {
        return Color.WHITE;
    }

    @Override
    public Color getBrightest() {
        return Color.WHITE;
    }

    @Override
    public Color getMidHover() {
        return Color.WHITE;
    }

    @Override
    public @NotNull Color getFieldBackground() {
        // Field background follows the border color (249, 249, 249) rather than having its own
        // value.
        return getBorderColor();
    }

    @Override
    public @NotNull Color getFieldHighlight() {
        return new Color(255, 200, 0);
    }
}
