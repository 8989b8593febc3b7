/*
 * A navigation button that shifts itself right by a computed padding whenever its bounds are set,
 * so the arrows and thumbnail dots anchored after it sit centered in a 720-pixel-wide strip.
 */
package app.browse;

import java.awt.event.ActionListener;

import javax.swing.Icon;

import gui.comp.Button;
import gui.pos.MMPos;

class CenteredNavButton extends Button
{
    final ProjectDetailPage page;

    CenteredNavButton(ProjectDetailPage page, MMPos constraints, Icon icon, Icon rolloverIcon, Icon pressedIcon, ActionListener listener)
    {
        super(constraints, icon, rolloverIcon, pressedIcon, listener);
        this.page = page;
    }

    @Override
    public void setBounds(int x, int y, int width, int height)
    {
        int padding = 0;
        // Padding is half of what remains of 720 after two arrow widths, one dot per thumbnail and
        // 6-pixel gaps. For example, 24-pixel arrows and three 12-pixel dots give (720 − 108) / 2
        // = 306.
        if (page.thumbnailButtons != null) {
            // position centered for: <--   thumbnail slider   -->
            padding = (720 - (2 * UiFactory.ARROW_RIGHT_GRAY.getIconWidth() + page.thumbnailButtons.length * ProjectDetailPage.sliderButtonIcon.getIconWidth() + (page.thumbnailButtons.length + 1) * 6)) / 2;
        }
        super.setBounds(x + padding, y, width, height);
    }
}
