/*
 * Makes a label act like a link. Pressing it opens the page's project details, and hovering swaps
 * the label to the hover font, restoring the tooltip font on exit.
 */
package app.browse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import core.Navigation;
import gui.comp.TextArea;
import app.theme.ThemeManager;

class LinkMouseAdapter extends MouseAdapter
{
    final ProjectDetailPage page;
    final TextArea label;

    LinkMouseAdapter(ProjectDetailPage page, TextArea label)
    {
        this.page = page;
        this.label = label;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        // Reads page.project at press time, so it follows whatever project the page holds then.
        Navigation.open(page.project.getDetails());
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        label.setFont(UiFactory.HOVER_FONT);
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        label.setFont(ThemeManager.getTooltipFont());
    }
}
