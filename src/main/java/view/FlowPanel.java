/*
 * A panel that must sit inside an MScroll. The constructor finds that scroll pane by walking up
 * the views. setBounds then lets the scroll pane shift the vertical position, using a top offset
 * that defaults to 0.
 */
package view;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

import gui.pos.MMPos;
import gui.window.WindowGroup;

public class FlowPanel extends MPanel
{
    private MScroll m_Scroll;
    private int     m_iTopOffset;

    public FlowPanel(@NotNull MMPos pPos)
    {
        this(pPos, 0);
    }

    public FlowPanel(@NotNull MMPos pPos, Color pColor)
    {
        this(pPos, 0, pColor);
    }

    public FlowPanel(@NotNull MMPos pPos, int pTopOffset)
    {
        super(pPos);
        m_iTopOffset = pTopOffset;
        findScrollParent();
    }

    public FlowPanel(@NotNull MMPos pPos, int pTopOffset, Color pColor)
    {
        super(pPos, pColor);
        m_iTopOffset = pTopOffset;
        findScrollParent();
    }

    private void findScrollParent()
    {
        // walk up the views until a scroll pane or the frame is reached
        WindowGroup iter = getPos().getView();
        while (!(iter instanceof MScroll) && !(iter instanceof BaseFrame))
        {
            iter = iter.getPos().getView();
        }
        if (iter instanceof BaseFrame)
        {
            // Reaching a frame before any scroll pane means the panel is not inside one, so
            // construction fails.
            throw new IllegalArgumentException("no child of MScroll");
        }
        m_Scroll = (MScroll)iter;
    }

    @Override
    public void setBounds(int x, int y, int width, int height)
    {
        // The scroll pane is found only after the super constructor returns, so a setBounds call
        // made during it keeps y unchanged.
        if (m_Scroll != null)
        {
            y = m_Scroll.adjustScrollY(m_iTopOffset, y);
        }
        super.setBounds(x, y, width, height);
    }
}
