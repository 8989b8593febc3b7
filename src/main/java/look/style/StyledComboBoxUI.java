package look.style;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;

class StyledComboBoxUI extends BasicComboBoxUI {
    StyledComboBoxUI(DefaultStyle defaultStyle) {
    }

    @Override
    protected @NotNull JButton createArrowButton() {
        final JButton arrow = new BasicArrowButton(SwingConstants.SOUTH,
                ThemeManager.getHeaderColor(), ThemeManager.getHeaderColor(),
                ThemeManager.getFocusColor(), ThemeManager.getHeaderColor());
        arrow.setBorder(null);
        arrow.setName("ComboBox.arrowButton");
        return arrow;
    }
}
