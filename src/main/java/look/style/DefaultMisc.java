/*
 * Provides the non-color parts of the look. It points the logger at a file, writes ComboBox,
 * ToolTip and Menu keys into Swing's UIManager defaults from ThemeManager values, and hands out
 * fixed borders, sizes, gaps and cursors. The log and settings file paths are built from
 * getAppDataPath, which picks a per-OS folder through getOperatingSystem. Swing reads UIManager
 * defaults when a component installs its UI, so components created before these puts keep their
 * old look until their UI is reinstalled.
 */
package look.style;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.MLogImpl;
import app.log.Logs;
import app.theme.ThemeManager;
import gui.style.ComponentStyle;
import ui.ImgUtil;

public class DefaultMisc extends ComponentStyle {

    @Override
    public void applyStyle() {
        //Set the Logger to a MLogImpl
        Logs.setLogger(new MLogImpl(new File(getAppDataPath(), "log.txt"), true));
    }

    @Override
    public void resetStyle() {
        // ComboBox UI-colors
        UIManager.put("ComboBox.disabledForeground", ThemeManager.getTableGridColor());
        UIManager.put("ComboBox.disabledBackground", ThemeManager.getTableSelectionColor());
        UIManager.put("ComboBox.selectionForeground", ThemeManager.getTableRowColor());
        UIManager.put("ComboBox.selectionBackground", ThemeManager.getTableAltRowColor());
        UIManager.put("ComboBox.background", ThemeManager.getHeaderColor());
        UIManager.put("ComboBox.buttonBackground", ThemeManager.getHeaderColor());

        // Combo box text color
        UIManager.put("ComboBox.selectionForeground", ThemeManager.getTableRowColor());
        UIManager.put("ComboBox.foreground", ThemeManager.getFocusColor());
    }

    @Override
    public void installToolTipColors() {  // install ToolTip-Colors
        UIManager.put("ToolTip.foreground", ThemeManager.getAccentColorNine());
        UIManager.put("ToolTip.background", ThemeManager.getAccentColorTen());
        UIManager.put("ToolTip.border",
                BorderFactory.createLineBorder(ThemeManager.getAccentColorNine()));
        UIManager.put("ToolTip.font", ThemeManager.getTableFont());

        // avoid ToolTips from disappearing too fast
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
    }

    @Override
    public void installMenuColors() {  // install DropDown-Menu-Colors
        // Submenus open flush with the parent menu horizontally and 7 pixels higher than Swing's
        // default position.
        UIManager.put("Menu.submenuPopupOffsetX", 0);
        UIManager.put("Menu.submenuPopupOffsetY", -7);

        // The submenu arrow is the logo image recolored to the theme's highlight color and wrapped
        // as an Icon before it is registered.
        final Image arrowImage =
                ImgUtil.changeColor(ThemeManager.getLogoImage(), ThemeManager.getHighlightColor());
        final Icon arrowIcon = ImgUtil.imageToIcon(arrowImage);
        UIManager.put("Menu.arrowIcon", arrowIcon);
        UIManager.put("Menu.selectionForeground", ThemeManager.getDimmedColor());
        UIManager.put("Menu.selectionBackground", ThemeManager.getShadowColor());
    }

    @Override
    public void installMenuItemColors() { // install Menu-Button-Colors
        UIManager.put("MenuItem.selectionForeground", ThemeManager.getDimmedColor());
        UIManager.put("MenuItem.selectionBackground", ThemeManager.getShadowColor());

    }

    @Override
    public @NotNull Border getBorder() {
        // Puts 11 pixels of empty space on the left and right. The focus borders below add up to
        // the same width, so text does not shift when a border is swapped.
        return new EmptyBorder(0, 11, 0, 11);
    }

    @Override
    public @NotNull Border getFocusBorder() {
        // A 2-pixel line from getLineBorder plus 9 pixels of padding gives 2 + 9 = 11 pixels per
        // side, matching getBorder.
        return new CompoundBorder(
                getLineBorder(),
                new EmptyBorder(0, 9, 0, 9));
    }

