/*
 * Key listener that makes a toggle button perform a click when Enter is pressed while the button
 * has keyboard focus.
 */
package gui.comp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.jetbrains.annotations.NotNull;

/**
 * um auf knöpfen mit Enter clicken zu können
 */
class EnterKeyClicker extends KeyAdapter {
	final ToggleComponent toggle;
	
	EnterKeyClicker(final ToggleComponent pToggle) {
		toggle = pToggle;
	}
	
	@Override
	public void keyPressed(@NotNull final KeyEvent pEvent) {
		if (pEvent.getKeyCode() == KeyEvent.VK_ENTER) toggle.doClick();
	}
}
