/*
 * Saves the frame's window store when the frame is closing and again when it has closed, so a
 * single close can save it twice.
 */
package view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import gui.window.MWinStore;

class CloseListener extends WindowAdapter
{
    final MWinStore m_Store;
    final BaseFrame   m_Frame;

    CloseListener(BaseFrame pFrame, MWinStore pWindowStore)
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
