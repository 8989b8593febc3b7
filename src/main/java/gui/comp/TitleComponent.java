/*
 * Draws a section title made of a text area indented from the left and a one-pixel underline below
 * it. Both are placed by this component's own setBounds. The title text comes from message keys
 * prefixed "ti.", optionally formatted with stored arguments, and refresh re-reads it from the
 * remembered key. computeWidth and computeHeight measure the text and cache its size, and
 * setBounds reads those cached values. Several visual setters forward to the two child components
 * instead of acting only on this one.
 */
package gui.comp;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ThemeManager;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import gui.pos.MMPos;
import gui.pos.PosFlags;
import gui.window.WindowGroup;
import registry.ComponentRegistry;
import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import ui.MReflection;
import ui.Util;
import view.MPanel;

@SuppressWarnings("WeakerAccess")
public class TitleComponent extends JComponent implements GuiComponent, Attachable, ThemeTarget {
	
	/**
	 * TEXT_INDENT is the left inset of the title text and is counted on both sides in
	 * computeWidth. GAP is the space between text and underline and is added to the measured
	 * height.
	 */
	private static final int TEXT_INDENT = 15 ,
			GAP = 5;
	@NotNull
	private final ComponentSpring layout;
	@NotNull
	private final TextArea textComponent;
	@NotNull
	private final JLabel underline;
	/**
	 * Package-private because TitleTooltipText writes it directly. While it is null, refresh
	 * leaves the text unchanged.
	 */
	String titleKey;
	/**
	 * Format arguments kept so refresh can rebuild a formatted title. Null selects a plain message
	 * lookup.
	 */
	private Object[] titleArgs;
	/**
	 * Cached text size, written by computeWidth and computeHeight and read by setBounds. It stays
	 * zero until the first measurement.
	 */
	private int textWidth ,
			textHeight;
	
	public TitleComponent(@NotNull final ComponentSpring pPos) {
		super();
		// The children must exist before computeHeight runs below, because it reads the text
		// area's font. The text area gets its own position on the same view.
		textComponent = new TitleTooltipText(this, new MMPos(pPos.getView()));
		underline = new JLabel();
		ThemeManager.applyToThemedPanel(this);
		// Only a preferred-height layout takes the measured height (font line height plus GAP),
		// and it does so before the position is bound to this component.
		if (pPos.isPrefHeight()) pPos.setPrefHeight(computeHeight());
		pPos.attachComp(this);
		layout = pPos;
		ComponentRegistry.register(this);
	}
	
	@Override
	public void detach() {
		// Requires an earlier addTo that gave the underline a parent. Only the underline is
		// removed; this component and the text area stay where they are.
		underline.getParent().remove(underline);
	}
	
	@Override
	@NotNull
	public TitleComponent addTo(@NotNull final Container pContainer) {
		// A layered pane receives only the underline, on the layer of an LPos position or on layer
		// 0 otherwise. A plain container receives this component, the text area and the underline
		// in that order.
		if (pContainer instanceof final JLayeredPane contLayeredPane) {
			int layer = 0;
			if (layout instanceof final LPos pos) layer = pos.getLayer();
			contLayeredPane.setLayer(underline, layer);
			contLayeredPane.add(underline);
		} else {
			pContainer.add(this);
			pContainer.add(textComponent);
			pContainer.add(underline);
		}
		return this;
	}
	
	/**
	 * The colour setters bypass the superclass: foreground goes to the text and background goes to
	 * the underline.
	 */
	@Override
	public void setForeground(final Color pCol) {
		textComponent.setForeground(pCol);
	}
	
	@Override
	public void setBackground(final Color pCol) {
		underline.setBackground(pCol);
	}
	
	@Override
	public Font getFont() {
		// Reports the text area's font, which is the font that the measurements use.
		return textComponent.getFont();
	}
	
	public String getTitleText() {
		return textComponent.getText();
	}
	
	@NotNull
	public TextArea getTextComp() {
		return textComponent;
	}
	
	@NotNull
	public JLabel getLabel() {
		return underline;
	}
	
	@Override
	public void applyColors() {
		textComponent.setForeground(ThemeManager.getAccentColorSix());
		textComponent.setBackground(ThemeManager.getAccentColorTwo());
		underline.setBackground(ThemeManager.getAccentColorSeven());
	}
	
	@Override
	public void refresh() {
		if (titleKey != null) {
			// Rebuilds the text from the stored key and, if present, the stored arguments, then
			// remeasures it. The preferred width is written only for preferred-width layouts, and
			// no invalidation is triggered.
			textComponent.setText(titleArgs == null ? Messages.get("ti." + titleKey) : Messages.format("ti." + titleKey, titleArgs));
			final int width = computeWidth();
			if (layout.isPrefWidth()) layout.setPrefWidth(width);
			// The tooltip is re-keyed to "ti.tt." plus the title key.
			if (textComponent.getTooltip() != null)
				textComponent.getTooltip().updateTip(this, "ti.tt." + titleKey);
		}
	}
	
	@Override
	@NotNull
	public TitleComponent setTitle2(@NotNull final String pTitle) {
		titleKey = pTitle;
		// Clearing the arguments makes later refresh calls use the plain lookup for this key.
		titleArgs = null;
		textComponent.setText2(Messages.get("ti." + pTitle));
		setName(pTitle);
		updateWidth();
		return this;
	}
	
	@Override
	@NotNull
	public TitleComponent setText2(@NotNull final String pText) {
		textComponent.setText2(pText);
		updateWidth();
		return this;
	}
	
	@Override
	@NotNull
	public TitleComponent setCompName(final String pName) {
		setName(pName);
		return this;
	}
	
