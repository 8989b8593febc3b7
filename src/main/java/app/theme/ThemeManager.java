/*
 * Holds the application's current look as static state: a colour theme, a font factory, an icon
 * set, a component style and a style applier. Values from each scheme are copied into static
 * fields, and the many getters return those fields. loadDefaults fills any scheme not chosen
 * beforehand with a default, applies all four, installs a new DefaultStyle, initialises offsets
 * and creates the cache folder named by the component style; refresh runs it behind a gate.
 * setColorScheme swaps the colour theme at runtime and asks every open frame to recolour, while
 * the plain setters only store a scheme for the next loadDefaults. The applyTo methods hand Swing
 * components to the current style applier, so loadDefaults or setStyler must run before them.
 */
package app.theme;

import app.thread.Gate;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gui.comp.GuiComponent;
import gui.comp.TitleComponent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import look.style.DarkBlueScheme;
import look.style.DefaultMisc;
import look.style.DefaultStyle;
import look.style.LightSaberScheme;
import look.style.ResourceIcons;
import look.style.SansSerifFonts;

import gui.style.ColorTheme;
import gui.style.ComponentStyle;
import gui.style.FontFactory;
import gui.style.IconSet;
import gui.style.StyleApplier;

import gui.settings.MSettings;

import lang.ThemeTarget;
import text.ToolTipHandler;

import ui.Util;
import ui.MWindowManager;

import view.MView;

public class ThemeManager
{
    /**
     * Guards refresh: the result of its await decides whether loadDefaults runs, and the gate is
     * opened again on every exit from refresh.
     */
    private static final Gate gate = new Gate();
    
    /**
     * The four source schemes; each stays null until its setter or loadDefaults assigns it, and
     * loadDefaults only fills the ones still null.
     */
    private static ColorTheme colorScheme;
    private static FontFactory fontScheme;
    private static IconSet iconScheme;
    private static ComponentStyle borderScheme;
    /**
     * Receives every applyTo call; it is null until loadDefaults or setStyler runs, and
     * loadDefaults replaces it with a new DefaultStyle each time, dropping one set earlier.
     */
    private static StyleApplier styler;

    /**
     * The fields from here to the fonts are copies taken from the colour theme by
     * applyColorScheme; they change only when that method runs again, and they are null before its
     * first run.
     */
    private static String schemeName;
    private static Color backgroundColor;
    private static Color foregroundColor;
    private static Color selectionColor;
    private static Color caretColor;
    private static Color borderColor;
    private static Color linkColor;
    private static Color errorColor;
    private static Color warningColor;
    private static Color successColor;
    private static Color disabledColor;
    private static Color hoverColor;
    private static Color pressedColor;
    private static Color focusColor;
    private static Color headerColor;
    private static Color tableRowColor;
    private static Color tableAltRowColor;
    private static Color tableSelectionColor;
    private static Color tableGridColor;
    private static Color menuColor;
    private static Color menuHoverColor;
    private static Color toolbarColor;
    private static Color tooltipColor;
    private static Color tooltipTextColor;
    private static Color scrollbarColor;
    private static Color sliderColor;
    private static Color progressColor;
    private static Color progressTrackColor;
    private static Color checkColor;
    private static Color radioColor;
    private static Color chartColorOne;
    private static Color chartColorTwo;
    private static Color chartColorThree;
    private static Color chartColorFour;
    private static Color chartColorFive;
    private static Color chartColorSix;
    private static Color chartColorSeven;
    private static Color chartColorEight;
    private static Color chartColorNine;
    private static Color chartColorTen;
    private static Color accentColorOne;
    private static Color accentColorTwo;
    private static Color accentColorThree;
    private static Color accentColorFour;
    private static Color accentColorFive;
    private static Color accentColorSix;
    private static Color accentColorSeven;
    private static Color accentColorEight;
    private static Color accentColorNine;
    private static Color accentColorTen;
    private static Color accentColorEleven;
    private static Color highlightColor;
    private static Color selectedTextColor;
    private static Color dimmedColor;
    private static Color shadowColor;
    private static Color outlineColor;
    private static Color overlayColor;

