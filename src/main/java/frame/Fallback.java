package frame;

import org.jetbrains.annotations.Nullable;

import javax.swing.SwingUtilities;

import core.Navigation;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import gui.window.WindowSize;
import lang.Messages;
import view.BaseDialog;
import view.Dialogs;
import view.MView;

/**
 * The note shown when this copy of the mod is not validated (blacklisted version or not the official jar)
 */
public final class Fallback {

	@Nullable
	private static BaseDialog note;

	private Fallback() {}

	/**
	 * shows the note, once
	 */
	public static void open() {
		if (note == null) {
			note = Dialogs.makeNote(App.getFrame(), WindowSize.FOUR, Messages.get("note.illegal"));
			// the world pages build nothing for an unvalidated copy: they keep this notice
			SwingUtilities.invokeLater(() -> {
				for (MView page : new MView[]{Navigation.placementPage, Navigation.reposHandler, Navigation.removeHandler, Navigation.shapeTool, Navigation.scanPage}) {
					new TextArea(ComponentSpring.ofSimple(page, "||p,]]p<60>")).setText2(Messages.get("note.illegal"));
				}
			});
		}
	}

	/**
	 * closes the note if it is shown
	 */
	static void close() {
		if (note != null) {
			note.dispose();
			note = null;
		}
	}
}
