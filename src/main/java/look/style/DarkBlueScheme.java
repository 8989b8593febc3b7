/*
 * Defines a color theme that inherits its colors from DarkVaderScheme and replaces only the name,
 * the border color and the selection color with blue-gray values. Most overrides just return the
 * parent's result, so on their own they change nothing. Several parent getters get their value by
 * calling another getter rather than reading a field. Java's dynamic dispatch routes those calls
 * into the overrides here, so the new border color also reaches getPanel, getPanelColor and
 * getBorderTone.
 */
package look.style;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

/**
 * Extends the dark gray scheme. Any getter not overridden, such as getHighlightColor, keeps the
 * parent's value, so that one still returns (25, 25, 25) in this scheme.
 */
public class DarkBlueScheme extends DarkVaderScheme {

    @Override
    public @NotNull String getName() {
        return "DarkBlue";
    }

    @Override
    public Color getPanelBackground() {
        // Passes through to the parent, which answers with its orange accent (255, 100, 0).
        // Nothing blue-specific applies to the panel background.
        return super.getPanelBackground();
    }

    @Override
    public @NotNull Color getBorderColor() {
        // Returns the static background field (23, 33, 43) instead of the parent's (25, 25, 25).
        // The inherited getPanel calls getBorderColor, and getPanelColor calls getPanel, so in
        // this scheme both also yield (23, 33, 43).
        return background;
    }

    @Override
    public Color getButtonBackground() {
        return super.getButtonBackground();
    }

    @Override
    public Color getButtonForeground() {
        return super.getButtonForeground();
    }

    @Override
    public @NotNull Color getSelectionColor() {
        // Uses spoilerBackground (35, 46, 60), a shared static instance. Each call therefore
        // returns the same Color object, unlike the parent, which builds a fresh (17, 17, 17) on
        // every call.
        return spoilerBackground;
    }

    @Override
    public Color getTextForeground() {
        return super.getTextForeground();
    }

    @Override
    public Color getTextBackground() {
        return super.getTextBackground();
    }

    @Override
    public Color getDisabledColor() {
        // Delegates unchanged. The parent's getDisabledText calls getDisabledColor, so a different
        // value returned here would also become the disabled text color.
        return super.getDisabledColor();
    }

    @Override
    public Color getHoverBackground() {
        return super.getHoverBackground();
    }

    @Override
    public Color getPressedBackground() {
        return super.getPressedBackground();
    }

    @Override
    public Color getHighlightHover() {
        return super.getHighlightHover();
    }

    @Override
    public Color getMutedText() {
        return super.getMutedText();
    }

    @Override
    public Color getDisabledText() {
        return super.getDisabledText();
    }

    @Override
    public Color getMutedBorder() {
        return super.getMutedBorder();
    }

    @Override
    public Color getAccentOrange() {
        return super.getAccentOrange();
    }

    @Override
    public Color getMutedHover() {
        return super.getMutedHover();
    }

    @Override
    public Color getHoverHighlight() {
        return super.getHoverHighlight();
    }

    @Override
    public Color getMutedLine() {
        return super.getMutedLine();
    }

    @Override
    public Color getPanelColor() {
        // The parent returns getPanel(), and getPanel returns getBorderColor(). Dispatch lands on
        // this class's getBorderColor, so despite the plain super call the result is (23, 33, 43).
        return super.getPanelColor();
    }

    @Override
    public Color getTableBackground() {
        return super.getTableBackground();
    }

    @Override
    public Color getTableHover() {
        return super.getTableHover();
    }

    @Override
    public Color getLabelText() {
        return super.getLabelText();
    }

    @Override
    public Color getPlaceholderText() {
        return super.getPlaceholderText();
    }

    @Override
    public Color getError() {
        return super.getError();
    }

    @Override
    public Color getSelection() {
        return super.getSelection();
    }

    @Override
    public Color getAccentHover() {
        return super.getAccentHover();
    }

    @Override
    public Color getDarkPanel() {
        return super.getDarkPanel();
    }

    @Override
    public Color getSecondaryLine() {
        return super.getSecondaryLine();
    }

    @Override
    public Color getSecondaryBorder() {
        return super.getSecondaryBorder();
    }

    @Override
    public Color getPanel() {
        return super.getPanel();
    }

    @Override
    public Color getLightHover() {
        return super.getLightHover();
    }

    @Override
    public Color getMidBackground() {
        return super.getMidBackground();
    }

    @Override
    public Color getLightText() {
        return super.getLightText();
    }

    @Override
    public Color getLightBackground() {
        return super.getLightBackground();
    }

    @Override
    public Color getDarkText() {
        return super.getDarkText();
    }

    @Override
    public Color getBlackText() {
        return super.getBlackText();
    }

    @Override
    public Color getBrightText() {
        return super.getBrightText();
    }

    @Override
    public Color getFieldBorder() {
        return super.getFieldBorder();
    }

    @Override
    public Color getDimText() {
        return super.getDimText();
    }

    @Override
    public Color getHoverBorder() {
        return super.getHoverBorder();
    }

    @Override
    public Color getLightTextAlt() {
        return super.getLightTextAlt();
    }

    @Override
    public Color getDarkHover() {
        return super.getDarkHover();
    }

    @Override
    public Color getBrightest() {
        return super.getBrightest();
    }

    @Override
    public Color getMidHover() {
        return super.getMidHover();
    }

    @Override
    public Color getFieldBackground() {
        return super.getFieldBackground();
    }

    @Override
    public Color getFieldHighlight() {
        return super.getFieldHighlight();
    }

    /**
     * Blue palette as RGB triples, created once when the class loads and shared by every instance.
     * getBorderColor reads background and getSelectionColor reads spoilerBackground.
     */
    private static final Color darkestBlue = new Color(12, 17, 22);
    private static final Color background = new Color(23, 33, 43);
    private static final Color darkBlue = new Color(29, 42, 59);
    private static final Color spoilerBackground = new Color(35, 46, 60);
    private static final Color slateBlue = new Color(62, 84, 106);
    private static final Color deepBlue = new Color(24, 86, 128);
    private static final Color mediumBlue = new Color(39, 104, 153);
    private static final Color grayBlue = new Color(108, 120, 131);
    private static final Color lightBlue = new Color(107, 191, 255);
    private static final Color lightGray = new Color(220, 220, 220);
}
