package view;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JScrollBar;

import org.jetbrains.annotations.NotNull;

/**
 * scrolls a {@link MScroll} by the distance the mouse moved while the middle button is held
 *
 * @see MiddleButtonListener
 */
class MiddleButtonDragListener extends MouseMotionAdapter
{
    @NotNull
    final MScroll owner;

    MiddleButtonDragListener(@NotNull MScroll pOwner)
    {
        owner = pOwner;
    }

    @Override
    public void mouseDragged(@NotNull MouseEvent pEvent)
    {
        if (!owner.dragging)
        {
            return;
        }
        owner.dragPoint = pEvent.getPoint();
        JScrollBar vertical = owner.getVerticalScrollBar();
        JScrollBar horizontal = owner.getHorizontalScrollBar();
        vertical.setValue(vertical.getValue() + owner.dragPoint.y - owner.pressPoint.y);
        horizontal.setValue(horizontal.getValue() + owner.dragPoint.x - owner.pressPoint.x);
        owner.pressPoint = owner.dragPoint;
    }
}
