/*
 * Builds application frames whose settings come from a window store. The constructor registers the
 * frame with the window manager and lets the store apply itself. It then themes the frame, saves
 * the store on close, has the subclass build its content, and optionally shows the frame. Children
 * are kept in a list and stretched over the frame by pack, which acts only once the frame is both
 * visible and built. A size change seen in validate, becoming visible, and refresh each trigger
 * that layout, and refresh also re-translates a title set through setTitle2.
 */
package view;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.jetbrains.annotations.NotNull;

import gui.comp.Attachable;
import gui.comp.GuiComponent;
import lang.Messages;
import gui.pos.MMPos;
import registry.ComponentRegistry;
import app.theme.ThemeManager;
import ui.Constants;
import ui.Util;
import ui.MWindowManager;
import gui.window.WindowConstants;
import gui.window.WindowGroup;
import gui.window.WindowSize;
import gui.window.MWinStore;

public abstract class BaseFrame extends JFrame implements WindowGroup
{
    private final boolean m_IsInitiated;

    @NotNull private ArrayList<GuiComponent> m_Children    = new ArrayList<>();

    /**
     * Key passed to setTitle2; refresh resolves it again so the title follows the current
     * messages.
     */
    private String m_TitleKey;

    /**
     * Size seen at the last validate; it starts at 0 by 0, so the first validate with a nonzero
     * size runs pack.
     */
    private int    m_iLastWidth;
    private int    m_iLastHeight;

    protected void onInit()
    {
    }

    public BaseFrame(@NotNull WindowSize pSize)
    {
        // The store is created with the size flag and started from the given size, and the frame
        // is shown on creation.
        this(new MWinStore(WindowConstants.FLAG_SIZE).start(pSize), true);
    }

    public BaseFrame(@NotNull MWinStore pWindowStore, boolean pVisible)
    {
        super();
        MWindowManager.addFrame(this);
        pWindowStore.setFrame(this);
        pWindowStore.apply();
        ThemeManager.applyToFrame(this);
        addWindowListener(new CloseListener(this, pWindowStore));
        buildContent(this);
        // Set only after buildContent, so isActive is false during it and any pack call there does
        // nothing.
        m_IsInitiated = true;
        if (pVisible)
        {
            setVisible(true);
            // With the locked flag, the frame is also brought in front of other windows once
            // shown.
            if (pWindowStore.hasFlag(WindowConstants.FLAG_LOCKED))
            {
                toFront();
            }
        }
        onInit();
        ComponentRegistry.register(this);
    }

    public abstract void buildContent(BaseFrame pFrame);

    @NotNull
    public BaseFrame exitOnClose()
    {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        return this;
    }

    @Override
    public void dispose()
    {
        MWindowManager.removeFrame(this);
        super.dispose();
    }

    @Override
    public void setBackground(Color color)
    {
        super.setBackground(color);
        // The content pane covers the frame, so it gets the same color for the change to be
        // visible.
        getContentPane().setBackground(color);
    }

    @Override
    public void refresh()
    {
        if (m_TitleKey != null) setTitle(Messages.get("fr." + m_TitleKey));
        for (int i = 0; i < m_Children.size(); i++)
        {
            m_Children.get(i).refresh();
        }
        pack();
    }

    @Override
    public void applyColors()
    {
        getContentPane().setBackground(ThemeManager.getForegroundColor());
        ThemeManager.getBorderScheme().applyStyle();
        setBackground(ThemeManager.getForegroundColor());
        for (int i = 0; i < m_Children.size(); i++)
        {
            m_Children.get(i).applyColors();
        }
    }

    @NotNull
    @Override
    public BaseFrame setTitle2(@NotNull String pTitle)
    {
        m_TitleKey = pTitle;
        setTitle(Messages.get("fr." + pTitle));
        setName(pTitle);
        return this;
    }

    @NotNull
    @Override
    public BaseFrame setText2(@NotNull String pText)
    {
        setTitle(pText);
        return this;
    }

    @NotNull
    @Override
    public BaseFrame setCompName(String pName)
    {
        setName(pName);
        return this;
    }

    @Override
    public String getTitleKey()
    {
        return m_TitleKey;
    }

    @Override
    public void addChild(GuiComponent pChild)
    {
        m_Children.add(pChild);
        add((Component)pChild);
    }

    @Override
    public void clearChildren()
    {
        for (int i = 0; i < m_Children.size(); i++)
        {
            GuiComponent child = m_Children.get(i);
            // Nested groups are cleared and attachable children detached before the child leaves
            // this frame, so removal reaches the whole subtree.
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
        // Before the frame is visible and built, layout is skipped; setVisible(true), also used by
        // the constructor, calls pack again once it can take effect.
        if (!isActive())
        {
            return;
        }
        for (int i = 0; i < m_Children.size(); i++)
        {
            MMPos layout = m_Children.get(i).getPos();
            // Children without a position object are skipped; the others fill the frame minus the
            // offset margins.
            if (layout != null) layout.setBounds(0, 0, getWidth() - Util.getOffsetX(), getHeight() - Util.getOffsetY());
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
        return isVisible() && m_IsInitiated;
    }

    @Override
    public void validate()
    {
        super.validate();
        // The new size is recorded even when pack returns early because the frame is hidden; the
        // later setVisible(true) lays out the children instead.
        if (getWidth() != m_iLastWidth || getHeight() != m_iLastHeight)
        {
            m_iLastWidth = getWidth();
            m_iLastHeight = getHeight();
            pack();
        }
    }

    @Override
    @NotNull
    public MMPos getPos()
    {
        throw Constants.UNSUPPORTED;
    }

    @Override
    @NotNull
    public List getChildren()
    {
        return getComps();
    }

}
