package app.browse;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import app.AppDialog;
import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import app.ism.UrlPrefix;
import view.BaseDialog;
import gui.window.WindowSize;

/**
 * Confirmation dialog that writes its answer into result[0], an array shared with the caller:
 * false on cancel, true on confirm.
 */
final class NoteAboveDialog extends AppDialog {

	final boolean[] result;
	final String dialogName;

	 /**
	 * Erzeugt einen neuen Hinweisdialog zur Platzierung oberhalb
	 * @param parent   Elternfenster
	  * @param size Größe des Dialogs
	 * @param result   Ergebnis als boolean-Array
	 * @param elementKey Präfix des Ressourcenpfads
	 */
	NoteAboveDialog(Frame parent, WindowSize size, boolean[] result, String elementKey) {
		super(parent, size);
		this.result = result;
		this.dialogName = elementKey;

	}

	@Override
	public void buildContent(@NotNull BaseDialog content) {
		 // Hinweistext

		new TextArea(ComponentSpring.ofSimple(content, "||m,||m<60>")).setTitle2("posAbove");

		// Abbrechen- und Bestätigen-Button

		Button cancellationButton = new Button(ComponentSpring.ofSimple(content, "[[p,]]s"), event -> {
			content.dispose();

			// Closing the dialog without either button leaves result[0] at whatever the caller put
			// there.
			result[0] = false;
		})		   .setTitle2("cnl");

		Button oppenButton = new Button(ComponentSpring.ofSimple(content, "]]p,]]s"), event -> {
			content.dispose();
			result[0] = true;
		}).markDefault()
				   .setTitle2("con");
	}

	@Override
	public void onOpened() {
		// Content is built on a later event-queue cycle, after the window has opened.
		SwingUtilities.invokeLater(this::buildDialog);
	}

	@Override
	protected String getResourcePath() {
		// The resource path is prefixed with the caller's element key, so each caller gets its own
		// texts.
		return dialogName + UrlPrefix.DIALOG + "note-above/";
	}

}