    @Override
    public @NotNull Border getFocusBorder2() {
        // Uses the same 2 + 9 pixel layout as getFocusBorder, but the line takes the slider color.
        final Border border = BorderFactory.createLineBorder(ThemeManager.getSliderColor(), 2);
        return new CompoundBorder(border, new EmptyBorder(0, 9, 0, 9));
    }

    @Override
    public @NotNull Border getLineBorder() {
        return BorderFactory.createLineBorder(ThemeManager.getBackgroundColor(), 2);
    }

    @Override
    public @NotNull Border getVerticalPadBorder() {
        return new EmptyBorder(7, 0, 7, 0);
    }

    @Override
    public @NotNull Border getButtonBorder() {
        return new EmptyBorder(4, 20, 4, 20);
    }

    @Override
    public @NotNull Dimension getSize() {
        return new Dimension(40, 25);
    }

    @Override
    public @NotNull File getFile() {
        return new File(getAppDataPath(), "settings.txt");
    }

    @Override
    public @NotNull Highlighter.HighlightPainter getHighlightPainter() {
        return new DefaultHighlighter.DefaultHighlightPainter(
                ThemeManager.getAccentColorThree());
    }

    @Override
    public @NotNull String getText() {
        return ",";
    }

    @Override
    public @NotNull String getAppFolderName() {
        return "mgui";
    }

    @Override
    public @NotNull String getAppDataPath() {
        // Windows resolves under the AppData environment variable, macOS under
        // ~/Library/Application Support, and anything else directly under the user's home. Each
        // path ends in the app folder name; for example, a Linux home of /home/u gives
        // /home/u/mgui.
        final int operatingSystem = getOperatingSystem();
        if (operatingSystem == 0) {
            final String projectPath = System.getenv("AppData") + '/' + getAppFolderName();
            return projectPath;
        } else if (operatingSystem == 1) {
            final String projectPath =
                    System.getProperty("user.home") + "/Library/Application Support/" +
                            getAppFolderName();
            return projectPath;
        } else {
            final String projectPath = System.getProperty("user.home") + '/' + getAppFolderName();
            return projectPath;
        }
    }

    @Override
    public @NotNull String getResourcePath() {
        return "/de/example/nonexport/res/";
    }

    @Override
    public @Nullable Cursor getCursor() {
        return loadCursor("cursor_vertical");
    }

    @Override
    public @Nullable Cursor getHorizontalCursor() {
        return loadCursor("cursor_horizontal");
    }

    @Override
    public @Nullable Cursor getBothCursor() {
        return loadCursor("cursor_both");
    }

    private static Cursor loadCursor(final String pCursorName) {
        try {
            final URL iconUrl = ImgUtil.iconUrl(pCursorName);
            final BufferedImage image = ImageIO.read(iconUrl);
            // The cursor hotspot is pixel (16, 16) of the loaded image. On an I/O failure the
            // error is logged and null is returned, so callers must handle a missing cursor.
            return Toolkit.getDefaultToolkit().createCustomCursor(image, new Point(16, 16),
                    pCursorName);
        } catch (final IOException e) {
            Logs.log(e);
            return null;
        }
    }

    @Override
    public float getAlignment() {
        return 0.6f;
    }

    @Override
    public int getTooltipDelay() {
        return 60;
    }

    // 0 = Windows, 1 = macOS, 2 = any other system
    @Override
    public int getOperatingSystem() {
        // The name is lowercased and checked for "win" before "mac", so the first match decides.
        // Linux and other systems fall through to 2.
        final String os = System.getProperty("os.name").toLowerCase();

        if (os.contains("win")) {
            return 0;
        } else if (os.contains("mac")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getTabSize() {
        return 10;
    }

    @Override
    public int getIconGap() {
        return 5;
    }

    @Override
    public int getPadding() {
        return 5;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getRowGap() {
        return 6;
    }

    @Override
    public int getRowHeight() {
        // A fresh JTextArea supplies FontMetrics for the table font. The row is the font's line
        // height plus 2 pixels; for example, a height of 18 gives 20.
        final FontMetrics metrics = new JTextArea().getFontMetrics(ThemeManager.getTableFont());
        return metrics.getHeight() + 2;
    }

    @Override
    public short getMinimum() {
        return 15;
    }

    @Override
    public short getMaximum() {
        return 30;
    }
}
