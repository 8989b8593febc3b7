/*
 * A split pane UI delegate that swaps in a StyledSplitPaneDivider, passing itself to it.
 * BasicSplitPaneUI calls createDefaultDivider while the UI is installed.
 */
package look.style;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.jetbrains.annotations.NotNull;

class StyledSplitPaneUI extends BasicSplitPaneUI {
    final JSplitPane splitPane;
    final DefaultStyle owner;


    StyledSplitPaneUI(DefaultStyle defaultStyle, JSplitPane pSplitPane) {
        owner = defaultStyle;
        splitPane = pSplitPane;
    }

    @Override
    public @NotNull BasicSplitPaneDivider createDefaultDivider() {
        return new StyledSplitPaneDivider(this, this);
    }
}
