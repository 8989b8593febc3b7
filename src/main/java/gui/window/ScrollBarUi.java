package gui.window;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicScrollBarUI;

import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;

/**
 * a thin scroll bar without arrow buttons and without a track, only its thumb is painted. It lies over the view of
 * its {@link JScrollPane} (see {@link ScrollLayout}).
 */
class ScrollBarUi extends BasicScrollBarUI
{
	/**
	 * width of a vertical / height of a horizontal bar
	 */
	private static final int THICKNESS = 10;
	/**
	 * space between the thumb and the edge of the bar
	 */
	private static final int INSET = 2;

	ScrollBarUi(JScrollPane pScrollPane)
	{
	}

	@Override
	protected JButton createDecreaseButton(int pOrientation)
	{
		return createEmptyButton();
	}

	@Override
	protected JButton createIncreaseButton(int pOrientation)
	{
		return createEmptyButton();
	}

	@NotNull
	private static JButton createEmptyButton()
	{
		JButton button = new JButton();
		Dimension zero = new Dimension(0, 0);
		button.setPreferredSize(zero);
		button.setMinimumSize(zero);
		button.setMaximumSize(zero);
		return button;
	}

	@Override
	public Dimension getPreferredSize(JComponent pComponent)
	{
		return scrollbar.getOrientation() == JScrollBar.VERTICAL ? new Dimension(THICKNESS, 0) : new Dimension(0, THICKNESS);
	}

	@Override
	protected void paintTrack(Graphics pGraphics, JComponent pComponent, Rectangle pTrackBounds)
	{
		// the track stays transparent, the view shows through
	}

	@Override
	protected void paintThumb(Graphics pGraphics, JComponent pComponent, Rectangle pThumbBounds)
	{
		if (pThumbBounds.isEmpty() || !scrollbar.isEnabled())
		{
			return;
		}
		Graphics2D graphics = (Graphics2D)pGraphics.create();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setColor(isDragging || isThumbRollover() ? ThemeManager.getSliderColor() : ThemeManager.getScrollbarColor());
		int arc = THICKNESS - 2 * INSET;
		graphics.fillRoundRect(pThumbBounds.x + INSET, pThumbBounds.y + INSET,
				pThumbBounds.width - 2 * INSET, pThumbBounds.height - 2 * INSET, arc, arc);
		graphics.dispose();
	}
}
