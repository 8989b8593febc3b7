package look.style;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;

class StyledSplitPaneDivider extends BasicSplitPaneDivider {
    StyledSplitPaneDivider(StyledSplitPaneUI pOwner, BasicSplitPaneUI pUi) {
        super(pUi);
        setBorder(null);
    }

    @Override
    public void paint(@NotNull Graphics g) {
        g.setColor(ThemeManager.getForegroundColor());
        g.fillRect(0, 0, getWidth(), getHeight());
        super.paint(g);
    }
}
