/*
 * Builds themed, fixed-size Swing dialogs whose subclasses add their components in init. Those
 * children are kept in a list and stretched over the dialog area. The constructor works in a fixed
 * order: theme and size, a resize listener, init, the initiated flag, a first layout, the onReady
 * hook, then registration. pack is replaced rather than extended, and the resize listener repeats
 * it after every resize.
 */
package view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gui.comp.GuiComponent;
import lang.Messages;
import gui.pos.MMPos;
import registry.ComponentRegistry;
import app.theme.ThemeManager;
import ui.Constants;
import ui.Util;
import gui.window.WindowGroup;
import gui.window.WindowSize;

public abstract class BaseDialog extends JDialog implements WindowGroup
{
    /**
     * Children added through addChild, in insertion order; refresh, applyColors and pack walk this
     * list.
     */
    @NotNull private ArrayList<GuiComponent> m_Children    = new ArrayList<>();
    private final   boolean                  m_IsInitiated;

    public BaseDialog(Frame owner, @NotNull WindowSize pWindowSize)
    {
        this(owner, pWindowSize, true);
    }

    public BaseDialog(Frame owner, @NotNull WindowSize pWindowSize, boolean modal)
    {
        this(owner, pWindowSize.toDimension(), modal);
    }

    public BaseDialog(Frame owner, Dimension pDimension, boolean modal)
    {
        super(owner, modal);
        getContentPane().setBackground(ThemeManager.getForegroundColor());
        setIconImages(ThemeManager.getIconImages());
        setLayout(null);
        setSize(pDimension);
        setResizable(false);
        setLocationRelativeTo(null);
        addComponentListener(new ResizeListener(this));
        // isActive reads this final field, which is still false while init runs, so code in init
        // sees the dialog as inactive.
        init(this);
        m_IsInitiated = true;
        // Calls the override below, so children created in init are stretched to the size set
        // above before onReady runs.
        pack();
        onReady();
        ComponentRegistry.register(this);
    }

    protected void onInit()
    {
    }

    public abstract void init(BaseDialog pDialog);

    public void onReady()
    {
    }

    @NotNull
    public BaseDialog visible()
    {
        // a modal dialog blocks in setVisible, so it is shown from its own thread
        new Thread(() -> setVisible(true)).start();
        // Returns at once, before the dialog is shown, so calls can be chained on the result.
        return this;
    }

    @NotNull
    public ArrayList<GuiComponent> getComps()
    {
        return m_Children;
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
    public void applyColors()
    {
        getContentPane().setBackground(ThemeManager.getForegroundColor());
        for (int i = 0; i < m_Children.size(); i++)
        {
            m_Children.get(i).applyColors();
        }
    }

    @Override
    public int computeWidth()
    {
        // A dialog is sized by its constructor and has no position object, so these size and
        // position queries throw.
        throw Constants.UNSUPPORTED;
    }

    @Override
    public int computeHeight()
    {
        throw Constants.UNSUPPORTED;
    }

    @Override
    @NotNull
    public MMPos getPos()
    {
        throw Constants.UNSUPPORTED;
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
            final GuiComponent child = m_Children.get(i);
            remove((Component)child);
            child.onAdded();
        }
        // A new list is assigned, so a list obtained earlier from getComps or getChildren still
        // holds the removed children.
        m_Children = new ArrayList<>();
    }

    @Override
    public void removeChild(GuiComponent pChild)
    {
        m_Children.remove(pChild);
        pChild.onAdded();
        remove((Component)pChild);
    }

    @Override
    public void pack()
    {
        for (int i = 0; i < m_Children.size(); i++)
        {
            // Each child gets the whole dialog area minus the marker margins; a 400 by 300 dialog
            // gives a child 400 minus marker X wide and 300 minus marker Y high. JDialog.pack is
            // not called, so the dialog's own size stays as set.
            m_Children.get(i).getPos().setBounds(0, 0, getWidth() - Util.getMarkerX(), getHeight() - Util.getMarkerY());
        }
    }

    @NotNull
    @Override
    public BaseDialog setTitle2(@NotNull String pTitle)
    {
        // The shown title is looked up under the key with a "fr." prefix, and the bare key becomes
        // the component name; the key is not stored, so getTitleKey returns null.
        setTitle(Messages.get("fr." + pTitle));
        setName(pTitle);
        return this;
    }

    @NotNull
    @Override
    public BaseDialog setText2(@NotNull String pText)
    {
        setTitle(pText);
        return this;
    }

    @NotNull
    @Override
    public BaseDialog setCompName(String pName)
    {
        setName(pName);
        return this;
    }

    @Override
    public boolean isActive()
    {
        return m_IsInitiated;
    }

    @Nullable
    @Override
    public String getTitleKey()
    {
        return null;
    }

    @Override
    @NotNull
    public List getChildren()
    {
        // Returns the live child list, the same object as getComps.
        return getComps();
    }

}
