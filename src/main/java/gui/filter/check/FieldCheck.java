/*
 * Wraps a search field in a document filter that hides its "!" tip once an edit leaves the field
 * in a changed state. Each insert, remove or replace first runs the parent's handling and then
 * rechecks. A field counts as changed when its text is non-empty, is accepted by the filter
 * source, and either differs from the placeholder or forced is set.
 */
package gui.filter.check;

import org.jetbrains.annotations.NotNull;

import gui.comp.SearchField;
import gui.pos.MMPos;
import filter.FilterField;
import ui.tooltip.TipSource;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * a filter field with a marker that signals a missing change and shows a tip on click
 */
public class FieldCheck extends FilterField implements CheckFilter {
	@NotNull
	private final CheckTip tip;
	
	/**
	 * When true, text equal to the placeholder also counts as a change.
	 */
	private boolean forced;
	
	public FieldCheck(@NotNull final SearchField pField, @NotNull final TipSource<String> pFilter) {
		this(pField, pFilter, null);
	}
	
	public FieldCheck(
		@NotNull final SearchField pField,
		@NotNull final TipSource<String> pFilter,
		final MMPos pMarkerPos
	) {
		super(pField, pFilter);
		
		tip = new CheckTip(pField, pMarkerPos);
	}
	
	@Override
	@NotNull
	public FieldCheck withTitle(final String pTitle) {
		tip.withTitle(pTitle);
		return this;
	}
	
	@Override
	@NotNull
	public FieldCheck withText(final String pText) {
		tip.withText(pText);
		return this;
	}
	
	@Override
	public void remove(@NotNull final DocumentFilter.FilterBypass pBypass, final int pOffset, final int pLength) throws BadLocationException {
		super.remove(pBypass, pOffset, pLength);
		hideTipIfChanged();
	}
	
	@Override
	public void insertString(
		@NotNull final DocumentFilter.FilterBypass pBypass,
		final int pOffset,
		@NotNull final String pText,
		final AttributeSet pAttr
	) throws BadLocationException {
		super.insertString(pBypass, pOffset, pText, pAttr);
		hideTipIfChanged();
	}
	
	@Override
	public void replace(
		@NotNull final DocumentFilter.FilterBypass pBypass,
		final int pOffset,
		final int pLength,
		@NotNull final String pText,
		final AttributeSet pAttrs
	) throws BadLocationException {
		super.replace(pBypass, pOffset, pLength, pText, pAttrs);
		hideTipIfChanged();
	}
	
	private void hideTipIfChanged() {
		// This only hides the tip and never shows it, so it reappears only through show.
		if (tip.isVisible() && isChanged()) {
			tip.hide();
		}
	}
	
	@Override
	public void show() {
		tip.show();
	}
	
	@Override
	public boolean isChanged() {
		final String text = field.getText();
		// Example: with placeholder "Name", the text "Name" gives false unless forced is set,
		// "Bob" gives true if the filter accepts it, and empty text always gives false.
		return !text.isEmpty() && (this.forced || !field.getPlaceholder().equals(text)) && filter.accepts(text);
	}
	
	public void setForced(final boolean pForced) {
		forced = pForced;
	}
	
	@NotNull
	@Override
	public CheckTip getTip() {
		return tip;
	}
}
