package gui.style;

import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextArea;

/**
 * Factory for creating application fonts. Provides pre-configured fonts for different contexts.
 */
public abstract class FontFactory
{
	/**
	 * Returns the name of this font set.
	 *
	 * @return the name
	 */
	@NotNull
	public abstract String getName();

	/**
	 * Returns the font used for form labels.
	 *
	 * @return the label font
	 */
	@NotNull
	public abstract Font getLabelFont();

	/**
	 * Returns the font used for titles.
	 *
	 * @return the title font
	 */
	@NotNull
	public abstract Font getTitleFont();

	/**
	 * Returns the font used for menu items.
	 *
	 * @return the menu font
	 */
	@NotNull
	public abstract Font getMenuFont();

	/**
	 * Returns the field font.
	 *
	 * @return the field font
	 */
	@NotNull
	public abstract Font getFieldFont();

	/**
	 * Returns the editor font.
	 *
	 * @return the editor font
	 */
	@NotNull
	public abstract Font getEditorFont();

	/**
	 * Returns the radio font.
	 *
	 * @return the radio font
	 */
	@NotNull
	public abstract Font getRadioFont();

	/**
	 * Returns the switcher font.
	 *
	 * @return the switcher font
	 */
	@NotNull
	public abstract Font getSwitcherFont();

	/**
	 * Returns the table header font.
	 *
	 * @return the table header font
	 */
	@NotNull
	public abstract Font getTableHeaderFont();

	/**
	 * Returns the table text font.
	 *
	 * @return the table text font
	 */
	@NotNull
	public abstract Font getTableTextFont();

	/**
	 * Returns the font text.
	 *
	 * @return the font text
	 */
	@NotNull
	public abstract Font getFontText();

	/**
	 * Returns the font title.
	 *
	 * @return the font title
	 */
	@NotNull
	public abstract Font getFontTitle();

	/**
	 * Returns the menu font 2.
	 *
	 * @return the menu font 2
	 */
	@NotNull
	public abstract Font getMenuFont2();

	/**
	 * Returns the tool tip font.
	 *
	 * @return the tool tip font
	 */
	@NotNull
	public abstract Font getToolTipFont();

	// ==================== Static Helpers ====================

	/** Creates a plain font of the theme's font family. */
	public static Font plain(int pSize)
	{
		// The family name is looked up on each call, so a changed theme family affects only fonts
		// created afterwards.
		return new Font(ThemeManager.getFontFamilyName(), Font.PLAIN, pSize);
	}

	/** Creates a plain font of the given family. */
	public static Font named(String pName, int pSize)
	{
		return new Font(pName, Font.PLAIN, pSize);
	}

	/** Creates a font of the theme's font family with the given style. */
	public static Font plain(int pSize, int pStyle)
	{
		// Size comes before style in these helpers, while the Font constructor takes style first.
		return new Font(ThemeManager.getFontFamilyName(), pStyle, pSize);
	}

	/** Creates a font of the given family with the given style. */
	public static Font named(String pName, int pSize, int pStyle)
	{
		return new Font(pName, pStyle, pSize);
	}

	/** Creates a copy of the given font with another style. */
	public static Font derive(Font pBase, int pStyle)
	{
		// Only name, style and integer size are copied, so attributes of pBase such as underline
		// or a fractional size are lost.
		return new Font(pBase.getName(), pStyle, pBase.getSize());
	}

	/** Creates an underlined variant of the given font. */
	public static Font underlined(Font pBase)
	{
		Map<TextAttribute, Object> attributes = new HashMap<>();
		attributes.put(TextAttribute.FONT, pBase);
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		// Font.getFont takes the FONT entry as the base and merges the underline attribute into
		// it.
		return Font.getFont(attributes);
	}

	public static FontMetrics metricsOf(Font pFont)
	{
		// A throwaway JTextArea supplies the metrics without needing a visible component.
		return new JTextArea().getFontMetrics(pFont);
	}

	public static final int STYLE_PLAIN = Font.PLAIN;
	public static final int STYLE_BOLD = Font.BOLD;
	public static final int STYLE_ITALIC = Font.ITALIC;
	/**
	 * Style values are bit flags, so bold and italic combine by OR.
	 */
	public static final int STYLE_BOLD_ITALIC = Font.BOLD | Font.ITALIC;
}
