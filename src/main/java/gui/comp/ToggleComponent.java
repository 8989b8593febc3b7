/*
 * A themed toggle button whose preferred size follows its text, icon and font. computeWidth and
 * computeHeight measure the content, and the font and icon setters push the result into the
 * position layout. Titles and tooltips come from keys prefixed "to." and "to.tt.", and refresh
 * re-reads them from the stored key. In icon-only mode the background fill and text padding are
 * skipped; otherwise paintComponent fills the bounds with a colour that depends on the button
 * state. An optional shape replaces the rectangular hit area.
 */
package gui.comp;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;
import javax.swing.JToggleButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ThemeManager;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import registry.ComponentRegistry;
import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import ui.MReflection;
import ui.Util;

/**
 * ein button welcher entweder an oder aus ist
 */
@SuppressWarnings("WeakerAccess")
public class ToggleComponent extends JToggleButton implements GuiComponent, ThemeTarget {
	
	/**
	 * Extra width added to the text width when the button is not icon-only.
	 */
	private static final int TEXT_PADDING = 50;
	@NotNull
	private final MMPos layout;
	/**
	 * Kept so refresh can re-key the tooltip.
	 */
	private ToolTipHandler tooltip;
	private String titleKey;
	/**
	 * Hit area; null keeps the normal rectangular test.
	 */
	private Shape shape;
	/**
	 * Selects icon-based measuring, no background fill, and the warning rather than the error
	 * foreground colour.
	 */
	protected boolean iconOnly;
	
	public ToggleComponent(@NotNull final MMPos pPos, final boolean pOn) {
		this(pPos, pOn, false, null);
		// The shorter constructors add toggle-button theming and colours on top of the base setup.
		// The icon constructor uses icon-specific theming instead.
		ThemeManager.applyToToggleButton(this);
		applyColors();
		ComponentRegistry.register(this);
	}
	
	public ToggleComponent(@NotNull final MMPos pPos, final boolean pOn,
			@Nullable final ActionListener pListener) {
		this(pPos, pOn, false, pListener);
		ThemeManager.applyToToggleButton(this);
		applyColors();
		ComponentRegistry.register(this);
	}
	
	public ToggleComponent(@NotNull final MMPos pPos, final boolean pOn, final boolean pIconOnly,
			@Nullable final ActionListener pListener) {
		super();
		iconOnly = pIconOnly;
		layout = pPos;
		pPos.attachComp(this);
		setSelected(pOn);
		addActionListener(pListener);
		// Pressing Enter on a focused button acts as a click, which also reaches the action
		// listener added above.
		addKeyListener(new EnterKeyClicker(this));
		ComponentRegistry.register(this);
	}
	
	/**
	 * @param pPos             die LayoutPosition
	 * @param pOn              ob button an ist
	 * @param pIcon            das Icon für default
	 * @param pSelIcon         das Icon für selected
	 * @param pOver            das Icon für Rollover
	 * @param pOverSel         das Icon für Rollover Selected
	 * @param pPress           das Icon für Pressed
	 * @param pListener        ein ActionListener am Button
	 */
	public ToggleComponent(@NotNull final MMPos pPos, final boolean pOn,
			final Icon pIcon, final Icon pSelIcon, final Icon pOver,
			final Icon pOverSel, final Icon pPress, @Nullable final ActionListener pListener) {
		// Icon buttons always start icon-only, so no background is filled and their size follows
		// the icon.
		this(pPos, pOn, true, pListener);
		// Only setIcon is overridden to update the layout size; the selected, rollover and pressed
		// icons do not affect measuring.
		setIcon(pIcon);
		setSelectedIcon(pSelIcon);
		setRolloverIcon(pOver);
		setRolloverSelectedIcon(pOverSel);
		setPressedIcon(pPress);
		ThemeManager.applyToToggleButtonIcon(this, pIcon);
		applyColors();
		ComponentRegistry.register(this);
	}
	
	/**
	 * setzt die Klickfläche auf eine Ellipse in der Größe des Icons
	 */
	@NotNull
	public ToggleComponent toCircle() {
		// Needs an icon to be set already, since its size defines the ellipse. Example: a 24 by 24
		// icon gives a circle of diameter 24 anchored at the top-left corner.
		final Icon toggleIcon = getIcon();
		shape = new Ellipse2D.Float(0f, 0f, toggleIcon.getIconWidth(), toggleIcon.getIconHeight());
		return this;
	}
	
	@NotNull
	public ToggleComponent setShape(final Shape pShape) {
		shape = pShape;
		return this;
	}
	
	@Override
	public boolean contains(final int pX, final int pY) {
		// With a shape set, points inside the bounds but outside the shape do not count as hits.
		return shape == null ? super.contains(pX, pY) : shape.contains(pX, pY);
	}
	
	/**
	 * soll der ToggleButton ohne background gezeichnet werden
	 */
	public void setIconOnly(final boolean pIconOnly) {
		// Only the flag changes; colours and size are not recomputed here.
		iconOnly = pIconOnly;
	}
	
