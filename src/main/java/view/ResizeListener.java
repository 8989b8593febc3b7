/*
 * Runs the dialog's pack again after every resize, so its children keep filling the dialog area.
 */
package view;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
{
    final BaseDialog m_Dialog;

    ResizeListener(BaseDialog pDialog)
    {
        m_Dialog = pDialog;
    }

    @Override
    public void componentResized(ComponentEvent pE)
    {
        m_Dialog.pack();
    }
}
