package app.browse;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import app.AppDialog;
import app.ism.UrlPrefix;
import app.schematics.Creator;
import app.schematics.Creators;
import app.theme.ThemeManager;
import editor.SchematicWriter;
import gui.comp.Button;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.filter.check.CheckGroup;
import gui.pos.ComponentSpring;
import gui.window.WindowSize;
import lang.Messages;
import ui.Util;
import view.BaseDialog;

/**
 * Edits or removes the creator chosen in the creator box of the scan page, or leads on to adding a new one.
 */
final class EditCreatorDialog extends AppDialog {

	final StructureScanPage owner;

	EditCreatorDialog(StructureScanPage s, Frame p, WindowSize sz) {
		super(p, sz);
		owner = s;
	}

	@Override
	public void buildContent(@NotNull BaseDialog content) {
		int index = owner.creatorCombo.getSelectedIndex() - 1;
		int textWidth, buttonWidth, padding;
		Font f = ThemeManager.getTitleFont();
		textWidth = Util.getMaxWidth(f, Messages.get(new String[] {"bu.cnl", "bu.add", "bu.rem", "bu.save"}));
		padding = 50;
		buttonWidth = textWidth + padding;
		Button cancel = new Button(ComponentSpring.ofSimple(content, "[[" + buttonWidth + ",]]s"),
				(e) -> content.dispose()).setTitle2("cnl");
		new Button(ComponentSpring.of("V[[" + buttonWidth + ",][s", cancel),
				(e) -> {
			content.dispose();
			StructureScanPage.showAddCreatorDialog();
		}).setTitle2("add");
		if (index < 0) {
			new TextArea(ComponentSpring.ofSimple(content, "||m,||m<105>")).setTitle2("noCreSel");
			return;
		}
		Creator creator = Creators.getCreator(index);
		CheckGroup cg = new CheckGroup();
		SearchField nameField = new SearchField(ComponentSpring.ofSimple(this,
				"]]175,[[s")).setTitle2("creName");
		nameField.setText2(creator.getName());
		cg.addFieldsWith(SchematicWriter.TEXT, true, nameField);
		SearchField linkField = new SearchField(ComponentSpring.of("V]]175,[]s",
				nameField)).setFormatter(SchematicWriter.TEXT).setTitle2("link");
		if (creator.getUrl() != null && !creator.getUrl().isEmpty()) {
			linkField.setText2(creator.getUrl());
		}
		new TextArea(ComponentSpring.of("V[[p,||<>p", nameField)).setTitle2("_nme");
		new TextArea(ComponentSpring.of("V[[p,||p", linkField)).setTitle2("url");
		Button save = new Button(ComponentSpring.ofSimple(content, "]]" + buttonWidth + ",]]s"),
				(e) -> {
			if (!cg.checkAll()) {return;}
			creator.update(
					nameField.getText(),
					(linkField.getPlaceholder().equals(linkField.getText())) ?
							"" : linkField.getText());
			Creators.save();
			owner.creatorCombo.setItems(Creators.getChoiceNames());
			owner.creatorCombo.setSelectedIndex(index + 1);
			content.dispose();
		}).setTitle2("save");
		new Button(ComponentSpring.of("V]]" + buttonWidth + ",][s", save),
				(e) -> {
			content.dispose();
			Creators.removeCreator(index);
		}).setTitle2("rem");
	}

	@Override
	public void onOpened() {SwingUtilities.invokeLater(this::buildDialog);}

	@Override
	protected String getResourcePath() {
		return UrlPrefix.PRE_WORLD + "scan-structure/" + UrlPrefix.DIALOG + "edit-creator/";
	}

}
