/*
 * Tracks hover over a component. On entry it flashes the component's border on a background thread
 * and fires the component's "postTip" action. The flashing flag lets only one flash thread run at
 * a time, and on exit the border returns to the focus or default border.
 */
package ui.tooltip;

import org.jetbrains.annotations.NotNull;
import app.theme.ThemeManager;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Action;
import javax.swing.JComponent;

public class FocusTipController {
	@NotNull
	private final AtomicBoolean flashing = new AtomicBoolean(false);
	
	private JComponent component;
	
	private boolean hovered;
	
	public FocusTipController(final JComponent component) {
		this.component = component;
	}
	
	public void enter() {
		this.hovered = true;
		startFlash();
		postTip();
	}
	
	public void exit() {
		hovered = false;
		component.setBorder(component.isFocusOwner() ? ThemeManager.getFocusBorder() : ThemeManager.getDefaultBorder());
		postTip();
	}
	
	private void postTip() {
		final Action action = component.getActionMap().get("postTip");
		if (action != null) {
			action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_FIRST, ""));
		}
	}
	
	private void startFlash() {
		// compareAndSet skips starting a new flash while one still runs, so repeated enters don't
		// stack threads.
		if (flashing.compareAndSet(false, true)) {
			new Thread(() -> {
				// Four steps of 400 ms each: even steps set the panel border, odd steps restore
				// the focus or default border, about 1.6 s in total.
				for (int x = 0; x < 4; x++) {
					if (x % 2 == 0) {
						component.setBorder(ThemeManager.getPanelBorder());
					} else {
						component.setBorder(component.isFocusOwner() ? ThemeManager.getFocusBorder() : ThemeManager.getDefaultBorder());
					}
					try {
						//noinspection BusyWait
						Thread.sleep(400);
					} catch (final InterruptedException e) {
						e.printStackTrace();
					}
				}
				flashing.set(false);
			}).start();
		}
	}
	
	public void setComponent(final JComponent component) {
		this.component = component;
	}
	
	public boolean isHovered() {
		return hovered;
	}
}