	@Override
	public void applyColors() {
		setForeground(iconOnly ? ThemeManager.getWarningColor() : ThemeManager.getErrorColor());
	}
	
	@Override
	protected void paintComponent(@NotNull final Graphics pG) {
		if (!iconOnly) {
			// The colours are chosen in this order: a disabled button gets the pressed colour, a
			// pressed one gets the hover colour, rollover gets the disabled colour, and any other
			// enabled state gets the success colour. The whole bounds are filled before the
			// superclass draws text and icon on top.
			if (isEnabled()) if (getModel().isPressed()) pG.setColor(ThemeManager.getHoverColor());
			else if (getModel().isRollover()) pG.setColor(ThemeManager.getDisabledColor());
			else pG.setColor(ThemeManager.getSuccessColor());
			else pG.setColor(ThemeManager.getPressedColor());
			pG.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paintComponent(pG);
	}
	
	@Override
	public void refresh() {
		if (titleKey != null) {
			// Re-reads the text from "to." plus the stored key, then re-keys the tooltip. Nothing
			// happens before a title key is set.
			setTitle2(titleKey);
			if (tooltip != null) tooltip.updateTip(this, "to.tt." + titleKey);
		}
	}
	
	@Override
	@NotNull
	public ToggleComponent setTitle2(@NotNull final String pTitle) {
		titleKey = pTitle;
		setText(Messages.get("to." + pTitle));
		setName(pTitle);
		// The inherited updateWidth changes the preferred width only when the position is in
		// preferred-width mode.
		updateWidth();
		return this;
	}
	
	@Override
	@NotNull
	public ToggleComponent setText2(@NotNull final String pText) {
		// Raw text leaves titleKey untouched, so a later refresh restores the keyed title if one
		// was set.
		setText(pText);
		updateWidth();
		return this;
	}
	
	@Override
	@NotNull
	public ToggleComponent setCompName(final String pName) {
		setName(pName);
		return this;
	}
	
	@Override
	public String getTitleKey() {
		return titleKey;
	}
	
	@Override
	@NotNull
	public ToggleComponent setTooltip(@NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		// The handler is attached without a key, and the title is left unchanged.
		pTip.attach(this);
		return this;
	}
	
	@Override
	@NotNull
	public ToggleComponent setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this, "to.tt." + pTitle);
		// Setting the title afterwards records the key, so refresh can update both the text and
		// the tooltip.
		return setTitle2(pTitle);
	}
	
	@Override
	@NotNull
	public Point getToolTipLocation(final MouseEvent pE) {
		return ThemeManager.getPopupPosition(this);
	}
	
	@Override
	public @Nullable ToolTipHandler getTooltip() {
		return tooltip;
	}
	
	@Override
	public int computeWidth() {
		// Icon-only width is the larger of the icon width and the text width, each counted only if
		// present. Example: a 24 px icon and 40 px text give 40. Outside icon-only mode, 60 px
		// text gives 110.
		if (iconOnly) {
			int width = 0;
			if (getIcon() != null) width = getIcon().getIconWidth();
			if (!getText().isEmpty()) width = Math.max(Util.getFontMetrics(getFont()).stringWidth(getText()), width);
			return width;
		} else return Util.getFontMetrics(getFont()).stringWidth(getText()) + TEXT_PADDING;
	}
	
	@Override
	public int computeHeight() {
		// Same rule for height: the icon height against the font line height, which counts only
		// when the text is non-empty.
		if (iconOnly) {
			int height = 0;
			if (getIcon() != null) height = getIcon().getIconHeight();
			if (!getText().isEmpty()) height = Math.max(Util.getFontMetrics(getFont()).getHeight(), height);
			return height;
		} else return Util.getFontMetrics(getFont()).getHeight();
	}
	
	@Override
	public void setFont(final Font pFont) {
		super.setFont(pFont);
		// Font and icon changes alter the measurements, so both dimensions are recomputed.
		updateLayoutSize();
	}
	
	@Override
	public void setIcon(final Icon pDefaultIcon) {
		super.setIcon(pDefaultIcon);
		updateLayoutSize();
	}
	
	public int getLayoutWidth() {
		return (int) layout.getPrefWidth();
	}
	
	public int getLayoutHeight() {
		return (int) layout.getPrefHeight();
	}
	
	@Override
	public MMPos getPos() {
		return layout;
	}
	
	public static @NotNull ToggleComponent create() {
		// Uses a placeholder position, starts unselected and has no listener.
		return new ToggleComponent(MMPos.createDummy(), false, null);
	}
	
	@NotNull
	public static ToggleComponent retrieve(@NotNull final WindowGroup pView,
			@NotNull final String pPath) {
		// Finds the component of this type at the given path within the window group.
		return MReflection.findComponent(pView, pPath,
				ToggleComponent.class);
	}
	
}
