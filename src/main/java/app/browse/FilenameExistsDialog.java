/*
 * Offers three choices when the chosen schematic file already exists: replace it, rename it, or
 * cancel. It reports the choice to StructureScanPage only by writing owner.proceed and, on rename,
 * owner.fileField. The rename path calls checkFileExists again, so the same check repeats on the
 * new name.
 */
package app.browse;

import java.awt.Font;
import java.awt.Frame;
import java.io.File;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import app.AppDialog;
import app.ism.UrlPrefix;
import app.theme.ThemeManager;
import editor.SchematicWriter;
import gui.comp.Button;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.filter.check.CheckGroup;
import gui.pos.ComponentSpring;
import gui.window.WindowSize;
import ui.Util;
import lang.Messages;
import view.BaseDialog;

class FilenameExistsDialog extends AppDialog {

	final File file;
	final StructureScanPage owner;

	FilenameExistsDialog(StructureScanPage s, Frame p, WindowSize sz, File f) {
		super(p, sz);
		owner = s;
		file = f;
	}

	@Override
	public void buildContent(@NotNull BaseDialog dw) {
		new TextArea(ComponentSpring.ofSimple(dw, "||m,||m<105>"))
				.setKeyWithArgs("alrdyExists", file.getAbsolutePath());
		int textWidth, buttonWidth, padding;
		Font f = ThemeManager.getTitleFont();
		textWidth = Util.getMaxWidth(f, Messages.get(new String[] {"bu.rpl", "bu.cnl"}));
		padding = 50;
		buttonWidth = textWidth + padding;
		// Replace means overwrite: proceed becomes true and the file name stays as it is.
		Button rpl = new Button(ComponentSpring.ofSimple(dw, "]]" + buttonWidth + ",]]s"),
				e -> {
					dispose();
					owner.proceed = true;
		}).setTitle2("rpl");
		Button change = new Button(ComponentSpring.of("V[[" + buttonWidth + ",][s", rpl), null)
				.setTitle2("change");
		CheckGroup cg = new CheckGroup();
		SearchField nameField = new SearchField(ComponentSpring.of("[]p<45>,||s", change))
				.setTitle2("fileNme");
		// Prefilled with the page's current name so the user only has to edit it.
		nameField.setText(owner.fileField.getText());
		cg.addFields(SchematicWriter.FILE_NAME, nameField);
		change.addActionListener((e) -> {
			// An invalid new name leaves the page's old name in place, so the check below finds
			// the same file again.
			if (cg.checkAll()) {
				owner.fileField.setText(nameField.getText());
			}
			dispose();
			// Re-running the check opens a new instance of this dialog if the renamed file also
			// exists. Otherwise proceed becomes true.
			owner.proceed = owner.checkFileExists();
		});
		new Button(ComponentSpring.ofSimple(dw, "[[" + buttonWidth + ",]]s"),
				(e) -> {
					dispose();
					owner.proceed = false;
		}).setTitle2("cnl");
	}

	@Override
	public void onOpened() {SwingUtilities.invokeLater(this::buildDialog);}

	@Override
	protected String getResourcePath() {
		return UrlPrefix.PRE_WORLD + "scan-structure/" + UrlPrefix.DIALOG + "invalid-filename/";
	}

}
