package filter;

import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import org.jetbrains.annotations.NotNull;

import gui.comp.SearchField;
import ui.tooltip.TipSource;

/**
 * a document filter of a {@link SearchField} that knows the text filter of the field; it installs itself on the
 * document of the field
 */
public abstract class FilterField extends DocumentFilter {
	@NotNull
	protected final SearchField field;
	@NotNull
	protected final TipSource<String> filter;

	protected FilterField(@NotNull final SearchField pField, @NotNull final TipSource<String> pFilter) {
		field = pField;
		filter = pFilter;
		((AbstractDocument) pField.getDocument()).setDocumentFilter(this);
	}
}
