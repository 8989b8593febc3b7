/*
 * Confirmation dialog that reports a three-way answer through a one-element int array owned by the
 * caller: 0 for cancel, 1 for confirm, 2 for confirm with the checkbox ticked. Content is built
 * after the window opens. The resource path joins the caller's prefix with a fixed dialog subpath.
 */
package app.browse;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import app.AppDialog;
import gui.comp.Button;
import gui.comp.CheckBox;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import app.ism.UrlPrefix;
import view.BaseDialog;
import gui.window.WindowSize;

final class NoteBelowDialog extends AppDialog {

	/**
	 * Shared with the caller, who reads index 0 afterwards; the dialog only writes that slot.
	 */
	final int[] result;
	final String dialogName;

	 /**
	 * Erzeugt einen neuen Hinweisdialog zur Platzierung unterhalb
	 * @param parent   Elternfenster
	  * @param size Größe des Dialogs
	 * @param result   Ergebnis als int-Array
	 * @param elementKey Präfix des Ressourcenpfads
	 */
	NoteBelowDialog(Frame parent, WindowSize size, int[] result, String elementKey) {
		super(parent, size);
		this.result = result;
		this.dialogName = elementKey;

	}

	@Override
	public void buildContent(@NotNull BaseDialog content) {
		TextArea ta = new TextArea(ComponentSpring.ofSimple(content, "||m,[[p<60>")).setTitle2("posBelow");


		// Starts ticked and sits below the text area; at confirm time its state decides between 1
		// and 2.
		CheckBox box = new CheckBox(ComponentSpring.of("V[[p,[]p", ta), true, null).setTitle2("keepBedrock");

		Button cancel = new Button(ComponentSpring.ofSimple(content, "[[p,]]s"), event -> {
			content.dispose();
			result[0] = 0;
		})		   .setTitle2("cnl");


		Button open = new Button(ComponentSpring.ofSimple(content, "]]p,]]s"), event -> {
			content.dispose();
			// For example, confirming with the box still ticked stores 2, and confirming with it
			// unticked stores 1.
			result[0] = box.isSelected() ? 2 : 1;
		}).markDefault()
				   .setTitle2("con");
	}

	@Override
	public void onOpened() {
		// Deferred to a later event-queue pass so building happens after the window is open.
		SwingUtilities.invokeLater(this::buildDialog);
	}

	@Override
	protected String getResourcePath() {
		return dialogName + UrlPrefix.DIALOG + "note-below/";
	}

}
