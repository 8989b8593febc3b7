package gui.comp;

import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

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
import ui.tooltip.TipSource;

/**
 * ein eingabefeld, das leer einen platzhalter zeigt; Escape stellt den text wieder her
 */
public class SearchField extends JTextField implements GuiComponent, ThemeTarget, ChangeNotifier<DocumentListener, String, DocumentEvent> {
	
	private static final int TEXT_PADDING = 30;
	@NotNull
	private final MMPos layout;
	@NotNull
	private final List<ChangeHandler<DocumentListener, String, DocumentEvent>> listeners = new LinkedList<>();
	private ToolTipHandler tooltip;
	private String titleKey;
	/**
	 * bringt den text beim verlassen des feldes in form, siehe {@link #setFormatter(TipSource)}
	 */
	@Nullable
	private TipSource<String> formatter;
	/**
	 * wenn gesetzt, ändert der focus den stil nicht
	 */
	boolean styleLocked;
	/**
	 * der text beim betreten des feldes, Escape stellt ihn wieder her
	 */
	String savedText = "";
	/**
	 * der text wird beim betreten des feldes immer geleert
	 */
	boolean clearOnFocus;
	/**
	 * der übersetzte platzhalter, der im leeren feld steht
	 */
	String placeholder = "";
	
	public SearchField(@NotNull final MMPos pPos) {
		super();
		ThemeManager.applyToTextField(this);
		applyColors();
		addFocusListener(new FieldFocusListener(this));
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent pEvent) {
				applyFormatter();
			}
		});
		addKeyListener(new RevertOnEscapeListener(this));
		layout = pPos;
		pPos.attachComp(this);
		ComponentRegistry.register(this);
	}
	
	/**
	 * setzt den platzhalter aus dem key "f." + pKey und zeigt ihn im feld (außer während der eingabe)
	 */
	@NotNull
	public SearchField setPlaceholder(@NotNull final String pKey) {
		titleKey = pKey;
		setName(pKey);
		placeholder = Messages.get("f." + pKey);
		if (!isFocusOwner()) {
			setText(placeholder);
			setForeground(ThemeManager.getTooltipColor());
			setFont(ThemeManager.getSmallFont());
		}
		updateWidth();
		return this;
	}
	
	/**
	 * @return der übersetzte platzhalter
	 */
	@NotNull
	public String getPlaceholder() {
		return placeholder;
	}
	
	/**
	 * @return der text als zahl
	 */
	public int getIntValue() {
		return Integer.parseInt(getText().trim());
	}
	
	/**
	 * der text wird beim verlassen des feldes durch pFormatter in form gebracht, wenn pFormatter ihn annimmt
	 */
	@NotNull
	public SearchField setFormatter(@NotNull final TipSource<String> pFormatter) {
		formatter = pFormatter;
		return this;
	}
	
	private void applyFormatter() {
		final String text = getText();
		if (formatter != null && !text.equals(placeholder) && formatter.accepts(text)) {
			final String formatted = formatter.transform(text);
			if (!formatted.equals(text)) setText(formatted);
		}
	}
	
	@Override
	public void applyColors() {
		setBackground(ThemeManager.getTooltipTextColor());
		setForeground(getText().equals(placeholder) ? ThemeManager.getTooltipColor() : ThemeManager.getToolbarColor());
		setCaretColor(ThemeManager.getCaretColor());
	}
	
	@Override
	public void refresh() {
		if (titleKey != null) {
			final boolean shown = getText().equals(placeholder);
			placeholder = Messages.get("f." + titleKey);
			if (shown) setText(placeholder);
			if (tooltip != null) tooltip.updateTip(this, "f.tt." + titleKey);
		}
	}
	
	/**
	 * setzt den platzhalter aus dem key, siehe {@link #setPlaceholder(String)}
	 */
	@Override
	@NotNull
	public SearchField setTitle2(@NotNull final String pTitle) {
		return setPlaceholder(pTitle);
	}
	
	@Override
	@NotNull
	public SearchField setText2(@NotNull final String pText) {
		setText(pText);
		setForeground(ThemeManager.getToolbarColor());
		setFont(ThemeManager.getItalicFont());
		updateWidth();
		return this;
	}
	
	@Override
	@NotNull
	public SearchField setCompName(final String pName) {
		setName(pName);
		return this;
	}
	
	/**
	 * @return die breite des textes oder platzhalters mit rand, für eine position mit bevorzugter breite
	 */
	@Override
	public int computeWidth() {
		return getPreferredSize().width + TEXT_PADDING;
	}
	
	@Override
	public String getTitleKey() {
		return titleKey;
	}
	
	@Override
	@NotNull
	public SearchField setTooltip(@NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this);
		return this;
	}
	
	@Override
	@NotNull
	public SearchField setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		tooltip = pTip;
		pTip.attach(this, "f.tt." + pTitle);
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
	public SearchField withListener(final ChangeAction<DocumentEvent> pAction) {
		return withListener(new ChangeAdapter<>(pAction));
	}
	
	@Override
	public SearchField withListener(final ChangeAction<DocumentEvent> pAction, final boolean pClearOldListener) {
		return withListener(new ChangeAdapter<>(pAction, pClearOldListener));
	}
	
	@Override
	public SearchField withListener(final ChangeHandler<DocumentListener, String, DocumentEvent> pHandler) {
		listeners.add(pHandler);
		final DocumentListener listener = new TextChangeForwarder(this, pHandler);
		pHandler.setListener(listener);
		getDocument().addDocumentListener(listener);
		return this;
	}
	
	@Override
	public void applyValue(final String pValue) {
		setText2(pValue);
	}
	
	@Override
	public void removeListener(final ChangeHandler<DocumentListener, String, DocumentEvent> pHandler) {
		listeners.remove(pHandler);
		getDocument().removeDocumentListener(pHandler.getListener());
	}
	
	@Override
	public List<ChangeHandler<DocumentListener, String, DocumentEvent>> getListeners() {
		return listeners;
	}
	
	@Override
	public MMPos getPos() {
		return layout;
	}
}
