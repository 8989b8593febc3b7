package app.browse;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jetbrains.annotations.NotNull;
import app.marker.MarkerBlock;
import gui.comp.SearchField;
import gui.filter.check.CheckFilter;
import gui.filter.check.CheckTip;
import mod.PackedPos;

/**
 * Watches the corner fields of the scan page: enables the apply button while the typed corners
 * differ from the marker blocks, and blocks the scan while they are no valid coordinates.
 */
class AreaInputListener implements DocumentListener, CheckFilter {

	final StructureScanPage owner;
	@NotNull
	private final CheckTip tip;

	AreaInputListener(StructureScanPage s) {
		owner = s;
		tip = new CheckTip(owner.greenZ).withTitle("areaInput");
		SearchField[] fields = {owner.redX, owner.redY, owner.redZ, owner.greenX, owner.greenY, owner.greenZ};
		for (SearchField field : fields) {
			field.getDocument().addDocumentListener(this);
		}
	}

	void update(DocumentEvent e) {
		boolean changed = isChanged() && (
				differs(MarkerBlock.getFirstPoint(), owner.redX, owner.redY, owner.redZ) ||
				differs(MarkerBlock.getSecondPoint(), owner.greenX, owner.greenY, owner.greenZ));
		owner.applyButton.setEnabled(changed);
		if (isChanged()) {
			tip.hide();
		}
	}

	private static boolean differs(PackedPos pos, SearchField x, SearchField y, SearchField z) {
		return pos == null ||
				pos.getX() != x.getIntValue() ||
				pos.getY() != y.getIntValue() ||
				pos.getZ() != z.getIntValue();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {update(e);}

	@Override
	public void removeUpdate(DocumentEvent e) {update(e);}

	@Override
	public void changedUpdate(DocumentEvent e) {update(e);}

	@Override
	public void show() {tip.show();}

	@NotNull
	@Override
	public AreaInputListener withTitle(String title) {
		tip.withTitle(title);
		return this;
	}

	@NotNull
	@Override
	public AreaInputListener withText(String text) {
		tip.withText(text);
		return this;
	}

	@NotNull
	@Override
	public CheckTip getTip() {return tip;}

	@Override
	public boolean isChanged() {
		return UiFactory.POSITION_RANGE.accepts(owner.redX.getText()) &&
				UiFactory.ALPHA_RANGE.accepts(owner.redY.getText()) &&
				UiFactory.POSITION_RANGE.accepts(owner.redZ.getText()) &&
				UiFactory.POSITION_RANGE.accepts(owner.greenX.getText()) &&
				UiFactory.ALPHA_RANGE.accepts(owner.greenY.getText()) &&
				UiFactory.POSITION_RANGE.accepts(owner.greenZ.getText());
	}
}
