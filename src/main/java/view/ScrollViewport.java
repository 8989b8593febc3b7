package view;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * the viewport of a {@link MScroll}: the mouse wheel scrolls the {@link MScroll} only while its wheel is enabled
 * ({@link MScroll#setWheelEnabled(boolean)})
 */
class ScrollViewport extends JViewport
{
    @NotNull
    final MScroll owner;

    ScrollViewport(@NotNull MScroll pOwner)
    {
        owner = pOwner;
        setOpaque(false);
        addMouseWheelListener(pEvent -> {
            if (owner.wheelEnabled)
            {
                owner.dispatchEvent(SwingUtilities.convertMouseEvent(this, pEvent, owner));
            }
        });
    }
}