    /**
     * Font copies filled by applyFontScheme, which runs only inside loadDefaults, so a font scheme
     * stored later is not seen until loadDefaults runs again.
     */
    private static String fontFamilyName;
    private static Font titleFont;
    private static Font baseFont;
    private static Font boldFont;
    private static Font italicFont;
    private static Font smallFont;
    private static Font largeFont;
    private static Font monoFont;
    private static Font headingFont;
    private static Font buttonFont;
    private static Font labelFont;
    private static Font tooltipFont;
    private static Font tableFont;
    private static Font menuFont;

    /**
     * Icon copies filled by applyIconScheme; most are marked nullable, so callers of the matching
     * getters must handle a missing icon or image.
     */
    private static String iconSetName;
    // ── Icons ───────────────────────────────────────────────
    @Nullable
    private static List<BufferedImage> iconImages;
    @Nullable
    private static Icon appIcon;
    @Nullable
    private static Icon closeIcon;
    @Nullable
    private static Icon minimizeIcon;
    @Nullable
    private static Icon maximizeIcon;
    @Nullable
    private static Icon addIcon;
    @Nullable
    private static Icon removeIcon;
    @Nullable
    private static Icon editIcon;
    @Nullable
    private static Icon saveIcon;
    @Nullable
    private static Icon openIcon;
    @Nullable
    private static Icon searchIcon;
    @Nullable
    private static Icon settingsIcon;
    @Nullable
    private static Icon helpIcon;
    @Nullable
    private static Icon warningIcon;
    @Nullable
    private static Icon errorIcon;
    @Nullable
    private static BufferedImage logoImage;
    /**
     * Held only for other code through getSettings; nothing in this class reads the field after
     * storing it.
     */
    private static MSettings settings;

    /**
     * Values copied from the component style by applyBorderScheme, which runs in loadDefaults and
     * in each setColorScheme call that changes the theme.
     */
    private static Border defaultBorder;
    private static Border focusBorder;
    private static Border panelBorder;
    private static Border tableBorder;
    private static Border buttonBorder;
    private static Border inputBorder;
    private static Dimension iconSize;
    private static File themeDirectory;
    private static Highlighter.HighlightPainter highlightPainter;
    private static String thousandsSeparator;
    private static String themeAuthor;
    /**
     * Created on disk by loadDefaults; it must be non-null by then, because new File throws a
     * NullPointerException for a null path.
     */
    private static String cacheDirectory;
    private static String themeVersion;
    /**
     * Cursors from the component style may be null, as the annotations state, so callers must
     * check before setting them on a component.
     */
    @Nullable
    private static Cursor defaultCursor;
    @Nullable
    private static Cursor handCursor;
    @Nullable
    private static Cursor textCursor;
    /**
     * scaleFactor is a float and shadowOffset and cornerRadius are shorts, so the style getters
     * feeding them must return types that fit these fields without a cast.
     */
    private static float scaleFactor;
    private static int maxWidth;
    private static int operatingSystem;
    private static int paddingTop;
    private static int paddingLeft;
    private static int paddingBottom;
    private static int paddingRight;
    private static int gapSize;
    private static short shadowOffset;
    private static int borderWidth;
    private static short cornerRadius;

    /**
     * Runs loadDefaults unless the gate's await reports true; the finally block opens the gate
     * whether loadDefaults completes, throws or is skipped.
     */
    public static void refresh()
    {
        try
        {
            // A true result skips loading entirely; on this path the gate is opened here and once
            // more by the finally block.
            if(gate.await())
            {
                gate.open();
                return;
            }
            loadDefaults();
        } finally
        {
            gate.open();
        }
    }

    /**
     * Any scheme still null is replaced by its default, so schemes chosen beforehand with
     * setColorSchemeField, setFontScheme, setIconScheme or setBorderScheme survive this call.
     */
    public static void loadDefaults()
    {
        if(colorScheme == null)
        {
            colorScheme = new DarkBlueScheme();
        }
        if(fontScheme == null)
        {
            fontScheme = new SansSerifFonts();
        }
        if(iconScheme == null)
        {
            iconScheme = new ResourceIcons();
        }
        if(borderScheme == null)
        {
            borderScheme = new DefaultMisc();
        }
        // Colours are applied before the component style, and the component style before the
        // mkdirs below, because the cache path read there is set only by applyBorderScheme.
        applyColorScheme(colorScheme);
        applyFontScheme(fontScheme);
        applyIconScheme(iconScheme);
        applyBorderScheme(borderScheme);
        // Overwrites any styler installed through setStyler before this call, so a custom styler
        // must be set after loadDefaults.
        styler = new DefaultStyle();
        Util.initOffsets();
        // mkdirs also creates missing parent folders; its boolean result is not checked, and an
        // existing folder is left as it is.
        new File(cacheDirectory).mkdirs();
    }

