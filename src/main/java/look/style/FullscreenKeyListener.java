/*
 * Toggles a frame between normal and maximised on F11. A global key event dispatcher forwards key
 * events from anywhere in the frame's window to keyPressed and keyReleased. canToggle blocks
 * repeated toggles from held-down presses until a key is released.
 */
package look.style;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

class FullscreenKeyListener extends KeyAdapter {
    /**
     * Cleared after a toggle and set again by any key release, so holding F11 toggles only once.
     */
    boolean canToggle = true;
    final JFrame frame;
    final DefaultStyle owner;


    FullscreenKeyListener(DefaultStyle defaultStyle, JFrame pFrame) {
        owner = defaultStyle;
        frame = pFrame;
        // the frame itself hardly ever holds the focus: the keys typed in its components reach this listener too
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
            if (SwingUtilities.getWindowAncestor(e.getComponent()) == frame) {
                if (e.getID() == KeyEvent.KEY_PRESSED) keyPressed(e);
                else if (e.getID() == KeyEvent.KEY_RELEASED) keyReleased(e);
            }
            // Returning false lets the event continue to normal dispatch to the focused component.
            return false;
        });
    }

    @Override
    public void keyReleased(KeyEvent e) {
        canToggle = true;
    }

    @Override
    public void keyPressed(@NotNull KeyEvent pEvent) {
        if (canToggle && pEvent.getKeyCode() == KeyEvent.VK_F11) {
            // Any state other than NORMAL, such as iconified or maximised in one direction, goes
            // back to NORMAL.
            if (frame.getExtendedState() == Frame.NORMAL) {
                frame.setExtendedState(Frame.MAXIMIZED_BOTH);
            } else {
                frame.setExtendedState(Frame.NORMAL);
            }
            canToggle = false;
        }
    }
}