	@Override
	public void setOpaque(final boolean isOpaque) {
		super.setOpaque(isOpaque);
		textComponent.setOpaque(isOpaque);
		underline.setOpaque(isOpaque);
	}
	
	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);
		textComponent.setVisible(pVisible);
		underline.setVisible(pVisible);
	}
	
	@Override
	public void setName(final String pName) {
		// Names this component and the text area; the underline keeps its own name.
		super.setName(pName);
		textComponent.setName(pName);
	}
	
	@Override
	public String getToolTipText() {
		return textComponent.getToolTipText();
	}
	
	@Override
	public String getTitleKey() {
		return titleKey;
	}
	
	@Override
	@NotNull
	public TitleComponent setTooltip(@NotNull final ToolTipHandler pTip) {
		textComponent.setTooltip(pTip);
		return this;
	}
	
	@Override
	@NotNull
	public TitleComponent setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		textComponent.setTooltipKeyed(pTitle, pTip);
		return this;
	}
	
	@Override
	@NotNull
	public Point getToolTipLocation(final @SuppressWarnings("unused") MouseEvent pMouse) {
		// The popup position comes from the theme and ignores the mouse location.
		return ThemeManager.getPopupPosition(this);
	}
	
	@Override
	public @Nullable ToolTipHandler getTooltip() {
		return textComponent.getTooltip();
	}
	
	/**
	 * @param pTitle   der Reformat string des Mintitles
	 * @param pReplace die Argumente für den Titel
	 */
	@NotNull
	public TitleComponent setTitleWithArgs(@NotNull final String pTitle, @NotNull final Object... pReplace) {
		titleKey = pTitle;
		// Storing the arguments lets refresh format "ti." plus the key with the same arguments
		// again.
		titleArgs = pReplace;
		setName(pTitle);
		setText2(Messages.format("ti." + pTitle, pReplace));
		return this;
	}
	
	@Override
	public void setBounds(final int pX, final int pY, final int pWidth, final int pHeight) {
		// The text width is clamped. If textWidth exceeds pWidth the result is pWidth; otherwise
		// it is at least the layout minimum. Example: with textWidth 80, minimum 50 and pWidth 200
		// the result is 80, and with textWidth 250 it is 200.
		final int labWidth = textWidth > pWidth ? pWidth : textWidth < layout.getMinWidth()
				? (int) layout.getMinWidth() : textWidth;
		
		final int labHeight;
		
		// An exact vertical dimension uses the minimum height directly. Otherwise a preferred
		// dimension starts from the cached text height and any other starts from pHeight, and both
		// are clamped like the width.
		if (layout.hasFlag(PosFlags.V_DIM_EXACTLY)) labHeight = (int) layout.getMinHeight();
		else {
			final int fTextHeight;
			if (layout.hasFlag(PosFlags.V_DIM_PREF)) fTextHeight = textHeight;
			else fTextHeight = pHeight;
			
			labHeight = fTextHeight > pHeight ? pHeight : fTextHeight < layout.getMinHeight()
					? (int) layout.getMinHeight() : fTextHeight;
		}
		
		// The underline sits GAP minus one pixels below the text, but is pulled up to the last row
		// of the bounds if it would fall outside. Example: pY 10 and labHeight 16 give 30; with
		// pHeight 15, maxY is 25, so the underline is drawn at 24.
		final int labelY = pY + labHeight + GAP - 1;
		final int maxY = pY + pHeight;
		final int finalY = labelY > maxY ? maxY - 1 : labelY;
		
		// The text is shifted right by TEXT_INDENT, while the underline spans the full width at
		// one pixel high.
		textComponent.setBounds(pX + TEXT_INDENT, pY, labWidth, labHeight);
		underline.setBounds(pX, finalY, pWidth, 1);
		super.setBounds(pX, pY, pWidth, pHeight);
	}
	
	@Override
	public void updateWidth() {
		// Unlike the interface default, this writes the preferred width whatever the layout's
		// width mode is. It invalidates only when the width changed.
		final int width = computeWidth();
		layout.setPrefWidth(width);
		if (width != layout.getComp().getWidth()) layout.invalidate();
	}
	
	/**
	 * gibt die breite zum setzen von pref size zurück
	 */
	@Override
	public int computeWidth() {
		// Also updates the cached textWidth used by setBounds. Example: text 100 px wide returns
		// 130, because the indent is counted on both sides.
		textWidth = Util.getFontMetrics(textComponent.getFont())
				.stringWidth(textComponent.getText());
		return textWidth + 2 * TEXT_INDENT;
	}
	
	@Override
	public void setFont(final Font pFont) {
		super.setFont(pFont);
		textComponent.setFont(pFont);
		// A new font changes both measurements, so both layout dimensions are recomputed.
		updateLayoutSize();
	}
	
	@Override
	public int computeHeight() {
		// Caches the font line height for setBounds; a 16 px line height returns 21 once GAP is
		// added.
		textHeight = Util.getFontMetrics(textComponent.getFont()).getHeight();
		return textHeight + GAP;
	}
	
	public int getLayoutWidth() {
		return (int) layout.getPrefWidth();
	}
	
	public int getLayoutHeight() {
		return (int) layout.getPrefHeight();
	}
	
	@Override
	public @Nullable MMPos getPos() {
		return layout;
	}
	
	public static @NotNull TitleComponent create() {
		return new TitleComponent(ComponentSpring.ofSimple(MPanel.create(), "||m,||m"));
	}
	
	@SuppressWarnings("unused")
	@NotNull
	public static TitleComponent retrieve(@NotNull final WindowGroup pView,
			@NotNull final String pPath) {
		// Finds the component of this type at the given path within the window group.
		return MReflection.findComponent(pView, pPath, TitleComponent.class);
	}
	
}