    /**
     * Compares by reference, so passing the current instance does nothing, while a new instance
     * with identical colours still triggers a full re-apply and a recolour of every frame.
     */
    public static void setColorScheme(ColorTheme colorScheme)
    {
        if(colorScheme == ThemeManager.colorScheme)
        {
            return;
        }
        ThemeManager.colorScheme = colorScheme;
        applyColorScheme(ThemeManager.colorScheme);
        // borderScheme must be non-null here, since applyBorderScheme calls methods on it;
        // loadDefaults or setBorderScheme has to run first.
        applyBorderScheme(borderScheme);
        // Frames are told to recolour only after all static fields hold the new values, so any
        // getter called during applyColors already returns the new theme's values.
        for(GuiComponent component : MWindowManager.getFrames())
        {
            component.applyColors();
        }
    }

    /**
     * Takes effect for the next applyTo call; this class does not restyle components it has
     * already handed to the previous styler.
     */
    public static void setStyler(StyleApplier styler)
    {
        ThemeManager.styler = styler;
    }

    // ── Apply schemes ───────────────────────────────────────

    private static void applyColorScheme(ColorTheme scheme)
    {
        // Each theme getter is read once and its result stored, so the getters below return the
        // stored reference without calling the theme again.
        schemeName = scheme.getName();
        backgroundColor = scheme.getPanelBackground();
        foregroundColor = scheme.getBorderColor();
        selectionColor = scheme.getButtonBackground();
        caretColor = scheme.getButtonForeground();
        borderColor = scheme.getSelectionColor();
        linkColor = scheme.getHighlightColor();
        errorColor = scheme.getTextForeground();
        warningColor = scheme.getTextBackground();
        successColor = scheme.getDisabledColor();
        disabledColor = scheme.getHoverBackground();
        hoverColor = scheme.getPressedBackground();
        pressedColor = scheme.getHighlightHover();
        focusColor = scheme.getMutedText();
        headerColor = scheme.getDisabledText();
        tableRowColor = scheme.getMutedBorder();
        tableAltRowColor = scheme.getAccentOrange();
        tableSelectionColor = scheme.getMutedHover();
        tableGridColor = scheme.getHoverHighlight();
        menuColor = scheme.getMutedLine();
        menuHoverColor = scheme.getPanelColor();
        toolbarColor = scheme.getTableBackground();
        tooltipColor = scheme.getTableHover();
        tooltipTextColor = scheme.getLabelText();
        scrollbarColor = scheme.getPlaceholderText();
        sliderColor = scheme.getError();
        progressColor = scheme.getHighlightColorAlt();
        progressTrackColor = scheme.getDarkTextColor();
        checkColor = scheme.getDarkGray();
        radioColor = scheme.getBorderTone();
        chartColorOne = scheme.getSelection();
        chartColorTwo = scheme.getAccentHover();
        chartColorThree = scheme.getDarkPanel();
        chartColorFour = scheme.getSecondaryLine();
        chartColorFive = scheme.getSecondaryBorder();
        chartColorSix = scheme.getPaleText();
        chartColorSeven = scheme.getPaleBackground();
        chartColorEight = scheme.getDeepBackground();
        chartColorNine = scheme.getShadedBackground();
        chartColorTen = scheme.getRaisedBackground();
        accentColorOne = scheme.getPanel();
        accentColorTwo = scheme.getLightHover();
        accentColorThree = scheme.getMidBackground();
        accentColorFour = scheme.getLightText();
        accentColorFive = scheme.getLightBackground();
        accentColorSix = scheme.getDarkText();
        accentColorSeven = scheme.getBlackText();
        accentColorEight = scheme.getBrightText();
        accentColorNine = scheme.getFieldBorder();
        accentColorTen = scheme.getDimText();
        accentColorEleven = scheme.getHoverBorder();
        highlightColor = scheme.getLightTextAlt();
        selectedTextColor = scheme.getDarkHover();
        dimmedColor = scheme.getBrightest();
        shadowColor = scheme.getMidHover();
        outlineColor = scheme.getFieldBackground();
        overlayColor = scheme.getFieldHighlight();
    }

