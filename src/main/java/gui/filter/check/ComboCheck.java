/*
 * Watches a combo box and counts it as changed when its selected index differs from the one given
 * as unselected. The tip is shown on request, and the item listener hides it once the selection
 * moves away.
 */
package gui.filter.check;

import org.jetbrains.annotations.NotNull;

import gui.comp.ComboBox;

public class ComboCheck implements CheckFilter {
	@NotNull
	private final ComboBox combo;
	private final int      unselectedIndex;
	@NotNull
	private final CheckTip tip;
	
	public ComboCheck(final @NotNull ComboBox pCombo, final int pUnselectedIndex) {
		this.combo           = pCombo;
		this.unselectedIndex = pUnselectedIndex;
		
		tip = new CheckTip(pCombo, null);
		
		pCombo.addItemListener(event -> hideTipIfChanged());
	}
	
	private void hideTipIfChanged() {
		if (tip.isVisible() && isChanged()) {
			tip.hide();
		}
	}
	
	@Override
	@NotNull
	public ComboCheck withTitle(final String title) {
		tip.withTitle(title);
		return this;
	}
	
	@Override
	@NotNull
	public ComboCheck withText(final String text) {
		tip.withText(text);
		return this;
	}
	
	@Override
	public void show() {
		tip.show();
	}
	
	@Override
	public boolean isChanged() {
		// With unselectedIndex 0, selecting index 2 counts as changed, but index 0 does not.
		return combo.getSelectedIndex() != unselectedIndex;
	}
	
	@NotNull
	@Override
	public CheckTip getTip() {
		return tip;
	}
}
