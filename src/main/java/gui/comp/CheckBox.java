package gui.comp;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;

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
 * ein schalter (an/aus) mit text, gestylt als switcher
 */
public class CheckBox extends JCheckBox implements GuiComponent, ThemeTarget {
	
	/**
	 * abstand zwischen icon und text
	 */
	private static final int GAP = 4;
	@NotNull
	private final MMPos layout;
	private ToolTipHandler tooltip;
	/**
	 * der tip des titels, siehe {@link #setTitleWithTips(String, ToolTipHandler, ToolTipHandler)}
	 */
	private ToolTipHandler titleTip;
	private String titleKey;
	
	/**
	 * @param pPos      die LayoutPosition
	 * @param pSelected ob der schalter an ist
	 * @param pListener ein ActionListener, oder null
	 */
	public CheckBox(@NotNull final MMPos pPos, final boolean pSelected, @Nullable final ActionListener pListener) {
		super();
		ThemeManager.applyToCheckBox(this);
		applyColors();
		setSelected(pSelected);
		if (pListener != null) addActionListener(pListener);
		layout = pPos;
		pPos.attachComp(this);
		updateLayoutSize();
		ComponentRegistry.register(this);
	}
	
	/**
	 * setzt den titel und die tips des schalters und seines titels, beide mit dem tip-key des titels
	 */
	@NotNull
	public CheckBox setTitleWithTips(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip,
			@NotNull final ToolTipHandler pTitleTip) {
		titleTip = pTitleTip;
		pTitleTip.attach(this, "cb.tt." + pTitle);
		return setTooltipKeyed(pTitle, pTip);
	}
	
	@Override
	public void applyColors() {
		setForeground(ThemeManager.getChartColorFive());
	}
	
	@Override
	public void refresh() {
		if (titleKey != null) {
			setTitle2(titleKey);
			if (titleTip != null) titleTip.updateTip(this, "cb.tt." + titleKey);
			if (tooltip != null) tooltip.updateTip(this, "cb.tt." + titleKey);
		}
	}
	
	@Override
	@NotNull
	public CheckBox setTitle2(@NotNull final String pTitle) {
		titleKey = pTitle;
		setText(Messages.get("cb." + pTitle));
		setName(pTitle);
		updateLayoutSize();
		return this;
	}
	
	@Override
	@NotNull
	public CheckBox setText2(@NotNull final String pText) {
		setText(pText);
		updateLayoutSize();
		return this;
	}
	
	@Override
	@NotNull
	public CheckBox setCompName(final String pName) {
		setName(pName);
		return this;
	}
	
	@Override
	public String getTitleKey() {
		return titleKey;
	}
	
	@Override
	@NotNull
	public CheckBox setTooltip(@NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this);
		return this;
	}
	
	@Override
	@NotNull
	public CheckBox setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this, "cb.tt." + pTitle);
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
		if (getText() != null && !getText().isEmpty()) width += GAP + Util.getFontMetrics(getFont()).stringWidth(getText());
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
	public void setIcon(final Icon pIcon) {
		super.setIcon(pIcon);
		updateLayoutSize();
	}
	
	@Override
	public MMPos getPos() {
		return layout;
	}
}
