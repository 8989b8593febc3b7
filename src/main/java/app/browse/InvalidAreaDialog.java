/*
 * Shown by StructureScanPage.validateAndSave when the typed red or green corner differs from the
 * corresponding marker point. aMatches and bMatches tell which corner differs. The message names
 * that corner, or both, and shows the marker position beside the typed one. The user can refill
 * the fields from the markers, move the markers to the typed corners, or cancel. The first two
 * choices set owner.proceed to true.
 */
package app.browse;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import app.AppDialog;
import app.ism.UrlPrefix;
import app.marker.MarkerBlock;
import app.theme.ThemeManager;
import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import gui.window.WindowSize;
import mod.PackedPos;
import ui.Util;
import lang.Messages;
import view.BaseDialog;

class InvalidAreaDialog extends AppDialog {

	final boolean aMatches;
	final boolean bMatches;
	final PackedPos firstPos;
	final PackedPos secondPos;
	final StructureScanPage owner;

	InvalidAreaDialog(StructureScanPage s, Frame p, WindowSize sz, boolean a, boolean b,
					  PackedPos first, PackedPos second) {
		super(p, sz);
		owner = s;
		aMatches = a;
		bMatches = b;
		firstPos = first;
		secondPos = second;
	}

	@Override
	public void buildContent(@NotNull BaseDialog dw) {
		String key, enteredPos, markerPos;
		// The dialog is created only when the two flags are not both true. So in the inner else,
		// aMatches is true and bMatches must be false: only green differs. Example: red marker
		// (1,2,4), red typed (1,2,3), green matching gives aMatches false, so the red key is used
		// and shows (1,2,4) against (1,2,3).
		if (aMatches || bMatches) {
			if (!aMatches) {
				key = Messages.get("re");
				markerPos = '(' + StructureScanPage.formatPos(firstPos) + ')';
				enteredPos = '(' + StructureScanPage.formatPosFields(owner.redX, owner.redY, owner.redZ) +
						')';
			} else {
				key = Messages.get("gre");
				markerPos = '(' + StructureScanPage.formatPos(secondPos) + ')';
				enteredPos = '(' + StructureScanPage.formatPosFields(owner.greenX, owner.greenY, owner.greenZ) +
						')';
			}
		} else {
			key = Messages.get("redGreen");
			markerPos = '(' + StructureScanPage.formatPos(firstPos) + "; " +
					StructureScanPage.formatPos(secondPos) + ')';
			enteredPos = '(' + StructureScanPage.formatPosFields(owner.redX, owner.redY, owner.redZ) +
					"; " + StructureScanPage.formatPosFields(owner.greenX, owner.greenY, owner.greenZ) + ')';
		}
		new TextArea(ComponentSpring.ofSimple(dw, "||m,||m<90>"))
				.setKeyWithArgs("difCorners", key, markerPos, enteredPos);
		int textWidth, buttonWidth, padding;
		Font f = ThemeManager.getTitleFont();
		textWidth = Util.getMaxWidth(f, Messages.get(new String[]{"bu.bBox", "bu.corners", "bu.cnl"}));
		padding = 50;
		buttonWidth = textWidth + padding;
		Button bBox = new Button(ComponentSpring.ofSimple(dw, "]]" + buttonWidth + ",]]s"),
				e -> {
			// This reads the live marker points rather than firstPos and secondPos. A missing
			// marker yields null, which resets those fields to their placeholders.
			StructureScanPage.setScanPos(owner, MarkerBlock.getFirstPoint());
			StructureScanPage.setDimPos(owner, MarkerBlock.getSecondPoint());
			dispose();
			owner.proceed = true;
		}).setTitle2("bBox");
		new Button(ComponentSpring.of("V]]" + buttonWidth + ",][s", bBox),
				e -> {
			// This moves the markers to the typed corners, placing each one only where
			// MarkerBlock.checkBounds accepts it.
			owner.applyPositions();
			dispose();
			owner.proceed = true;
		}).setTitle2("corners");
		// Cancel leaves proceed as validateAndSave set it, which is false.
		new Button(ComponentSpring.ofSimple(dw, "[[" + buttonWidth + ",]]s"),
				e -> dispose()).setTitle2("cnl");
	}

	@Override
	public void onOpened() {SwingUtilities.invokeLater(this::buildDialog);}

	@Override
	protected String getResourcePath() {
		return UrlPrefix.PRE_WORLD + "scan-structure/" + UrlPrefix.DIALOG + "invalid-area/";
	}

}
