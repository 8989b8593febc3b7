package view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import gui.window.WindowStore;

class CloseListener extends WindowAdapter
{
    final WindowStore m_Store;
    final BaseFrame   m_Frame;

    CloseListener(BaseFrame pFrame, WindowStore pWindowStore)
    {
        m_Frame = pFrame;
        m_Store = pWindowStore;
    }

    @Override
    public void windowClosing(WindowEvent pE)
    {
        m_Store.save();
    }

    @Override
    public void windowClosed(WindowEvent pE)
    {
        m_Store.save();
    }
}
