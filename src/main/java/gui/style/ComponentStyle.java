package gui.style;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;

import javax.swing.border.Border;
import javax.swing.text.Highlighter;

/**
 * Style configuration for Swing components.
 *
 * <p>This class provides styling properties for various UI components.</p>
 */
public abstract class ComponentStyle
{
	/**
	 * Applies this style.
	 */
	public abstract void applyStyle();

	/**
	 * Resets this style.
	 */
	public abstract void resetStyle();

	/**
	 * Installs the tool tip colors.
	 */
	public abstract void installToolTipColors();

	/**
	 * Installs the menu colors.
	 */
	public abstract void installMenuColors();

	/**
	 * Installs the menu item colors.
	 */
	public abstract void installMenuItemColors();

	/**
	 * Standard border for components.
	 *
	 * @return the default component border
	 */
	@NotNull
	public abstract Border getBorder();

	/**
	 * Border for focused components.
	 *
	 * @return the border shown when a component has focus
	 */
	@NotNull
	public abstract Border getFocusBorder();

	/**
	 * Returns the focus border 2.
	 *
	 * @return the focus border 2
	 */
	@NotNull
	public abstract Border getFocusBorder2();

	/**
	 * Returns the line border.
	 *
	 * @return the line border
	 */
	@NotNull
	public abstract Border getLineBorder();

	/**
	 * Returns the vertical pad border.
	 *
	 * @return the vertical pad border
	 */
	@NotNull
	public abstract Border getVerticalPadBorder();

	/**
	 * Returns the button border.
	 *
	 * @return the button border
	 */
	@NotNull
	public abstract Border getButtonBorder();

	/**
	 * Default component size.
	 *
	 * @return the default component size
	 */
	@NotNull
	public abstract Dimension getSize();

	/**
	 * File belonging to this style.
	 *
	 * @return the style file
	 */
	@NotNull
	public abstract File getFile();

	/**
	 * Painter used for highlights.
	 *
	 * @return the highlight painter
	 */
	@NotNull
	public abstract Highlighter.HighlightPainter getHighlightPainter();

	/**
	 * Text of this style.
	 *
	 * @return the text
	 */
	@NotNull
	public abstract String getText();

	/**
	 * Returns the app folder name.
	 *
	 * @return the app folder name
	 */
	@NotNull
	public abstract String getAppFolderName();

	/**
	 * Returns the app data path.
	 *
	 * @return the app data path
	 */
	@NotNull
	public abstract String getAppDataPath();

	/**
	 * Returns the resource path.
	 *
	 * @return the resource path
	 */
	@NotNull
	public abstract String getResourcePath();

	/**
	 * Standard cursor.
	 *
	 * @return the default cursor for components
	 */
	@Nullable
	public abstract Cursor getCursor();

	/**
	 * Returns the horizontal cursor.
	 *
	 * @return the horizontal cursor
	 */
	@Nullable
	public abstract Cursor getHorizontalCursor();

	/**
	 * Returns the both cursor.
	 *
	 * @return the both cursor
	 */
	@Nullable
	public abstract Cursor getBothCursor();

	/**
	 * Default alignment.
	 *
	 * @return the default alignment
	 */
	public abstract float getAlignment();

	/**
	 * Returns the tooltip delay.
	 *
	 * @return the tooltip delay
	 */
	public abstract int getTooltipDelay();

	/**
	 * Returns the operating system.
	 *
	 * @return the operating system
	 */
	public abstract int getOperatingSystem();

	/**
	 * Returns the tab size.
	 *
	 * @return the tab size
	 */
	public abstract int getTabSize();

	/**
	 * Returns the icon gap.
	 *
	 * @return the icon gap
	 */
	public abstract int getIconGap();

	/**
	 * Returns the padding.
	 *
	 * @return the padding
	 */
	public abstract int getPadding();

	/**
	 * Returns the offset.
	 *
	 * @return the offset
	 */
	public abstract int getOffset();

	/**
	 * Returns the row gap.
	 *
	 * @return the row gap
	 */
	public abstract int getRowGap();

	/**
	 * Returns the row height.
	 *
	 * @return the row height
	 */
	public abstract int getRowHeight();

	/**
	 * Minimum value.
	 *
	 * @return the minimum value
	 */
	public abstract short getMinimum();

	/**
	 * Maximum value.
	 *
	 * @return the maximum value
	 */
	public abstract short getMaximum();
}
