/*
 * Supplies a dark gray color theme with an orange accent by overriding the color getters of
 * ColorTheme. Each getter returns one of three things: a shared static color declared at the
 * bottom, a newly built Color, or the result of another getter on this object. The
 * getter-to-getter calls go through virtual dispatch. A subclass that overrides getBorderColor,
 * getMutedText, getDisabledColor, getHighlightHover, getPanel or getLightBackground therefore also
 * changes the getters derived from them.
 */
package look.style;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

import gui.style.ColorTheme;

public class DarkVaderScheme extends ColorTheme {
    @Override
    public @NotNull String getName() {
        return "DarkVader";
    }

    @Override
    public Color getPanelBackground() {
        // The panel background is the same orange (255, 100, 0) as getAccentOrange and
        // getAccentHover. All three read the one static field.
        return orange;
    }

    @Override
    public @NotNull Color getBorderColor() {
        return darkestBackground;
    }

    @Override
    public Color getButtonBackground() {
        // White with alpha 100 of 255, about 39 percent opaque, so the button color mixes with
        // whatever is painted beneath it. A new Color is made on each call.
        return new Color(255, 255, 255, 100);
    }

    @Override
    public Color getButtonForeground() {
        // White with alpha 175 of 255, about 69 percent opaque, so button text is stronger than
        // the button background built the same way.
        return new Color(255, 255, 255, 175);
    }

    @Override
    public @NotNull Color getSelectionColor() {
        return new Color(17, 17, 17);
    }

    @Override
    public @NotNull Color getHighlightColor() {
        return darkestBackground;
    }

    @Override
    public Color getTextForeground() {
        return mutedText;
    }

    @Override
    public Color getTextBackground() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getDisabledColor() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getHoverBackground() {
        return new Color(65, 65, 65);
    }

    @Override
    public Color getPressedBackground() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getHighlightHover() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getMutedText() {
        return mutedText;
    }

    @Override
    public Color getDisabledText() {
        // Derives from getDisabledColor through an overridable call, so both resolve to (55, 55,
        // 55) here. A subclass that overrides only getDisabledColor moves both.
        return getDisabledColor();
    }

    @Override
    public Color getMutedBorder() {
        return getMutedText();
    }

    @Override
    public Color getAccentOrange() {
        return orange;
    }

    @Override
    public Color getMutedHover() {
        return getMutedText();
    }

    @Override
    public Color getHoverHighlight() {
        return getHighlightHover();
    }

    @Override
    public Color getMutedLine() {
        return mutedText;
    }

    /**
     * Takes two hops: getPanel returns getBorderColor. This yields darkestBackground (25, 25, 25)
     * unless a subclass overrides one of those steps.
     */
    @Override
    public Color getPanelColor() {
        return getPanel();
    }

    @Override
    public Color getTableBackground() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getTableHover() {
        return new Color(60, 60, 60);
    }

    @Override
    public Color getLabelText() {
        return new Color(185, 185, 185);
    }

    @Override
    public Color getPlaceholderText() {
        return new Color(135, 135, 135);
    }

    @Override
    public Color getError() {
        return darkRed;
    }

    @Override
    public @NotNull Color getHighlightColorAlt() {
        return mutedText;
    }

    @Override
    public @NotNull Color getDarkTextColor() {
        return darkText;
    }

    @Override
    public @NotNull Color getDarkGray() {
        return darkGray;
    }

    @Override
    public @NotNull Color getBorderTone() {
        return getBorderColor();
    }

    @Override
    public Color getSelection() {
        return mutedText;
    }

    @Override
    public Color getAccentHover() {
        return orange;
    }

    @Override
    public Color getDarkPanel() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getSecondaryLine() {
        return mutedText;
    }

    @Override
    public Color getSecondaryBorder() {
        return mutedText;
    }

    @Override
    public @NotNull Color getPaleText() {
        return new Color(200, 200, 200);
    }

    /**
     * Reads through getLightBackground, while getFieldBackground reads the field directly. Both
     * give (235, 235, 235) here, but only this one follows a subclass override of
     * getLightBackground.
     */
    @Override
    public Color getPaleBackground() {
        return getLightBackground();
    }

    @Override
    public @NotNull Color getDeepBackground() {
        return new Color(45, 45, 45);
    }

    @Override
    public @NotNull Color getShadedBackground() {
        return new Color(60, 60, 60);
    }

    @Override
    public @NotNull Color getRaisedBackground() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getPanel() {
        return getBorderColor();
    }

    @Override
    public Color getLightHover() {
        return new Color(85, 85, 85);
    }

    @Override
    public Color getMidBackground() {
        return new Color(45, 45, 45);
    }

    @Override
    public Color getLightText() {
        return new Color(155, 155, 155);
    }

    @Override
    public Color getLightBackground() {
        return lightBackground;
    }

    @Override
    public Color getDarkText() {
        return darkText;
    }

    @Override
    public Color getBlackText() {
        // Returns the shared Color.BLACK constant rather than a new instance.
        return Color.BLACK;
    }

    @Override
    public Color getBrightText() {
        return new Color(200, 200, 200);
    }

    @Override
    public Color getFieldBorder() {
        return new Color(45, 45, 45);
    }

    @Override
    public Color getDimText() {
        return new Color(120, 120, 120);
    }

    @Override
    public Color getHoverBorder() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getLightTextAlt() {
        return new Color(200, 200, 200);
    }

    @Override
    public Color getDarkHover() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getBrightest() {
        return new Color(220, 220, 220);
    }

    @Override
    public Color getMidHover() {
        return new Color(80, 80, 80);
    }

    @Override
    public Color getFieldBackground() {
        return lightBackground;
    }

    @Override
    public Color getFieldHighlight() {
        return amber;
    }

    /**
     * Shared palette: grays from near-black (25, 25, 25) to (235, 235, 235), then three warm
     * accents. mutedText backs the text, selection and several line and border getters, so editing
     * it recolors all of them at once.
     */
    private static final Color mutedText = new Color(185, 185, 185);
    private static final Color lightBackground = new Color(235, 235, 235);
    private static final Color darkText = new Color(66, 66, 66);
    private static final Color darkestBackground = new Color(25, 25, 25);
    private static final Color darkGray = new Color(55, 55, 55);

    private static final Color orange = new Color(255, 100, 0);
    private static final Color darkRed = new Color(140, 0, 0);
    private static final Color amber = new Color(255, 150, 0);
}
