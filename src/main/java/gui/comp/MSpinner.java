/*
 * Wraps a Swing spinner as a themed, registered GUI component placed through an MMPos layout. The
 * position-only constructor colors, themes, attaches and registers the spinner; the model
 * constructor then swaps in a given model, which the static helpers build for numbers, lists and
 * arrays. A tooltip key stored by setTooltipKeyed lets refresh look the tip up again under the
 * "sp.tt." prefix.
 */
package gui.comp;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import org.jetbrains.annotations.NotNull;
import app.theme.ThemeManager;
import lang.ThemeTarget;
import text.ToolTipHandler;
import registry.ComponentRegistry;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import ui.Constants;
import ui.MReflection;

public class MSpinner
		extends JSpinner
		implements GuiComponent, ThemeTarget {
	
	@NotNull
	private final MMPos layout;
	private       ToolTipHandler tooltips;
	private       String         tipKey;
	
	public MSpinner(@NotNull MMPos pPos) {
		super();
		applyColors();
		ThemeManager.applyToSpinner(this);
		// Position this spinner was attached to; getPos returns it.
		pPos.attachComp(this);
		layout = pPos;
		ComponentRegistry.register(this);
	}
	
	public MSpinner(@NotNull MMPos pPos, @NotNull SpinnerModel pModel) {
		this(pPos);
		setModel(pModel);
		ComponentRegistry.register(this);
	}
	
	public static SpinnerNumberModel intModel(int value, int min, int max, int step) {
		// Swing rejects a value outside min..max here, so intModel(11, 0, 10, 1) throws
		// IllegalArgumentException.
		return new SpinnerNumberModel(value, min, max, step);
	}
	
	public static SpinnerNumberModel doubleModel(double value, double min, double max, double step) {
		return new SpinnerNumberModel(value, min, max, step);
	}
	
	public static SpinnerListModel listModel(@NotNull List<?> pList) {
		// Swing rejects an empty list with IllegalArgumentException.
		return new SpinnerListModel(pList);
	}
	
	public static SpinnerListModel arrayModel(@NotNull Object[] pObjects) {
		return new SpinnerListModel(pObjects);
	}
	
	@Override
	public ToolTipHandler getTooltip() {
		return tooltips;
	}
	
	@Override
	public void applyColors() {
		setForeground(ThemeManager.getChartColorTen());
		setBackground(ThemeManager.getAccentColorTwo());
	}
	
	@Override
	public void refresh() {
		// With key "speed" the tip is looked up again under "sp.tt.speed"; a spinner given only
		// setTooltip is never refreshed.
		if (tipKey != null && tooltips != null) { tooltips.updateTip(this, "sp.tt." + tipKey); }
	}
	
	@Override
	@NotNull
	public MSpinner setTitle2(@NotNull String pTitle) {
		throw Constants.UNSUPPORTED;
	}
	
	@NotNull
	@Override
	public MSpinner setText2(@NotNull String pText) {throw Constants.UNSUPPORTED;}
	
	@Override
	@NotNull
	public MSpinner setCompName(String pCompName) {
		setName(pCompName);
		return this;
	}
	
	@Override
	public String getTitleKey() {
		return tipKey;
	}
	
	@NotNull
	@Override
	public MSpinner setTooltip(@NotNull ToolTipHandler pTip) {
		// Only attaches the handler; neither the key nor the handler is stored.
		pTip.attach(this);
		return this;
	}
	
	@NotNull
	@Override
	public MSpinner setTooltipKeyed(@NotNull String pTitle, @NotNull ToolTipHandler pTip) {
		tipKey = pTitle;
		tooltips = pTip;
		pTip.attach(this, "sp.tt." + pTitle);
		return this;
	}
	
	@NotNull
	@Override
	public Point getToolTipLocation(MouseEvent event) {
		// The mouse position is ignored; the theme decides where the tip pops up.
		return ThemeManager.getPopupPosition(this);
	}
	
	@Override
	public int computeWidth() {
		return 0;
	}
	
	@Override
	public int computeHeight() {
		return 0;
	}
	
	@Override
	public MMPos getPos() {
		return layout;
	}
	
	@NotNull
	public static MSpinner create() {
		// Uses a dummy position for spinners built outside a real layout.
		return new MSpinner(MMPos.createDummy());
	}
	
	@NotNull
	public static MSpinner load(@NotNull WindowGroup pView, @NotNull String pPath) {
		return MReflection.findComponent(pView, pPath, MSpinner.class);
	}
}
