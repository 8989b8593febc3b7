package app;

import java.awt.Frame;

import org.jetbrains.annotations.NotNull;

import app.ism.TimedEntry;
import core.Navigation;
import gui.window.WindowSize;
import view.BaseDialog;

/**
 * Base of the program's modal dialogs. {@link BaseDialog} builds its content in its constructor, before the fields
 * of a subclass are set; so the content is built later, by {@link #buildDialog()}, which the subclasses schedule
 * in {@link #onOpened()}.
 */
public abstract class AppDialog extends BaseDialog {

	public AppDialog(Frame pOwner, @NotNull WindowSize pSize) {
		super(pOwner, pSize);
	}

	/**
	 * the content is built by {@link #buildDialog()}
	 */
	@Override
	public void init(BaseDialog pDialog) {}

	@Override
	public void onReady() {
		onOpened();
	}

	/**
	 * called once the dialog is created; schedules {@link #buildDialog()}
	 */
	public void onOpened() {}

	/**
	 * builds the content of the dialog
	 * @param pContent this dialog
	 */
	public abstract void buildContent(@NotNull BaseDialog pContent);

	/**
	 * builds and lays out the content and records the dialog in the view record
	 */
	public void buildDialog() {
		TimedEntry entry = new TimedEntry(this);
		buildContent(this);
		pack();
		repaint();
		entry.setLabel(getResourcePath());
		entry.stop();
		Navigation.track(entry);
	}

	/**
	 * @return the path the dialog is recorded under
	 */
	protected abstract String getResourcePath();

	@NotNull
	@Override
	public AppDialog setTitle2(@NotNull String pKey) {
		super.setTitle2(pKey);
		return this;
	}
}
