package gui.comp;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ThemeManager;
import gui.pos.MMPos;
import lang.Messages;
import lang.ThemeTarget;
import registry.ComponentRegistry;
import text.ToolTipHandler;
import ui.Util;

/**
 * ein button mit text oder icons, der über seine {@link MMPos} positioniert wird
 */
@SuppressWarnings("WeakerAccess")
public class Button extends JButton implements GuiComponent, ThemeTarget {
	
	private static final int TEXT_PADDING = 50;
	@NotNull
	private final MMPos layout;
	private ToolTipHandler tooltip;
	private String titleKey;
	/**
	 * flach: ohne eigenen hintergrund und rahmen (icon buttons, marker)
	 */
	private boolean flat;
	
	public Button(@NotNull final MMPos pPos) {
		this(pPos, (ActionListener) null);
	}
	
	public Button(@NotNull final MMPos pPos, @Nullable final ActionListener pListener) {
		this(pPos, false, pListener);
	}
	
	/**
	 * @param pPos      die LayoutPosition
	 * @param pIcon     das Icon
	 * @param pListener ein ActionListener am Button
	 */
	public Button(@NotNull final MMPos pPos, final Icon pIcon, @Nullable final ActionListener pListener) {
		this(pPos, true, pListener);
		setIcon(pIcon);
	}
	
	/**
	 * @param pPos      die LayoutPosition
	 * @param pIcon     das Icon für default
	 * @param pOver     das Icon für Rollover
	 * @param pPress    das Icon für Pressed
	 * @param pListener ein ActionListener am Button
	 */
	public Button(@NotNull final MMPos pPos, final Icon pIcon, final Icon pOver, final Icon pPress,
			@Nullable final ActionListener pListener) {
		this(pPos, pIcon, pListener);
		setRolloverIcon(pOver);
		setPressedIcon(pPress);
	}
	
	private Button(@NotNull final MMPos pPos, final boolean pFlat, @Nullable final ActionListener pListener) {
		super();
		flat = pFlat;
		ThemeManager.applyToButton(this, flat);
		applyColors();
		layout = pPos;
		pPos.attachComp(this);
		updateLayoutSize();
		if (pListener != null) addActionListener(pListener);
		ComponentRegistry.register(this);
	}
	
	/**
	 * macht den button zum default button seines fensters (Enter drückt ihn)
	 */
	@NotNull
	public Button markDefault() {
		final JRootPane rootPane = SwingUtilities.getRootPane(this);
		if (rootPane != null) rootPane.setDefaultButton(this);
		return this;
	}
	
	/**
	 * setzt einen unübersetzten text, z.B. ein zeichen wie "!"
	 */
	@NotNull
	public Button setMarker(@NotNull final String pMarker) {
		titleKey = null;
		return setText2(pMarker);
	}
	
	/**
	 * stylt den button flach (ohne hintergrund und rahmen) oder normal
	 */
	public void setFlat(final boolean pFlat) {
		flat = pFlat;
		ThemeManager.applyToButton(this, flat);
	}
	
	@Override
	public void applyColors() {
		setForeground(flat ? ThemeManager.getWarningColor() : ThemeManager.getErrorColor());
	}
	
	@Override
	protected void paintComponent(@NotNull final Graphics pG) {
		if (!flat) {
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
			setTitle2(titleKey);
			if (tooltip != null) tooltip.updateTip(this, "bu.tt." + titleKey);
		}
	}
	
	@Override
	@NotNull
	public Button setTitle2(@NotNull final String pTitle) {
		titleKey = pTitle;
		setText(Messages.get("bu." + pTitle));
		setName(pTitle);
		updateWidth();
		return this;
	}
	
	@Override
	@NotNull
	public Button setText2(@NotNull final String pText) {
		setText(pText);
		updateWidth();
		return this;
	}
	
	@Override
	@NotNull
	public Button setCompName(final String pName) {
		setName(pName);
		return this;
	}
	
	@Override
	public String getTitleKey() {
		return titleKey;
	}
	
	@Override
	@NotNull
	public Button setTooltip(@NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this);
		return this;
	}
	
	@Override
	@NotNull
	public Button setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this, "bu.tt." + pTitle);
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
		int width = 0;
		if (getIcon() != null) width = getIcon().getIconWidth();
		if (getText() != null && !getText().isEmpty()) {
			width = Math.max(Util.getFontMetrics(getFont()).stringWidth(getText()) + (flat ? 0 : TEXT_PADDING), width);
		}
		// ohne text und icon (editor.AreaSelector) bleibt ein normaler button anklickbar
		if (width == 0 && !flat) width = TEXT_PADDING;
		return width;
	}
	
	@Override
	public int computeHeight() {
		int height = 0;
		if (getIcon() != null) height = getIcon().getIconHeight();
		if (getText() != null && !getText().isEmpty()) height = Math.max(Util.getFontMetrics(getFont()).getHeight(), height);
		return height;
	}
	
	@Override
	public void setFont(final Font pFont) {
		super.setFont(pFont);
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
}
