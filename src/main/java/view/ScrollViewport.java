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
        // the pages keep their headers in view while they scroll: repaint, don't copy the moved pixels
        setScrollMode(SIMPLE_SCROLL_MODE);
        addMouseWheelListener(pEvent -> {
            if (owner.wheelEnabled)
            {
                owner.dispatchEvent(SwingUtilities.convertMouseEvent(this, pEvent, owner));
            }
        });
    }
}
