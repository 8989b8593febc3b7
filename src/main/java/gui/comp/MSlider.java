/*
 * Wraps a Swing slider as a themed, registered GUI component placed through an MMPos layout. Every
 * constructor chains down to the position-only one, which colors, themes, attaches and registers
 * the slider; the wider constructors then set range, value and orientation in that order. Fluent
 * with* methods set up ticks, label tables and change handlers and return the slider itself.
 * Change handlers are kept in a list and wrapped in Swing listeners that report the value only
 * once a drag has ended.
 */
package gui.comp;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import app.theme.ThemeManager;
import lang.ThemeTarget;
import text.ToolTipHandler;
import event.ChangeAction;
import event.ChangeAdapter;
import event.ChangeHandler;
import event.ChangeNotifier;
import registry.ComponentRegistry;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import ui.Constants;
import ui.MReflection;

@SuppressWarnings("unchecked")
public class MSlider
		extends JSlider
		implements GuiComponent, ThemeTarget, ChangeNotifier<ChangeListener, Integer, ChangeEvent> {
	
	/**
	 * Position this slider was attached to in the constructor; getPos returns it.
	 */
	@NotNull
	private final MMPos                                                     layout;
	/**
	 * Handlers added through withListener, in the order they were added.
	 */
	private       List<ChangeHandler<ChangeListener, Integer, ChangeEvent>> listeners = new LinkedList<>();
	private       ToolTipHandler                                            tooltips;
	/**
	 * Key set by setTooltipKeyed; refresh builds the tip key from it and getTitleKey returns it.
	 */
	private       String                                                    tipKey;
	
	public MSlider(@NotNull MMPos pPos) {
		super();
		// Runs before any label table exists, so only the foreground is set here.
		applyColors();
		ThemeManager.applyToSlider(this);
		pPos.attachComp(this);
		layout = pPos;
		ComponentRegistry.register(this);
	}
	
	public MSlider(@NotNull MMPos pPos, int pMin, int pMax) {
		this(pPos);
		// Equal bounds pass, so min == max gives a slider with a single value.
		if (pMin > pMax) { throw new IllegalArgumentException("min (" + pMin + ") > max (" + pMax + ')'); }
		// The Swing range model keeps the current value inside the bounds, so the default value 50
		// becomes 150 for a range of 150..200.
		setMinimum(pMin);
		setMaximum(pMax);
		ComponentRegistry.register(this);
	}
	
	public MSlider(@NotNull MMPos pPos, int pMin, int pMax, int value) {
		this(pPos, pMin, pMax);
		setValue(value);
		ComponentRegistry.register(this);
	}
	
	public MSlider(@NotNull MMPos pPos, int pMin, int pMax, int value, int orientation) {
		this(pPos, pMin, pMax, value);
		// Checked after range and value are already set, so a bad orientation fails only at this
		// point.
		if (orientation != HORIZONTAL && orientation != VERTICAL) {
			throw new IllegalArgumentException("illegal orientation: " + orientation);
		}
		setOrientation(orientation);
		ComponentRegistry.register(this);
	}
	
	@NotNull
	public MSlider withDefaultTicks() {
		// On a 0..100 slider this gives minor ticks every 5 and major ticks at 0, 25, 50, 75 and
		// 100; Swing paints them only once setPaintTicks(true) is set.
		return withTickSpacing(5, 25);
	}
	
	/**
	 * sets the tick spacing of this
	 *
	 * @param addTicks   the minor tick spacing
	 * @param majorTicks the major tick spacing
	 * @return this
	 */
	@NotNull
	public MSlider withTickSpacing(int addTicks, int majorTicks) {
		setMinorTickSpacing(addTicks);
		setMajorTickSpacing(majorTicks);
		return this;
	}
	
	@NotNull
	public MSlider withNumericLabels(@NotNull int... values) {
		JLabel[] labels = new JLabel[values.length];
		// For values 0, 50, 100 the labels read "0", "50" and "100" at those positions.
		for (int i = 0; i < labels.length; i++) {labels[i] = new JLabel(Integer.toString(values[i]));}
		return withLabelComponents(values, labels);
	}
	
	@NotNull
	public MSlider withLabels(@NotNull int[] values, @NotNull String[] pTexts) {
		if (values.length != pTexts.length) { throw new IllegalArgumentException("not the same length"); }
		JLabel[] labels = new JLabel[pTexts.length];
		for (int i = 0; i < labels.length; i++) {labels[i] = new JLabel(pTexts[i]);}
		return withLabelComponents(values, labels);
	}
	
	
	@NotNull
	public MSlider withLabelComponents(@NotNull int[] pPos, @NotNull JLabel[] pLabels) {
		if (pPos.length != pLabels.length) { throw new IllegalArgumentException(""); }
		Hashtable<Integer, JLabel> table = new Hashtable<>();
		// A repeated position overwrites its earlier label in the table, so the last one wins.
		for (int i = 0; i < pPos.length; i++) {
			final JLabel label = pLabels[i];
			table.put(pPos[i], label);
			// Labels start white; a later applyColors call repaints them with the theme
			// foreground.
			label.setForeground(Color.WHITE);
		}
		setLabelTable(table);
		setPaintLabels(true);
		return this;
	}
	
	@Override
	public void applyColors() {
		setForeground(ThemeManager.getChartColorTen());
		final Dictionary<?, ?> table = getLabelTable();
		if (table != null) {
			final Enumeration<?> keys = table.keys();
			// Each value is cast to JLabel, which holds for tables built by withLabelComponents.
			while (keys.hasMoreElements()) {
				final Object key = keys.nextElement();
				((JLabel) table.get(key)).setForeground(getForeground());
			}
		}
	}
	
	
	@Override
	public void refresh() {
		// With key "volume" the tip is looked up again under "sl.tt.volume"; nothing happens until
		// setTooltipKeyed has stored both key and handler.
		if (tipKey != null && tooltips != null) { tooltips.updateTip(this, "sl.tt." + tipKey); }
	}
	
	@NotNull
	@Override
	public MSlider setTitle2(@NotNull String pTitle) {throw Constants.UNSUPPORTED;}
	
	@NotNull
	@Override
	public MSlider setText2(@NotNull String pText) {throw Constants.UNSUPPORTED;}
	
	@Override
	@NotNull
	public MSlider setCompName(String pCompName) {
		setName(pCompName);
		return this;
	}
	
	@Override
	public String getTitleKey() {
		return tipKey;
	}
	
	@NotNull
	@Override
	public MSlider setTooltip(@NotNull ToolTipHandler pTip) {
		tooltips = pTip;
		pTip.attach(this);
		return this;
	}
	
	@NotNull
	@Override
	public MSlider setTooltipKeyed(@NotNull String pTitle, @NotNull ToolTipHandler pTip) {
		tipKey = pTitle;
		tooltips = pTip;
		// The tooltip key also becomes the component name.
		setName(pTitle);
		pTip.attach(this, "sl.tt." + pTitle);
		return this;
	}
	
	@NotNull
	@Override
	public Point getToolTipLocation(MouseEvent event) {
		// The mouse position is ignored; the theme decides where the tip pops up.
		return ThemeManager.getPopupPosition(this);
	}
	
	@Override
	public ToolTipHandler getTooltip() {
		return tooltips;
	}
	
	@Override
	public int computeWidth() {
		return 20;
	}
	
	@Override
	public int computeHeight() {
		return 20;
	}
	
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// Runs after the new font is set so the size update sees it.
		updateLayoutSize();
	}
	
	@Override
	public MMPos getPos() {
		return layout;
	}
	
	@NotNull
	public static MSlider create() {
		// Uses a dummy position for sliders built outside a real layout.
		return new MSlider(MMPos.createDummy());
	}
	
	@NotNull
	public static MSlider load(@NotNull WindowGroup pView, @NotNull String pPath) {
		return MReflection.findComponent(pView, pPath, MSlider.class);
	}
	
	@Override
	public MSlider withListener(ChangeAction<ChangeEvent> action) {
		return withListener(new ChangeAdapter<>(action));
	}
	
	@Override
	public MSlider withListener(ChangeAction<ChangeEvent> action, boolean clearOldListener) {
		return withListener(new ChangeAdapter<>(action, clearOldListener));
	}
	
	@Override
	public MSlider withListener(ChangeHandler<ChangeListener, Integer, ChangeEvent> listener) {
		listeners.add(listener);
		// only report the value once the user has stopped dragging
		final ChangeListener cl = e -> {
			if (!getValueIsAdjusting()) { listener.onChange(getValue(), e); }
		};
		// The wrapper is stored on the handler so removeListener can detach the same Swing
		// listener later.
		listener.setListener(cl);
		addChangeListener(cl);
		return this;
	}
	
	@Override
	public void applyValue(Integer integer) {
		setValue(integer);
	}
	
	@Override
	public void removeListener(ChangeHandler<ChangeListener, Integer, ChangeEvent> listener) {
		// Removes the Swing listener stored on the handler by withListener.
		removeChangeListener(listener.getListener());
	}
	
	@Override
	public List<ChangeHandler<ChangeListener, Integer, ChangeEvent>> getListeners() {
		return listeners;
	}
}
