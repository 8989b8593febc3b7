/*
 * A JLayeredPane that acts as a window group: it attaches itself to its position object, keeps its
 * children in a list and passes theme and refresh calls down to them. Layout stretches each child
 * over the whole panel with no margins. It runs on every setBounds and when the panel becomes
 * visible, but only while the panel is visible. Panels can be looked up by path through retrieve.
 */
package view;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gui.comp.Attachable;
import gui.comp.GuiComponent;
import gui.pos.MMPos;
import registry.ComponentRegistry;
import ui.Constants;
import ui.MReflection;
import gui.window.WindowGroup;

public class LayeredPanel extends JLayeredPane implements WindowGroup
{
    @NotNull private       ArrayList<GuiComponent> m_Children = new ArrayList<>();
    /**
     * Returned by getPos; the constructor attaches this panel to it.
     */
    @NotNull private final MMPos                   m_Region;

    public LayeredPanel(@NotNull MMPos pPos)
    {
        setFocusable(false);
        setLayout(null);
        setOpaque(true);
        pPos.attachComp(this);
        m_Region = pPos;
        ComponentRegistry.register(this);
    }

    public void addChildAt(GuiComponent pChild, int pIndex)
    {
        m_Children.add(pChild);
        // The int goes to Container.add as a position in the child order, not as an Integer layer
        // constraint like the one addChild uses. The child is still appended at the end of the
        // kept list.
        add((Component)pChild, pIndex);
    }

    @Override
    public void applyColors()
    {
        for (int i = 0; i < m_Children.size(); i++)
        {
            m_Children.get(i).applyColors();
        }
    }

    @Override
    public void refresh()
    {
        for (int i = 0; i < m_Children.size(); i++)
        {
            m_Children.get(i).refresh();
        }
    }

    @Override
    @NotNull
    public LayeredPanel setTitle2(@NotNull String pTitle)
    {
        // A layered panel has no title or text, so both setters throw; only the name can be set.
        throw Constants.UNSUPPORTED;
    }

    @Override
    @NotNull
    public LayeredPanel setText2(@NotNull String pText)
    {
        throw Constants.UNSUPPORTED;
    }

    @NotNull
    @Override
    public LayeredPanel setCompName(String pName)
    {
        setName(pName);
        return this;
    }

    @Nullable
    @Override
    public String getTitleKey()
    {
        return null;
    }

    @Override
    public void addChild(GuiComponent pChild)
    {
        m_Children.add(pChild);
        // an Integer constraint places the child on layer 0
        add((Component)pChild, Integer.valueOf(0));
    }

    @Override
    public void clearChildren()
    {
        for (int i = 0; i < m_Children.size(); i++)
        {
            GuiComponent child = m_Children.get(i);
            // Nested groups are cleared and attachable children detached before removal, so the
            // whole subtree is released.
            if (child instanceof WindowGroup) ((WindowGroup)child).clearChildren();
            if (child instanceof Attachable) ((Attachable)child).detach();
            remove((Component)child);
            child.onAdded();
        }
        m_Children = new ArrayList<>();
    }

    @Override
    public void removeChild(GuiComponent pChild)
    {
        m_Children.remove(pChild);
        if (pChild instanceof WindowGroup) ((WindowGroup)pChild).clearChildren();
        if (pChild instanceof Attachable) ((Attachable)pChild).detach();
        remove((Component)pChild);
        pChild.onAdded();
    }

    @Override
    public void pack()
    {
        // A hidden panel skips layout, and setVisible(true) runs it again; for example, resizing a
        // hidden panel to 300 by 200 leaves the children as they were until it is shown, then each
        // gets bounds 0, 0, 300, 200.
        if (!isActive())
        {
            return;
        }
        for (int i = 0; i < m_Children.size(); i++)
        {
            m_Children.get(i).getPos().setBounds(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        if (b)
        {
            pack();
        }
    }

    @NotNull
    public ArrayList<GuiComponent> getComps()
    {
        return m_Children;
    }

    @Override
    public boolean isActive()
    {
        return isVisible();
    }

    @Override
    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        // Every bounds change lays out the children again, even when the size is unchanged.
        pack();
    }

    @Override
    public MMPos getPos()
    {
        return m_Region;
    }

    @NotNull
    public static LayeredPanel retrieve(@NotNull WindowGroup pView, @NotNull String pPath)
    {
        // Finds the LayeredPanel under the given view by its path, using MReflection for the
        // lookup.
        return MReflection.findComponent(pView, pPath, LayeredPanel.class);
    }

    @Override
    @NotNull
    public List getChildren()
    {
        return getComps();
    }

}
