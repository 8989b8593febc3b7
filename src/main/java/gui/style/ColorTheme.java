package gui.style;

import org.jetbrains.annotations.NotNull;

import java.awt.Color;

/**
 * A color scheme for the UI. Provides all colors used for components and
 * backgrounds.
 */
public abstract class ColorTheme {

    /**
     * Human-readable name of this theme.
     *
     * @return the theme name
     */
    @NotNull
    public abstract String getName();

    /**
     * Main panel background color.
     *
     * @return the panel background color
     */
    public abstract Color getPanelBackground();

    /**
     * Border colors used around panels and components.
     *
     * @return the border color
     */
    @NotNull
    public abstract Color getBorderColor();

    /**
     * Button background color.
     *
     * @return the button background color
     */
    public abstract Color getButtonBackground();

    /**
     * Button text color.
     *
     * @return the button foreground color
     */
    public abstract Color getButtonForeground();

    /**
     * Selection highlighting color.
     *
     * @return the selection color
     */
    @NotNull
    public abstract Color getSelectionColor();

    /**
     * Accent/highlight color for active elements.
     *
     * @return the highlight color
     */
    @NotNull
    public abstract Color getHighlightColor();

    /**
     * Text foreground color.
     *
     * @return the text foreground color
     */
    public abstract Color getTextForeground();

    /**
     * Text background color.
     *
     * @return the text background color
     */
    public abstract Color getTextBackground();

    /**
     * Color used for disabled elements.
     *
     * @return the disabled color
     */
    public abstract Color getDisabledColor();

    /**
     * Hover background color.
     *
     * @return the hover background color
     */
    public abstract Color getHoverBackground();

    /**
     * Pressed background color.
     *
     * @return the pressed background color
     */
    public abstract Color getPressedBackground();

    /**
     * Highlight hover color.
     *
     * @return the highlight hover color
     */
    public abstract Color getHighlightHover();

    /**
     * Muted text color.
     *
     * @return the muted text color
     */
    public abstract Color getMutedText();

    /**
     * Disabled text color.
     *
     * @return the disabled text color
     */
    public abstract Color getDisabledText();

    /**
     * Muted border color.
     *
     * @return the muted border color
     */
    public abstract Color getMutedBorder();

    /**
     * Accent orange color.
     *
     * @return the accent orange color
     */
    public abstract Color getAccentOrange();

    /**
     * Muted hover color.
     *
     * @return the muted hover color
     */
    public abstract Color getMutedHover();

    /**
     * Hover highlight color.
     *
     * @return the hover highlight color
     */
    public abstract Color getHoverHighlight();

    /**
     * Muted line color.
     *
     * @return the muted line color
     */
    public abstract Color getMutedLine();

    /**
     * Panel color.
     *
     * @return the panel color
     */
    public abstract Color getPanelColor();

    /**
     * Table background color.
     *
     * @return the table background color
     */
    public abstract Color getTableBackground();

    /**
     * Table hover color.
     *
     * @return the table hover color
     */
    public abstract Color getTableHover();

    /**
     * Label text color.
     *
     * @return the label text color
     */
    public abstract Color getLabelText();

    /**
     * Placeholder text color.
     *
     * @return the placeholder text color
     */
    public abstract Color getPlaceholderText();

    /**
     * Error color.
     *
     * @return the error color
     */
    public abstract Color getError();

    /**
     * Highlight color alt color.
     *
     * @return the highlight color alt color
     */
    public abstract Color getHighlightColorAlt();

    /**
     * Dark text color.
     *
     * @return the dark text color
     */
    public abstract Color getDarkTextColor();

    /**
     * Dark gray color.
     *
     * @return the dark gray color
     */
    public abstract Color getDarkGray();

    /**
     * Border tone color.
     *
     * @return the border tone color
     */
    public abstract Color getBorderTone();

    /**
     * Selection color.
     *
     * @return the selection color
     */
    public abstract Color getSelection();

    /**
     * Accent hover color.
     *
     * @return the accent hover color
     */
    public abstract Color getAccentHover();

    /**
     * Dark panel color.
     *
     * @return the dark panel color
     */
    public abstract Color getDarkPanel();

    /**
     * Secondary line color.
     *
     * @return the secondary line color
     */
    public abstract Color getSecondaryLine();

    /**
     * Secondary border color.
     *
     * @return the secondary border color
     */
    public abstract Color getSecondaryBorder();

    /**
     * Pale text color.
     *
     * @return the pale text color
     */
    public abstract Color getPaleText();

    /**
     * Pale background color.
     *
     * @return the pale background color
     */
    public abstract Color getPaleBackground();

    /**
     * Deep background color.
     *
     * @return the deep background color
     */
    public abstract Color getDeepBackground();

    /**
     * Shaded background color.
     *
     * @return the shaded background color
     */
    public abstract Color getShadedBackground();

    /**
     * Raised background color.
     *
     * @return the raised background color
     */
    public abstract Color getRaisedBackground();

    /**
     * Panel color.
     *
     * @return the panel color
     */
    public abstract Color getPanel();

    /**
     * Light hover color.
     *
     * @return the light hover color
     */
    public abstract Color getLightHover();

    /**
     * Mid background color.
     *
     * @return the mid background color
     */
    public abstract Color getMidBackground();

    /**
     * Light text color.
     *
     * @return the light text color
     */
    public abstract Color getLightText();

    /**
     * Light background color.
     *
     * @return the light background color
     */
    public abstract Color getLightBackground();

    /**
     * Dark text color.
     *
     * @return the dark text color
     */
    public abstract Color getDarkText();

    /**
     * Black text color.
     *
     * @return the black text color
     */
    public abstract Color getBlackText();

    /**
     * Bright text color.
     *
     * @return the bright text color
     */
    public abstract Color getBrightText();

    /**
     * Field border color.
     *
     * @return the field border color
     */
    public abstract Color getFieldBorder();

    /**
     * Dim text color.
     *
     * @return the dim text color
     */
    public abstract Color getDimText();

    /**
     * Hover border color.
     *
     * @return the hover border color
     */
    public abstract Color getHoverBorder();

    /**
     * Light text alt color.
     *
     * @return the light text alt color
     */
    public abstract Color getLightTextAlt();

    /**
     * Dark hover color.
     *
     * @return the dark hover color
     */
    public abstract Color getDarkHover();

    /**
     * Brightest color.
     *
     * @return the brightest color
     */
    public abstract Color getBrightest();

    /**
     * Mid hover color.
     *
     * @return the mid hover color
     */
    public abstract Color getMidHover();

    /**
     * Field background color.
     *
     * @return the field background color
     */
    public abstract Color getFieldBackground();

    /**
     * Field highlight color.
     *
     * @return the field highlight color
     */
    public abstract Color getFieldHighlight();
}
