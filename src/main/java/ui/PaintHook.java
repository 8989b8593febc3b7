/*
 * Panel that runs a given action when it is painted and then detaches itself from its owning
 * group, turning a paint pass into a one-shot callback.
 */
package ui;

import java.awt.Graphics;

import gui.pos.MMPos;
import gui.window.WindowGroup;
import view.MPanel;

final class PaintHook extends MPanel {
	final boolean enabled = false;
	final Runnable paintAction;
	final WindowGroup parent;

	PaintHook(final MMPos pPos, final Runnable pRun, final WindowGroup pOwner) {
		super(pPos);
		paintAction = pRun;
		parent = pOwner;
	}

	@Override
	protected void paintComponent(final Graphics pG) {
		paintAction.run();
		//hook done, remove from parent
		parent.removeChild(this);
	}
}
