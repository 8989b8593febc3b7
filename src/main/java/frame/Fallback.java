package frame;

import org.jetbrains.annotations.Nullable;

import gui.window.WindowSize;
import lang.Messages;
import view.BaseDialog;
import view.Dialogs;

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
