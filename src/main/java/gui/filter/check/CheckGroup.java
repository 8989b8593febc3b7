package gui.filter.check;

import org.jetbrains.annotations.NotNull;

import gui.comp.ComboBox;
import gui.comp.SearchField;
import ui.tooltip.TipSource;
import text.ToolTipHandler;

import java.util.LinkedList;

/**
 * a class that handles the interaction and {@link FieldCheck} {@link ComboCheck} duties by just passing the respective elements here
 */
public class CheckGroup {
	@NotNull
	private final LinkedList<CheckFilter> checks;
	
	public CheckGroup() {
		checks = new LinkedList<>();
	}
	
	/**
	 * add a {@link CheckFilter} on its own.
	 */
	public void addCheck(final CheckFilter pCheck) {
		checks.add(pCheck);
	}
	
	/**
	 * adds field checks
	 *
	 * @param pFilter the Filter
	 * @param pFields the Fields
	 */
	public void addFields(
		@NotNull final TipSource<String> pFilter,
		final SearchField... pFields
	) {
		// Not forced, so a field whose text equals its placeholder counts as unchanged.
		addFieldsWith(pFilter, false, pFields);
	}
	
	/**
	 * adds field checks with a given forced flag
	 *
	 * @param pFilter the Filter
	 * @param pFields the Fields
	 */
	public void addFieldsWith(
		@NotNull final TipSource<String> pFilter,
		final boolean pForced,
		@NotNull final SearchField... pFields
	) {
		for (final SearchField field : pFields) {
			final FieldCheck check = new FieldCheck(field, pFilter);
			check.setForced(pForced);
			
			// Every field in one call gets the filter's text as both its marker tooltip and its
			// note text.
			final String stored = pFilter.getText();
			check.getTip().getLabel().setTooltip(new ToolTipHandler(stored));
			check.getTip().withText(stored);
			
			checks.add(check);
		}
	}
	
	/**
	 * addCombo a checksign which can be set, if the filter state is not the same as it was initially
	 *
	 * @param pIndex unselected Index
	 * @param pCombo the pCombo
	 * @param pTip   the pTip
	 */
	public void addCombo(
		final int pIndex,
		@NotNull final ComboBox pCombo,
		@NotNull final String pTip
	) {
		// The same tip text goes on the combo itself and on its marker.
		pCombo.setTooltip(new ToolTipHandler(pTip));
		
		final ComboCheck checkCombo = new ComboCheck(pCombo, pIndex);
		checkCombo.getTip().getLabel().setTooltip(new ToolTipHandler(pTip));
		checkCombo.getTip().withText(pTip);
		checks.add(checkCombo);
	}
	
	/**
	 * removes all {@link CheckFilter} ( so that the {@link CheckFilter} are no longer rechecked )
	 */
	public void clear() {
		checks.clear();
	}
	
	/**
	 * removes the {@link CheckFilter} to make sure, that it is no longer rechecked
	 *
	 * @param pFilter the Filter
	 *
	 * @return if {@link CheckFilter} was successfully removed
	 */
	public boolean removeCheck(final CheckFilter pFilter) {
		// Only the first equal entry is removed, so a check added twice remains once.
		return checks.remove(pFilter);
	}
	
	/**
	 * checks all {@link CheckFilter} and returns true, if all checks have changed
	 */
	public boolean checkAll() {
		// An empty group returns true.
		boolean result = true;
		// There is no early exit, so every unchanged check gets its marker shown, not just the
		// first one.
		for (final CheckFilter check : checks) {
			if (!check.isChanged()) {
				check.show();
				result = false;
			}
		}
		
		return result;
	}
}
