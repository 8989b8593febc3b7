package app.browse;

import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import app.AppDialog;
import gui.comp.Button;
import gui.comp.TextArea;
import mod.Bootstrap;
import gui.pos.ComponentSpring;
import app.ism.UrlPrefix;
import app.ism.ViewName;
import view.BaseDialog;
import lang.Messages;
import text.ToolTipHandler;
import gui.window.WindowSize;

/**
 * Dialog offering to open one tutorial. The element key selects both its "tut." title and its
 * "tutURL." address.
 */
final class TutorialDialog extends AppDialog {

	final String dialogName;
	final ViewName origin;
	final ToolTipHandler openHover;

	 /**
	 * Erzeugt einen neuen Dialog zum Öffnen eines Tutorials
	 * @param owner   Elternfenster
	  * @param size Größe des Dialogs
	 * @param elementKey Bezeichner des Elementes (= Resource-Präfix nach "tut.")
	 * @param page 	 View, aus der das Tutorial geöffnet wird
	 * @param openHover {@link ToolTipHandler} für den Öffnen-Button
	 */
	TutorialDialog(Frame owner, WindowSize size, String elementKey, ViewName page, ToolTipHandler openHover) {
		super(owner, size);
		this.dialogName = elementKey;
		this.origin = page;
		this.openHover = openHover;

	}

	@Override
	public void buildContent(@NotNull BaseDialog content) {
		// Erläuterungstext (Resource-Key + Name des Tutorials)
		new TextArea(ComponentSpring.ofSimple(content, "||m,||m<60>"))
			.setKeyWithArgs("opnTut", Messages.get("tut." + dialogName));

		// Button zum Öffnen des Tutorials


		ActionListener listener = Bootstrap.getSettings().listenerFor("tutorials/"
																	  + Messages.get("tutURL." + dialogName),
																	  origin);

		new Button(ComponentSpring.ofSimple(content, "]]p,]]s"), listener)
				.markDefault().setTitle2("opnTut")
				.setTooltip(openHover);
	}

	@Override
	public void onOpened() {
		SwingUtilities.invokeLater(this::buildDialog);
	}

	@Override
	protected String getResourcePath() {
		// The resource path is fixed here, unlike the note dialogs, which prefix it with the
		// element key.
		return UrlPrefix.DIALOG + "tutorial/";
	}

}
