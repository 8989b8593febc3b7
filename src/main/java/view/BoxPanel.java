/*
 * Lays out its children with a RowLayout and hands the layout's minimum size to its position
 * object as preferred width and height, so the enclosing layout can size the panel to its content.
 * The check runs only when setBounds gets a new width. onSizeChanged is called only when the
 * computed size differs from the last one.
 */
package view;

import java.awt.Dimension;

import org.jetbrains.annotations.NotNull;

import gui.pos.ComponentSpring;
import registry.ComponentRegistry;

public class BoxPanel extends MPanel
{
    private final RowLayout m_Layout;

    private int          m_iLastWidth;
    private int          m_iPrefWidth;
    private int          m_iPrefHeight;

    public BoxPanel(@NotNull ComponentSpring pPos, int pPadX, int pPadY)
    {
        this(pPos, new RowLayout(pPadX, pPadY, 30, 15));
    }

    public BoxPanel(@NotNull ComponentSpring pPos, RowLayout pLayout)
    {
        super(pPos);
        m_Layout = pLayout;
        setLayout(m_Layout);
        ComponentRegistry.register(this);
    }

    @Override
    public void setBounds(final int x, final int y, final int width, final int height)
    {
        super.setBounds(x, y, width, height);
        // Width 0 equals the initial last width, so zero-width bounds never trigger the check, and
        // a second call with the same width but a new height skips it too.
        if (width != m_iLastWidth)
        {
            m_iLastWidth = width;
            updatePreferredSize();
        }
    }

    private void updatePreferredSize()
    {
        final Dimension size = m_Layout.minimumLayoutSize(this);
        if (size.width != m_iPrefWidth || size.height != m_iPrefHeight)
        {
            m_iPrefWidth = size.width;
            m_iPrefHeight = size.height;
            getPos().setPrefWidth(m_iPrefWidth);
            getPos().setPrefHeight(m_iPrefHeight);
            onSizeChanged(size.width, size.height);
        }
    }

    public void onSizeChanged(int pWidth, int pHeight)
    {
    }

    @NotNull
    public MPanel createContent()
    {
        return new MPanel(ComponentSpring.ofSimple(this, "||p,||p"));
    }

    @Override
    public int computeHeight()
    {
        // Stays 0 until a width change has computed a size.
        return m_iPrefHeight;
    }

}
