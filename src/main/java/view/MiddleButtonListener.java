package view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * starts and ends the scrolling of a {@link MScroll} with the pressed middle mouse button
 *
 * @see MiddleButtonDragListener
 */
class MiddleButtonListener extends MouseAdapter
{
    @NotNull
    final MScroll owner;

    MiddleButtonListener(@NotNull MScroll pOwner)
    {
        owner = pOwner;
    }

    @Override
    public void mousePressed(@NotNull MouseEvent pEvent)
    {
        if (SwingUtilities.isMiddleMouseButton(pEvent))
        {
            owner.dragging = true;
            owner.pressPoint = pEvent.getPoint();
        }
    }

    @Override
    public void mouseReleased(@NotNull MouseEvent pEvent)
    {
        if (SwingUtilities.isMiddleMouseButton(pEvent))
        {
            owner.dragging = false;
            owner.pressPoint = null;
            owner.dragPoint = null;
        }
    }
}