    /**
     * Plain accessors of the stored copies; before the first applyColorScheme they return null.
     */
    public static String getSchemeName()
    {return schemeName;}

    public static Color getBackgroundColor()
    {return backgroundColor;}

    public static Color getForegroundColor()
    {return foregroundColor;}

    public static Color getSelectionColor()
    {return selectionColor;}

    public static Color getCaretColor()
    {return caretColor;}

    public static Color getBorderColor()
    {return borderColor;}

    public static Color getLinkColor()
    {return linkColor;}

    public static Color getErrorColor()
    {return errorColor;}

    public static Color getWarningColor()
    {return warningColor;}

    public static Color getSuccessColor()
    {return successColor;}

    public static Color getDisabledColor()
    {return disabledColor;}

    public static Color getHoverColor()
    {return hoverColor;}

    public static Color getPressedColor()
    {return pressedColor;}

    public static Color getFocusColor()
    {return focusColor;}

    public static Color getHeaderColor()
    {return headerColor;}

    public static Color getTableRowColor()
    {return tableRowColor;}

    public static Color getTableAltRowColor()
    {return tableAltRowColor;}

    public static Color getTableSelectionColor()
    {return tableSelectionColor;}

    public static Color getTableGridColor()
    {return tableGridColor;}

    public static Color getMenuColor()
    {return menuColor;}

    public static Color getMenuHoverColor()
    {return menuHoverColor;}

    public static Color getToolbarColor()
    {return toolbarColor;}

    public static Color getTooltipColor()
    {return tooltipColor;}

    public static Color getTooltipTextColor()
    {return tooltipTextColor;}

    public static Color getScrollbarColor()
    {return scrollbarColor;}

    public static Color getSliderColor()
    {return sliderColor;}

    public static Color getProgressColor()
    {return progressColor;}

    public static Color getProgressTrackColor()
    {return progressTrackColor;}

    public static Color getCheckColor()
    {return checkColor;}

    public static Color getRadioColor()
    {return radioColor;}

    public static Color getChartColorOne()
    {return chartColorOne;}

    public static Color getChartColorTwo()
    {return chartColorTwo;}

    public static Color getChartColorThree()
    {return chartColorThree;}

    public static Color getChartColorFour()
    {return chartColorFour;}

    public static Color getChartColorFive()
    {return chartColorFive;}

    public static Color getChartColorSix()
    {return chartColorSix;}

    public static Color getChartColorSeven()
    {return chartColorSeven;}

    public static Color getChartColorEight()
    {return chartColorEight;}

    public static Color getChartColorNine()
    {return chartColorNine;}

    public static Color getChartColorTen()
    {return chartColorTen;}

    public static Color getAccentColorOne()
    {return accentColorEleven;}

    public static Color getAccentColorTwo()
    {return accentColorOne;}

    public static Color getAccentColorThree()
    {return accentColorTwo;}

    public static Color getAccentColorFour()
    {return accentColorThree;}

    public static Color getAccentColorFive()
    {return accentColorFour;}

    public static Color getAccentColorSix()
    {return accentColorFive;}

    public static Color getAccentColorSeven()
    {return accentColorSix;}

    public static Color getAccentColorEight()
    {return accentColorSeven;}

    public static Color getAccentColorNine()
    {return accentColorEight;}

    public static Color getAccentColorTen()
    {return accentColorNine;}

    public static Color getAccentColorEleven()
    {return accentColorTen;}

    public static Color getHighlightColor()
    {return highlightColor;}

    public static Color getSelectedTextColor()
    {return selectedTextColor;}

    public static Color getDimmedColor()
    {return dimmedColor;}

    public static Color getShadowColor()
    {return shadowColor;}

    public static Color getOutlineColor()
    {return outlineColor;}

    public static Color getOverlayColor()
    {return overlayColor;}

