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
     * Hover state color.
     *
     * @return the hover color
     */
    public abstract Color getHoverColor();

    /**
     * Alternate row background.
     *
     * @return the alternate row background color
     */
    public abstract Color getAlternateRowBackground();

    /**
     * Shadow color.
     *
     * @return the shadow color
     */
    public abstract Color getShadowColor();

    /**
     * Link color.
     *
     * @return the link color
     */
    public abstract Color getLinkColor();

    /**
     * Chart background color.
     *
     * @return the chart background color
     */
    public abstract Color getChartBackground();

    /**
     * Chart border color.
     *
     * @return the chart border color
     */
    public abstract Color getChartBorderColor();

    /**
     * Notification background color.
     *
     * @return the notification background color
     */
    public abstract Color getNotificationBackground();

    /**
     * Notification text color.
     *
     * @return the notification text color
     */
    public abstract Color getNotificationForeground();

    /**
     * Checkbox accent color.
     *
     * @return the checkbox accent color
     */
    public abstract Color getCheckBoxAccentColor();

    /**
     * Secondary checkbox color.
     *
     * @return the secondary checkbox color
     */
    public abstract Color getCheckBoxSecondaryColor();

    /**
     * Overlay color.
     *
     * @return the overlay color
     */
    public abstract Color getOverlayColor();

    /**
     * Progress bar background color.
     *
     * @return the progress background color
     */
    public abstract Color getProgressBackground();

    /**
     * Progress bar fill color.
     *
     * @return the progress fill color
     */
    public abstract Color getProgressFillColor();

    /**
     * Alternate button text color.
     *
     * @return the alternate button text color
     */
    public abstract Color getAlternateButtonForeground();

    /**
     * Scrollbar thumb color.
     *
     * @return the thumb color
     */
    public abstract Color getScrollThumbColor();

    /**
     * Uninstall button background color.
     *
     * @return the uninstall button color
     */
    public abstract Color getUninstallButtonBackground();

    /**
     * Tree selection background color.
     *
     * @return the tree selection color
     */
    public abstract Color getTreeSelectionBackground();

    /**
     * Additional accent color.
     *
     * @return the accent color
     */
    public abstract Color getAccentColor();

    /**
     * Success status color.
     *
     * @return the success color
     */
    public abstract Color getSuccessColor();

    /**
     * Warning status color.
     *
     * @return the warning color
     */
    public abstract Color getWarningColor();

    /**
     * Error status color.
     *
     * @return the error color
     */
    public abstract Color getErrorColor();

    /**
     * Info status color.
     *
     * @return the info color
     */
    public abstract Color getInfoColor();

    /**
     * Secondary text color.
     *
     * @return the secondary text color
     */
    public abstract Color getSecondaryTextColor();

    /**
     * Muted text color.
     *
     * @return the muted text color
     */
    public abstract Color getMutedTextColor();

    /**
     * Disabled text color.
     *
     * @return the disabled text color
     */
    public abstract Color getDisabledTextColor();

    /**
     * Shadow color for elevation effects.
     *
     * @return the elevation shadow color
     */
    public abstract Color getElevationShadowColor();

    /**
     * Shadow color for the pressed state.
     *
     * @return the pressed shadow color
     */
    public abstract Color getPressedShadowColor();

    /**
     * Panel border color.
     *
     * @return the panel border color
     */
    public abstract Color getPanelBorderColor();

    /**
     * Input field border color.
     *
     * @return the input border color
     */
    public abstract Color getInputBorderColor();

    /**
     * Primary icon color.
     *
     * @return the icon color
     */
    public abstract Color getIconColor();

    /**
     * Icon hover color.
     *
     * @return the icon hover color
     */
    public abstract Color getIconHoverColor();

    /**
     * Gradient start color.
     *
     * @return the gradient start color
     */
    public abstract Color getGradientStartColor();

    /**
     * Gradient end color.
     *
     * @return the gradient end color
     */
    public abstract Color getGradientEndColor();

    /**
     * Highlight color for search results.
     *
     * @return the search highlight color
     */
    public abstract Color getSearchHighlightColor();

    /**
     * Debug log color.
     *
     * @return the debug log color
     */
    public abstract Color getDebugLogColor();

    /**
     * Info log color.
     *
     * @return the info log color
     */
    public abstract Color getInfoLogColor();

    /**
     * Error log color.
     *
     * @return the error log color
     */
    public abstract Color getErrorLogColor();

    /**
     * Info dialog background color.
     *
     * @return the info dialog background color
     */
    public abstract Color getInfoDialogBackground();

    /**
     * Info dialog foreground color.
     *
     * @return the info dialog foreground color
     */
    public abstract Color getInfoDialogForeground();

    /**
     * Success dialog background color.
     *
     * @return the success dialog background color
     */
    public abstract Color getSuccessDialogBackground();

    /**
     * Success dialog foreground color.
     *
     * @return the success dialog foreground color
     */
    public abstract Color getSuccessDialogForeground();

    /**
     * Warning dialog background color.
     *
     * @return the warning dialog background color
     */
    public abstract Color getWarningDialogBackground();

    /**
     * Warning dialog foreground color.
     *
     * @return the warning dialog foreground color
     */
    public abstract Color getWarningDialogForeground();

    /**
     * Error dialog background color.
     *
     * @return the error dialog background color
     */
    public abstract Color getErrorDialogBackground();

    /**
     * Error dialog foreground color.
     *
     * @return the error dialog foreground color
     */
    public abstract Color getErrorDialogForeground();

    /**
     * Dialog title text color.
     *
     * @return the dialog title text color
     */
    public abstract Color getDialogTitleColor();

    /**
     * Dialog border color.
     *
     * @return the dialog border color
     */
    public abstract Color getDialogBorderColor();
}
