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
	 * Refreshes this style.
	 */
	public abstract void refreshStyle();

	/**
	 * Applies the default styles.
	 */
	public abstract void applyDefaults();

	/**
	 * Clears the stored state.
	 */
	public abstract void clearState();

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
	 * Border for outer panels.
	 *
	 * @return the border used for outer container panels
	 */
	@NotNull
	public abstract Border getOuterBorder();

	/**
	 * Border for inner panels.
	 *
	 * @return the border used for inner panels
	 */
	@NotNull
	public abstract Border getInnerBorder();

	/**
	 * Border for table components.
	 *
	 * @return the border used for table containers
	 */
	@NotNull
	public abstract Border getTableBorder();

	/**
	 * Border for general panels.
	 *
	 * @return the border used for panels
	 */
	@NotNull
	public abstract Border getPanelBorder();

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
	 * Tooltip text.
	 *
	 * @return the tooltip text
	 */
	@NotNull
	public abstract String getTooltip();

	/**
	 * Title translation key.
	 *
	 * @return the title key
	 */
	@NotNull
	public abstract String getTitleKey();

	/**
	 * Name of this style.
	 *
	 * @return the name
	 */
	@NotNull
	public abstract String getName();

	/**
	 * Standard cursor.
	 *
	 * @return the default cursor for components
	 */
	@Nullable
	public abstract Cursor getCursor();

	/**
	 * Cursor for clickable elements.
	 *
	 * @return the cursor shown for clickable elements
	 */
	@Nullable
	public abstract Cursor getHandCursor();

	/**
	 * Cursor for text input.
	 *
	 * @return the cursor shown for text areas
	 */
	@Nullable
	public abstract Cursor getTextCursor();

	/**
	 * Default alignment.
	 *
	 * @return the default alignment
	 */
	public abstract float getAlignment();

	/**
	 * Spacing between lines in text components.
	 *
	 * @return the line spacing in pixels
	 */
	public abstract int getLineSpacing();

	/**
	 * Text cursor width.
	 *
	 * @return the width of the text caret in pixels
	 */
	public abstract int getCaretWidth();

	/**
	 * Indentation in pixels.
	 *
	 * @return the text indentation in pixels
	 */
	public abstract int getIndent();

	/**
	 * Internal padding in pixels.
	 *
	 * @return the padding in pixels
	 */
	public abstract int getPadding();

	/**
	 * Width in columns for text areas.
	 *
	 * @return the number of columns for text areas
	 */
	public abstract int getColumns();

	/**
	 * Height in rows for text areas.
	 *
	 * @return the number of rows for text areas
	 */
	public abstract int getRows();

	/**
	 * Leading for text components.
	 *
	 * @return the leading value for text components
	 */
	public abstract int getLeading();

	/**
	 * Spacing in pixels.
	 *
	 * @return the spacing in pixels
	 */
	public abstract int getSpacing();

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