    /**
     * Called only from loadDefaults, so changing the colour theme at runtime never reloads fonts.
     */
    private static void applyFontScheme(FontFactory scheme)
    {
        fontFamilyName = scheme.getName();
        titleFont = scheme.getLabelFont();
        baseFont = scheme.getTitleFont();
        boldFont = scheme.getMenuFont();
        italicFont = scheme.getFieldFont();
        smallFont = scheme.getEditorFont();
        largeFont = scheme.getRadioFont();
        monoFont = scheme.getSwitcherFont();
        headingFont = scheme.getTableHeaderFont();
        buttonFont = scheme.getTableTextFont();
        labelFont = scheme.getFontText();
        tooltipFont = scheme.getFontTitle();
        tableFont = scheme.getMenuFont2();
        menuFont = scheme.getToolTipFont();
        // A throwaway text area supplies the FontMetrics for tableFont, which must already be
        // assigned above; the metrics are handed to the tooltip handler on each font application.
        ToolTipHandler.setFontMetrics(new JTextArea().getFontMetrics(tableFont));
    }

    /**
     * Before loadDefaults these return null.
     */
    public static String getFontFamilyName()
    {return fontFamilyName;}

    public static Font getTitleFont()
    {return titleFont;}

    public static Font getBaseFont()
    {return baseFont;}

    public static Font getBoldFont()
    {return boldFont;}

    public static Font getItalicFont()
    {return italicFont;}

    public static Font getSmallFont()
    {return smallFont;}

    public static Font getLargeFont()
    {return largeFont;}

    public static Font getMonoFont()
    {return monoFont;}

    public static Font getHeadingFont()
    {return headingFont;}

    public static Font getButtonFont()
    {return buttonFont;}

    public static Font getLabelFont()
    {return labelFont;}

    public static Font getTooltipFont()
    {return tooltipFont;}

    public static Font getTableFont()
    {return tableFont;}

    public static Font getMenuFont()
    {return menuFont;}

    /**
     * Called only from loadDefaults, so icons change only when defaults are reloaded and not on
     * setColorScheme.
     */
    private static void applyIconScheme(IconSet scheme)
    {
        iconSetName = scheme.getName();
        // The list of frame images may be null, matching the nullable field it is stored in.
        iconImages = scheme.getFrames();
        appIcon = scheme.getDefaultIcon();
        closeIcon = scheme.getRadioOnPressedIcon();
        minimizeIcon = scheme.getRadioOffPressedIcon();
        maximizeIcon = scheme.getRadioOnIcon();
        addIcon = scheme.getRadioOffHoverIcon();
        removeIcon = scheme.getRadioDisabledIcon();
        editIcon = scheme.getRadioDefaultIcon();
        saveIcon = scheme.getSwitcherOffIcon();
        openIcon = scheme.getSwitcherOnPressedIcon();
        searchIcon = scheme.getSwitcherOffPressedIcon();
        settingsIcon = scheme.getSwitcherOnIcon();
        helpIcon = scheme.getSwitcherOffHoverIcon();
        warningIcon = scheme.getSwitcherDefaultIcon();
        errorIcon = scheme.getSwitcherOnDefaultIcon();
        logoImage = scheme.getImage();
    }

    /**
     * Returns null until setSettings or applySettings has stored a value.
     */
    public static MSettings getSettings()
    {return settings;}

    public static String getIconSetName()
    {return iconSetName;}

    @Nullable
    public static List<BufferedImage> getIconImages()
    {return iconImages;}

    @Nullable
    public static Icon getAppIcon()
    {return appIcon;}

    @Nullable
    public static Icon getCloseIcon()
    {return closeIcon;}

    @Nullable
    public static Icon getMinimizeIcon()
    {return minimizeIcon;}

    @Nullable
    public static Icon getMaximizeIcon()
    {return maximizeIcon;}

    @Nullable
    public static Icon getAddIcon()
    {return addIcon;}

    @Nullable
    public static Icon getRemoveIcon()
    {return removeIcon;}

    @Nullable
    public static Icon getEditIcon()
    {return editIcon;}

    @Nullable
    public static Icon getSaveIcon()
    {return saveIcon;}

    @Nullable
    public static Icon getOpenIcon()
    {return openIcon;}

    @Nullable
    public static Icon getSearchIcon()
    {return searchIcon;}

    @Nullable
    public static Icon getSettingsIcon()
    {return settingsIcon;}

    @Nullable
    public static Icon getHelpIcon()
    {return helpIcon;}

    @Nullable
    public static Icon getWarningIcon()
    {return warningIcon;}

