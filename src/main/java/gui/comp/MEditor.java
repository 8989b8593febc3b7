package gui.comp;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;
import registry.ComponentRegistry;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import ui.Constants;
import ui.MReflection;
import ui.Util;

/**
 * HTML editor pane with themed styling and clickable links
 */
public class MEditor extends JEditorPane implements GuiComponent, ThemeTarget {
	@NotNull
	private final MMPos layout;

	private ToolTipHandler tipListener;
	private String key;
	private Object[] replace;

	/**
	 * Creates a new editor at the given position
	 */
	public MEditor(@NotNull MMPos pPos) {
		super();

		ThemeManager.applyToEditorPane(this);

		addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				final String lLink = e.getDescription();
				// Links starting with "mgui" are left to other hyperlink listeners; every other
				// activated link is opened externally.
				if (!lLink.startsWith("mgui")) {
					Util.openURL(lLink);
				}
			}
		});

		pPos.attachComp(this);
		layout = pPos;

		ComponentRegistry.register(this);
	}

	/**
	 * sets this editor's title through a formatted message
	 * @param pTitle a message key
	 * @param pReplace the params
	 * @return the editor (this object)
	 */
	@NotNull
	public MEditor rep(@NotNull String pTitle, @NotNull Object... pReplace) {
		// Key and params are kept so refresh() can re-format the same message, e.g. after a
		// language change.
		key = pTitle;
		replace = pReplace;

		setName(pTitle);
		// Goes through setText2 so the preferred width is updated too.
		setText2(Messages.format("ed." + pTitle, pReplace));
		return this;
	}

	@Override
	public void applyColors() {
		setForeground(ThemeManager.getChartColorTen());
		setBackground(ThemeManager.getAccentColorTwo());

		// Each call adds the rules to the document's style sheet again, so the CSS follows the
		// current theme colors and font.
		editorCSS(this);
	}

	/**
	 * applies the style sheet to an editor pane
	 * @param pEditor the editor
	 */
	public static void editorCSS(@NotNull JEditorPane pEditor) {
		final HTMLDocument lDoc = (HTMLDocument)pEditor.getDocument();
		final StyleSheet lSheet = lDoc.getStyleSheet();
		//noinspection HardCodedStringLiteral
		final String lEditorCSS = "body {"
			+ toCSSColor(ThemeManager.getMenuColor())
			+ toCSSFont(ThemeManager.getBoldFont())
			+ "} a {"
			+ toCSSColor(ThemeManager.getBackgroundColor())
			+ "font-weight: bold; }";
		lSheet.addRule(lEditorCSS);
	}

	/**
	 * @return the preferred width of the position
	 */
	public int getPosWidth() {
		return layout.getPrefWidth();
	}

	/**
	 * converts a color to the RGB format of CSS
	 * @param pColor the color
	 * @return rgb(r,g,b);
	 */
	@NotNull
	public static String toCSSColor(@NotNull Color pColor) {
		// Example: a color with red 255, green 128, blue 0 gives "color: rgb(255,128,0);".
		return "color: rgb(" + pColor.getRed() + ',' + pColor.getGreen() + ',' + pColor.getBlue() + ");";
	}

	/**
	 * converts a font to the CSS font format
	 * @param pFont the font
	 * @return font-family: x; font-size: ypt;
	 */
	@NotNull
	public static String toCSSFont(@NotNull Font pFont) {
		// Example: a 12-point "Dialog" font gives "font-family: Dialog; font-size: 12pt;".
		return "font-family: " + pFont.getFamily() + "; font-size: " + pFont.getSize() + "pt;";
	}

	@Override
	public void refresh() {
		if (key != null) {
			// replace is null after setTitle2, so the plain message is used; after rep() the
			// stored params are formatted in.
			setText(replace == null ? Messages.get("ed." + key) : Messages.format("ed." + key, replace));
			// Width is only recomputed when the position sizes itself by preferred width.
			if (layout.isPrefWidth()) {
				layout.setPrefWidth(computeWidth());
			}
			if (tipListener != null) {
				tipListener.updateTip(this, "ed.tt." + key);
			}
		}
	}

	@Override
	@NotNull
	public MEditor setTitle2(@NotNull String pTitle) {
		key = pTitle;
		// Drop params from an earlier rep() so refresh() does not format this key with them.
		replace = null;
		setText(Messages.get("ed." + pTitle));

		setName(pTitle);
		updateWidth();
		return this;
	}

	@Override
	@NotNull
	public MEditor setText2(@NotNull String pText) {
		setText(pText);
		updateWidth();
		return this;
	}

	@Override
	@NotNull
	public MEditor setCompName(String pName) {
		setName(pName);
		return this;
	}

	@Override
	public String getTitleKey() {
		return key;
	}

	@Override
	@NotNull
	public MEditor setTooltip(@NotNull ToolTipHandler pTip) {
		tipListener = pTip;
		pTip.attach(this);
		return this;
	}

	@Override
	@NotNull
	public MEditor setTooltipKeyed(@NotNull String pTitle, @NotNull ToolTipHandler pTip) {
		tipListener = pTip;
		pTip.attach(this, "ed.tt." + pTitle);
		return setTitle2(pTitle);
	}

	@Override
	public ToolTipHandler getTooltip() {
		return tipListener;
	}

	@Override
	@NotNull
	public Point getToolTipLocation(MouseEvent event) {
		return ThemeManager.getPopupPosition(this);
	}

	@Override
	public int computeWidth() {
		return getPrefWidth(getText());
	}

	/**
	 * computes the max width of a given text
	 * @param pText the text (html)
	 * @return the width in pixels
	 */
	public static int getPrefWidth(@NotNull String pText) {
		// Empty text measures 0. Any other text must contain "<body>" and "</body>", or the
		// substring in getTextClean throws.
		if (pText.isEmpty()) {
			return 0;
		}
		final String lText = getTextClean(pText);
		int lWidth = 0;
		// A separate pane with the same CSS is used, so measuring does not change this editor's
		// text.
		final JEditorPane lPane = new JEditorPane("text/html", "");
		editorCSS(lPane);

		// Each line between <br> and <p> is measured on its own; the result is the widest line.
		final String[] lParts = lText.split("<br>|<p>");
		for (String lPart : lParts) {
			lPane.setText(lPart.replaceAll(Constants.LINE_SEPARATOR + " *|</p>", ""));
			final int lPreferredWidth = lPane.getPreferredSize().width;
			if (lPreferredWidth > lWidth) {
				lWidth = lPreferredWidth;
			}
		}
		return lWidth;
	}

	/**
	 * removes line breaks & body tags
	 * @param pText the text
	 * @return a cleaner version
	 */
	@NotNull
	public static String getTextClean(@NotNull String pText) {
		@NotNull final String lBTag = "<body>";
		return pText.substring(pText.indexOf(lBTag) + lBTag.length(), pText.lastIndexOf("</body>"))
			.replaceAll(Constants.LINE_SEPARATOR + " *|</p>", "");
	}

	/**
	 * @return the position
	 */
	@Override
	public MMPos getPos() {
		return layout;
	}

	@NotNull
	@Contract(" -> new")
	public static MEditor create() {
		return new MEditor(MMPos.createDummy());
	}

	/**
     * @param pView the view
     * @param pPath the path of the component
     * @return the editor found at that path
     */
    @NotNull
	public static MEditor retrieve(@NotNull WindowGroup pView, @NotNull String pPath) {
		return MReflection.findComponent(pView, pPath, MEditor.class);
	}
}
