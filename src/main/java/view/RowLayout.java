package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import org.jetbrains.annotations.NotNull;

/**
 * lays the components out in rows from left to right; a component that does not fit into the row starts the next
 * row
 */
public class RowLayout implements LayoutManager
{
    private final int m_iPadX;
    private final int m_iPadY;
    private final int m_iGapX;
    private final int m_iGapY;

    /**
     * @param pPadX space left and right of the rows
     * @param pPadY space above and below the rows
     * @param pGapX space between two components of a row
     * @param pGapY space between two rows
     */
    public RowLayout(int pPadX, int pPadY, int pGapX, int pGapY)
    {
        m_iPadX = pPadX;
        m_iPadY = pPadY;
        m_iGapX = pGapX;
        m_iGapY = pGapY;
    }

    @Override
    public void addLayoutComponent(String pName, Component pComp)
    {
    }

    @Override
    public void removeLayoutComponent(Component pComp)
    {
    }

    @NotNull
    @Override
    public Dimension preferredLayoutSize(@NotNull Container pParent)
    {
        return layoutRows(pParent, false);
    }

    @NotNull
    @Override
    public Dimension minimumLayoutSize(@NotNull Container pParent)
    {
        return layoutRows(pParent, false);
    }

    @Override
    public void layoutContainer(@NotNull Container pParent)
    {
        layoutRows(pParent, true);
    }

    /**
     * @param pApply true to set the bounds of the components
     * @return the size the rows need at the width of pParent
     */
    @NotNull
    private Dimension layoutRows(@NotNull Container pParent, boolean pApply)
    {
        final int maxWidth = pParent.getWidth();
        int x = m_iPadX;
        int y = m_iPadY;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < pParent.getComponentCount(); i++)
        {
            final Component comp = pParent.getComponent(i);
            if (!comp.isVisible())
            {
                continue;
            }
            final Dimension size = comp.getPreferredSize();
            if (x > m_iPadX && x + size.width + m_iPadX > maxWidth)
            {
                x = m_iPadX;
                y += rowHeight + m_iGapY;
                rowHeight = 0;
            }
            if (pApply)
            {
                comp.setBounds(x, y, size.width, size.height);
            }
            x += size.width;
            width = Math.max(width, x + m_iPadX);
            x += m_iGapX;
            rowHeight = Math.max(rowHeight, size.height);
        }
        return new Dimension(width, y + rowHeight + m_iPadY);
    }
}