    @Nullable
    public static Icon getErrorIcon()
    {return errorIcon;}

    @Nullable
    public static BufferedImage getLogoImage()
    {return logoImage;}

    /**
     * Also stores the passed style as the current borderScheme, then runs resetStyle and the three
     * install calls before any value is read.
     */
    private static void applyBorderScheme(ComponentStyle scheme)
    {
        borderScheme = scheme;
        scheme.resetStyle();
        scheme.installToolTipColors();
        scheme.installMenuColors();
        scheme.installMenuItemColors();
        // Each value is copied once after the reset; later changes inside the style object are not
        // seen until this method runs again.
        defaultBorder = scheme.getBorder();
        focusBorder = scheme.getFocusBorder();
        panelBorder = scheme.getFocusBorder2();
        tableBorder = scheme.getLineBorder();
        buttonBorder = scheme.getButtonBorder();
        inputBorder = scheme.getVerticalPadBorder();
        iconSize = scheme.getSize();
        themeDirectory = scheme.getFile();
        highlightPainter = scheme.getHighlightPainter();
        thousandsSeparator = scheme.getText();
        themeAuthor = scheme.getAppFolderName();
        // The path that loadDefaults creates on disk right after this method returns.
        cacheDirectory = scheme.getAppDataPath();
        themeVersion = scheme.getResourcePath();
        defaultCursor = scheme.getCursor();
        handCursor = scheme.getHorizontalCursor();
        textCursor = scheme.getBothCursor();
        scaleFactor = scheme.getAlignment();
        maxWidth = scheme.getTooltipDelay();
        operatingSystem = scheme.getOperatingSystem();
        paddingTop = scheme.getTabSize();
        paddingLeft = scheme.getIconGap();
        paddingBottom = scheme.getPadding();
        paddingRight = scheme.getOffset();
        gapSize = scheme.getRowGap();
        shadowOffset = scheme.getMaximum();
        borderWidth = scheme.getRowHeight();
        cornerRadius = scheme.getMinimum();
    }

    /**
     * Values from the last applyBorderScheme; object fields are null and numeric fields zero
     * before its first run.
     */
    public static Border getDefaultBorder()
    {return defaultBorder;}

    public static Border getFocusBorder()
    {return focusBorder;}

    public static Border getPanelBorder()
    {return panelBorder;}

    public static Border getTableBorder()
    {return tableBorder;}

    public static Border getButtonBorder()
    {return buttonBorder;}

    public static Border getInputBorder()
    {return inputBorder;}

    public static Dimension getIconSize()
    {return iconSize;}

    public static File getThemeDirectory()
    {return themeDirectory;}

    public static Highlighter.HighlightPainter getHighlightPainter()
    {return highlightPainter;}

    public static String getThousandsSeparator()
    {return thousandsSeparator;}

    public static String getThemeAuthor()
    {return themeAuthor;}

    public static String getCacheDirectory()
    {return cacheDirectory;}

    public static String getThemeVersion()
    {return themeVersion;}

    @Nullable
    public static Cursor getDefaultCursor()
    {return defaultCursor;}

    @Nullable
    public static Cursor getHandCursor()
    {return handCursor;}

    @Nullable
    public static Cursor getTextCursor()
    {return textCursor;}

    public static float getScaleFactor()
    {return scaleFactor;}

    public static int getMaxWidth()
    {return maxWidth;}

    public static int getOperatingSystem()
    {return operatingSystem;}

    public static int getPaddingTop()
    {return paddingTop;}

    public static int getPaddingLeft()
    {return paddingLeft;}

    public static int getPaddingBottom()
    {return paddingBottom;}

    public static int getPaddingRight()
    {return paddingRight;}

    public static int getGapSize()
    {return gapSize;}

    public static int getBorderWidth()
    {return borderWidth;}

    public static short getCornerRadius()
    {return cornerRadius;}

    public static short getShadowOffset()
    {return shadowOffset;}

    /**
     * Each applyTo method forwards to the current styler with no check, so calling one before
     * loadDefaults or setStyler throws a NullPointerException.
     */
    public static void applyToFrame(JFrame frame)
    {
        styler.applyTo(frame);
    }

    public static void applyToLayeredView(MView comp)
    {
        styler.applyTo(comp);
    }

