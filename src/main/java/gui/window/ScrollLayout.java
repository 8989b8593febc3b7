package gui.window;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.SwingUtilities;

/**
 * the view fills the whole scroll pane, the scroll bars lie over its right and bottom edge and are only shown when
 * the view is bigger than the visible area.
 */
class ScrollLayout extends ScrollPaneLayout
{
	@Override
	public void layoutContainer(Container pParent)
	{
		Rectangle area = SwingUtilities.calculateInnerArea((JScrollPane)pParent, null);
		viewport.setBounds(area);

		boolean vertical = MScrollPaneStyle.isVerticalScrollBarNecessary(viewport);
		boolean horizontal = MScrollPaneStyle.isHorizontalScrollBarNecessary(viewport);
		int vsbWidth = vertical ? vsb.getPreferredSize().width : 0;
		int hsbHeight = horizontal ? hsb.getPreferredSize().height : 0;

		vsb.setVisible(vertical);
		vsb.setBounds(area.x + area.width - vsbWidth, area.y, vsbWidth, area.height - hsbHeight);
		hsb.setVisible(horizontal);
		hsb.setBounds(area.x, area.y + area.height - hsbHeight, area.width - vsbWidth, hsbHeight);
	}
}
