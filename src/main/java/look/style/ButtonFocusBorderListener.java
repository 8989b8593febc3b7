/*
 * Shows a button's border only while the button holds keyboard focus: border painting is switched
 * on when focus arrives and off when it leaves.
 */
package look.style;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ButtonFocusBorderListener implements FocusListener {
    final JButton button;
    final DefaultStyle owner;


    ButtonFocusBorderListener(DefaultStyle defaultStyle, JButton pButton) {
        owner = defaultStyle;
        button = pButton;
    }

    @Override
    public void focusGained(FocusEvent e) {
        button.setBorderPainted(true);
    }

    @Override
    public void focusLost(FocusEvent e) {
        button.setBorderPainted(false);
    }
}
