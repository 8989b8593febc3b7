package gui.window;

import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.jetbrains.annotations.NotNull;

/**
 * class to equalise the style of a {@link JScrollPane}.
 */
public class MScrollPaneStyle
{

	/**
	 * creates a {@link ScrollBarUi} and applys it to {@link JScrollPane#getVerticalScrollBar()}
	 * and to {@link JScrollPane#getHorizontalScrollBar()}.
	 *
	 * @param pScroll a {@link JScrollPane} to equalise its style.
	 */
	public static void styleScroll(@NotNull JScrollPane pScroll)
	{
		// Removes the scroll pane's own border so only the custom scroll bars frame the content.
		pScroll.setBorder(null);
		JScrollBar verticalScroll = pScroll.getVerticalScrollBar();
		verticalScroll.setOpaque(false);
		// Each bar gets its own ScrollBarUi instance built from the same scroll pane.
		verticalScroll.setUI(new ScrollBarUi(pScroll));
		JScrollBar horizontalScroll = pScroll.getHorizontalScrollBar();
		horizontalScroll.setOpaque(false);
		horizontalScroll.setUI(new ScrollBarUi(pScroll));
		pScroll.setLayout(new ScrollLayout());
		// Index 0 is painted on top in Swing, so both bars are drawn over the viewport, which sits
		// lowest at index 2.
		pScroll.setComponentZOrder(pScroll.getVerticalScrollBar(), 0);
		pScroll.setComponentZOrder(pScroll.getHorizontalScrollBar(), 1);
		pScroll.setComponentZOrder(pScroll.getViewport(), 2);
	}

	/**
	 * asks if the vertical scroll bar should be enabled or not.
	 *
	 * @param pViewport a {@link JViewport}.
	 * @return true if the {@link JViewport#getViewSize()} is bigger the {@link JViewport#getViewRect()}.
	 */
	public static boolean isVerticalScrollBarNecessary(@NotNull JViewport pViewport)
	{
		Rectangle viewRect = pViewport.getViewRect();
		// Strictly greater: when the view height equals the visible height, no bar is needed.
		return pViewport.getViewSize().getHeight() > viewRect.getHeight();
	}

	/**
	 * asks if the horizontal scroll bar should be enabled or not.
	 *
	 * @param pViewport a {@link JViewport}.
	 * @return true if the {@link JViewport#getViewSize()} is bigger the {@link JViewport#getViewRect()}.
	 */
	public static boolean isHorizontalScrollBarNecessary(@NotNull JViewport pViewport)
	{
		Rectangle viewRect = pViewport.getViewRect();
		// Strictly greater, as for the vertical check.
		return pViewport.getViewSize().getWidth() > viewRect.getWidth();
	}
}
