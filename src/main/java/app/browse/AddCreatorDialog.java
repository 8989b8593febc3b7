/*
 * Collects a creator name and an optional link, checks the name through a check group, and
 * registers the pair with Creators when the add button's check passes. buildContent places each
 * field and label relative to earlier components through ComponentSpring specs. onOpened puts the
 * dialog build on the Swing event queue.
 */
package app.browse;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import app.AppDialog;
import app.ism.UrlPrefix;
import app.schematics.Creators;
import app.theme.ThemeManager;
import editor.SchematicWriter;
import gui.comp.Button;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.filter.check.CheckGroup;
import gui.filter.check.FieldCheck;
import gui.pos.ComponentSpring;
import gui.window.WindowSize;
import ui.Util;
import lang.Messages;
import text.ToolTipHandler;
import view.BaseDialog;

final class AddCreatorDialog extends AppDialog {

	AddCreatorDialog(Frame p, WindowSize s) {super(p, s);}

	@Override
	public void buildContent(@NotNull BaseDialog dw) {
		CheckGroup cg = new CheckGroup();
		SearchField nameField = new SearchField(ComponentSpring.ofSimple(this,
				"]]175,[[s")).setTitle2("creName");
		FieldCheck nameCheck = new FieldCheck(
				nameField,
				SchematicWriter.TEXT,
				ComponentSpring.of("][30,||<>s<>", nameField)
		);
		nameCheck.getTip().getLabel().setTooltip(
				new ToolTipHandler(SchematicWriter.TEXT.getSeparator()));
		nameCheck.getTip().getLabel().setEnabled(false);
		cg.addCheck(nameCheck);
		// The link field is never added to cg, so it is only formatted and never blocks the add
		// button.
		SearchField linkField = new SearchField(ComponentSpring.of("V]]175,[]s",
				nameField)).setFormatter(SchematicWriter.TEXT).setTitle2("link");
		new TextArea(ComponentSpring.of("V[[p,||<>p", nameField)).setTitle2("_nme");
		new TextArea(ComponentSpring.of("V[[p,||p", linkField)).setTitle2("url");
		int textWidth, buttonWidth, padding;
		Font f = ThemeManager.getTitleFont();
		// Both buttons share one width: the wider of the two captions in the title font plus 50
		// pixels, so a 70-pixel caption gives 120-pixel buttons.
		textWidth = Util.getMaxWidth(f, Messages.get(new String[] {"bu.cnl", "bu.add"}));
		padding = 50;
		buttonWidth = textWidth + padding;
		new Button(ComponentSpring.ofSimple(dw, "[["+buttonWidth+",]]s"),
				(e) -> dw.dispose()).setTitle2("cnl");
		new Button(ComponentSpring.ofSimple(dw, "]]"+buttonWidth+",]]s"),
				(e) -> {
			// A failed check returns early and leaves the dialog open for correction.
			if (!cg.checkAll()) {return;}
			Creators.addCreator(
					nameField.getText(),
					(linkField.getPlaceholder().equals(linkField.getText())) ?
							"" : linkField.getText());
			dw.dispose();
		}).setTitle2("add");
	}

	@Override
	public void onOpened() {SwingUtilities.invokeLater(this::buildDialog);}

	@Override
	public String getResourcePath() {
		return UrlPrefix.PRE_WORLD + "scan-structure/" + UrlPrefix.DIALOG + "add-creator/";
	}

}