    public static void applyToScrollPane(JScrollPane scrollPane)
    {
        styler.applyTo(scrollPane);
    }

    public static void applyToSplitPane(JSplitPane splitPane)
    {
        styler.applyTo(splitPane);
    }

    public static void applyToButton(JButton btn, boolean flat)
    {
        styler.applyTo(btn, flat);
    }

    public static void applyToComboBox(JComboBox combo)
    {
        styler.applyTo(combo);
    }

    public static void applyToEditorPane(JEditorPane pane)
    {
        styler.applyTo(pane);
    }

    public static void applyToTextField(JTextField field)
    {
        styler.applyTo(field);
    }

    public static void applyToLabel(JLabel label)
    {
        styler.applyTo(label);
    }

    public static void applyToProgressBar(JProgressBar bar)
    {
        styler.applyTo(bar);
    }

    public static void applyToRadioButton(JRadioButton radio)
    {
        styler.applyTo(radio);
    }

    public static void applyToSlider(JSlider slider)
    {
        styler.applyTo(slider);
    }

    public static void applyToSpinner(JSpinner spinner)
    {
        styler.applyTo(spinner);
    }

    public static void applyToCheckBox(JCheckBox checkBox)
    {
        styler.applyTo(checkBox);
    }

    public static void applyToTable(JTable table)
    {
        styler.applyTo(table);
    }

    public static void applyToTextComponent(JTextComponent tc)
    {
        styler.applyTo(tc);
    }

    /**
     * Unlike the other component methods, this one calls applyDefaultsTo rather than applyTo.
     */
    public static void applyToToggleButton(JToggleButton btn)
    {
        styler.applyDefaultsTo(btn);
    }

    /**
     * The icon is passed on unchanged; callers feeding it from the nullable icon getters may pass
     * null along.
     */
    public static void applyToToggleButtonIcon(JToggleButton btn, Icon icon)
    {
        styler.applyTogglePropertiesTo(btn, icon);
    }

    public static void applyToThemedPanel(TitleComponent comp)
    {
        styler.applyTo(comp);
    }

    /**
     * The contract declares that every call returns a new Point, so a caller may move it without
     * changing the result of any other call.
     */
    @Contract(value = "_ -> new")
    public static @NotNull Point getPopupPosition(ThemeTarget btn)
    {
        return styler.toPoint(btn);
    }

    /**
     * Stores only: unlike setColorScheme it neither applies colours nor notifies frames, so the
     * choice shows after the next loadDefaults.
     */
    public static void setColorSchemeField(ColorTheme scheme)
    {colorScheme = scheme;}

    /**
     * The same rule holds for fonts, icons and the component style: they are stored now and
     * applied by loadDefaults, and a stored component style is also applied by the next
     * setColorScheme that changes the theme.
     */
    public static void setFontScheme(FontFactory scheme)
    {fontScheme = scheme;}

    public static void setIconScheme(IconSet scheme)
    {iconScheme = scheme;}

    public static void setBorderScheme(ComponentStyle scheme)
    {borderScheme = scheme;}

    /**
     * The next applyBorderScheme copies the style's text value over this field, so a separator set
     * before loadDefaults or a theme change does not last.
     */
    public static void setThousandsSeparator(String separator)
    {thousandsSeparator = separator;}

    /**
     * Returns the stored reference, which may be null before loadDefaults or setBorderScheme.
     */
    public static ComponentStyle getBorderScheme()
    {return borderScheme;}

    public static ColorTheme getSchemeColorScheme()
    {return colorScheme;}

    /**
     * Stores only; no scheme is changed or applied.
     */
    public static void setSettings(MSettings settings)
    {ThemeManager.settings = settings;}

    // keeps the settings (window bounds) and applies the colour scheme chosen in them
    public static void applySettings(MSettings settings)
    {
        // The settings are stored before the check, so they are kept even when no theme change
        // follows.
        setSettings(settings);
        // When the settings match ColorScheme to Lightsaber the theme switches; for any other
        // value the current theme stays, and no branch here switches back to the dark blue
        // default.
        if(settings.matches("ColorScheme", "Lightsaber"))
        {
            // A new instance is created on each call, so the reference check in setColorScheme
            // never skips it: applying the same settings twice re-applies the colours, the
            // component style and every frame's colours twice.
            setColorScheme(new LightSaberScheme());
        }
    }
}
