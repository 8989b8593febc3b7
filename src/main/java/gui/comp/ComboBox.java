package gui.comp;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ThemeManager;
import event.ChangeAction;
import event.ChangeAdapter;
import event.ChangeHandler;
import event.ChangeNotifier;
import gui.pos.MMPos;
import lang.Messages;
import lang.ThemeTarget;
import registry.ComponentRegistry;
import text.ToolTipHandler;
import ui.Constants;

/**
 * eine auswahlliste von texten; ihr wert ist der index der auswahl
 */
public class ComboBox extends JComboBox<String> implements GuiComponent, ThemeTarget, ChangeNotifier<ItemListener, Integer, ItemEvent> {
	
	@NotNull
	private final MMPos layout;
	@NotNull
	private final List<ChangeHandler<ItemListener, Integer, ItemEvent>> listeners = new LinkedList<>();
	private ToolTipHandler tooltip;
	private String tipKey;
	/**
	 * die keys der einträge, wenn sie mit {@link #setItemKeys(String[])} gesetzt wurden
	 */
	@Nullable
	private String[] itemKeys;
	/**
	 * nur die einträge von selectableFrom bis selectableTo sind auswählbar
	 */
	private int selectableFrom;
	private int selectableTo = Integer.MAX_VALUE;
	
	public ComboBox(@NotNull final MMPos pPos) {
		super();
		ThemeManager.applyToComboBox(this);
		applyColors();
		layout = pPos;
		pPos.attachComp(this);
		ComponentRegistry.register(this);
	}
	
	/**
	 * ersetzt die einträge durch die texte
	 */
	@NotNull
	public ComboBox setItems(@NotNull final String... pItems) {
		itemKeys = null;
		replaceItems(pItems);
		return this;
	}
	
	/**
	 * ersetzt die einträge durch die übersetzungen der keys "co." + key
	 */
	@NotNull
	public ComboBox setItemKeys(@NotNull final String[] pKeys) {
		itemKeys = pKeys;
		final String[] items = new String[pKeys.length];
		for (int i = 0; i < pKeys.length; i++) {
			items[i] = Messages.get("co." + pKeys[i]);
		}
		replaceItems(items);
		return this;
	}
	
	private void replaceItems(@NotNull final String[] pItems) {
		final int selected = getSelectedIndex();
		setModel(new DefaultComboBoxModel<>(pItems));
		if (selected >= 0 && selected < pItems.length) setSelectedIndex(selected);
		updateLayoutSize();
	}
	
	/**
	 * nur die einträge von pFrom bis pTo (einschließlich) sind auswählbar, die anderen werden ausgegraut
	 */
	public void setItemState(final int pFrom, final int pTo) {
		if (selectableFrom == 0 && selectableTo == Integer.MAX_VALUE) {
			final ListCellRenderer<? super String> renderer = getRenderer();
			setRenderer((pList, pValue, pIndex, pSelected, pFocus) -> {
				final Component cell = renderer.getListCellRendererComponent(pList, pValue, pIndex, pSelected, pFocus);
				cell.setEnabled(pIndex < 0 || isSelectable(pIndex));
				return cell;
			});
		}
		selectableFrom = pFrom;
		selectableTo = pTo;
	}
	
	private boolean isSelectable(final int pIndex) {
		return pIndex >= selectableFrom && pIndex <= selectableTo;
	}
	
	@Override
	public void setSelectedItem(final Object pItem) {
		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i).equals(pItem) && !isSelectable(i)) return;
		}
		super.setSelectedItem(pItem);
	}
	
	/**
	 * wählt beim tippen in pField den ersten eintrag, der den text enthält
	 *
	 * @param pIgnoreCase groß-/kleinschreibung ignorieren
	 */
	public void attachSearch(@NotNull final SearchField pField, final boolean pIgnoreCase) {
		pField.withListener(pEvent -> {
			String query = pField.getText();
			if (query.isEmpty() || query.equals(pField.getPlaceholder())) return;
			if (pIgnoreCase) query = query.toLowerCase();
			for (int i = 0; i < getItemCount(); i++) {
				final String item = pIgnoreCase ? getItemAt(i).toLowerCase() : getItemAt(i);
				if (item.contains(query)) {
					setSelectedIndex(i);
					return;
				}
			}
		});
	}
	
	/**
	 * @return die breite des längsten eintrags samt pfeil
	 */
	@Override
	public int computeWidth() {
		return getPreferredSize().width;
	}
	
	@Override
	public int computeHeight() {
		return getPreferredSize().height;
	}
	
	@Override
	public void applyColors() {
		setForeground(ThemeManager.getFocusColor());
		setBackground(ThemeManager.getHeaderColor());
	}
	
	@Override
	public void refresh() {
		if (itemKeys != null) setItemKeys(itemKeys);
		if (tipKey != null && tooltip != null) tooltip.updateTip(this, "co.tt." + tipKey);
	}
	
	@Override
	@NotNull
	public ComboBox setTitle2(@NotNull final String pTitle) {
		throw Constants.UNSUPPORTED;
	}
	
	@Override
	@NotNull
	public ComboBox setText2(@NotNull final String pText) {
		throw Constants.UNSUPPORTED;
	}
	
	@Override
	@NotNull
	public ComboBox setCompName(final String pName) {
		setName(pName);
		return this;
	}
	
	@Override
	public String getTitleKey() {
		return tipKey;
	}
	
	@Override
	@NotNull
	public ComboBox setTooltip(@NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this);
		return this;
	}
	
	@Override
	@NotNull
	public ComboBox setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		tipKey = pTitle;
		tooltip = pTip;
		pTip.attach(this, "co.tt." + pTitle);
		setName(pTitle);
		return this;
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
	public ComboBox withListener(final ChangeAction<ItemEvent> pAction) {
		return withListener(new ChangeAdapter<>(pAction));
	}
	
	@Override
	public ComboBox withListener(final ChangeAction<ItemEvent> pAction, final boolean pClearOldListener) {
		return withListener(new ChangeAdapter<>(pAction, pClearOldListener));
	}
	
	@Override
	public ComboBox withListener(final ChangeHandler<ItemListener, Integer, ItemEvent> pHandler) {
		listeners.add(pHandler);
		final ItemListener listener = pEvent -> {
			if (pEvent.getStateChange() == ItemEvent.SELECTED) {
				pHandler.onChange(getSelectedIndex(), pEvent);
			}
		};
		pHandler.setListener(listener);
		addItemListener(listener);
		return this;
	}
	
	@Override
	public void applyValue(final Integer pIndex) {
		setSelectedIndex(pIndex);
	}
	
	@Override
	public void removeListener(final ChangeHandler<ItemListener, Integer, ItemEvent> pHandler) {
		listeners.remove(pHandler);
		removeItemListener(pHandler.getListener());
	}
	
	@Override
	public List<ChangeHandler<ItemListener, Integer, ItemEvent>> getListeners() {
		return listeners;
	}
	
	@Override
	public MMPos getPos() {
		return layout;
	}
}
