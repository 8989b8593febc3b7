package gui.comp;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JProgressBar;

import registry.ComponentRegistry;
import app.theme.ThemeManager;
import lang.ThemeTarget;
import text.ToolTipHandler;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import org.jetbrains.annotations.NotNull;
import ui.Constants;
import ui.MReflection;
import ui.Util;

/**
 * extension of JProgressBar with more features
 * 
 */
public class Progress extends JProgressBar implements GuiComponent, ThemeTarget
{
	/**
	 * Added to the font height in computeHeight: a font 16 px high gives a preferred height of 26.
	 */
	public static final int EXTRA_HEIGHT = 10;

	@NotNull
	private final MMPos layout;

	private ToolTipHandler tipHandler;

	private String tipKey;

	/**
	 * @param pPos {@link #layout}
	 * @param min min value for the JProgressBar
	 * @param max max value for the JProgressBar
	 */
	public Progress(@NotNull MMPos pPos, int min, int max)
	{
		this(pPos);
		setMinimum(min);
		setMaximum(max);
		ComponentRegistry.register(this);
	}

	/**
	 * @param pPos {@link #layout}
	 */
	public Progress(@NotNull MMPos pPos)
	{
		layout = pPos;
		// Attaches this bar to its position before theming and registration, so both see a placed
		// component.
		layout.attachComp(this);
		ThemeManager.applyToProgressBar(this);
		ComponentRegistry.register(this);
	}

	/**
	 * sets this progress bar to indeterminate
	 *
	 * @return this progress bar
	 */
	@NotNull
	public Progress asIndeterminate()
	{
		setIndeterminate(true);
		return this;
	}

	@Override
	public void applyColors()
	{
		setForeground(ThemeManager.getChartColorOne());
		setBackground(ThemeManager.getChartColorTwo());
	}

	@Override
	public void refresh()
	{
		// A tooltip set without a key leaves tipKey null, so refresh leaves that tip unchanged.
		if (tipKey != null && tipHandler != null)
		{
			// The prefix must match the one used in setTooltipKeyed, or the refreshed tip reads a
			// different message key.
			tipHandler.updateTip(this, "pr.tt." + tipKey);
		}
	}

	@Override
	@NotNull
	public Progress setTitle2(@NotNull final String pTitle)
	{
		throw Constants.UNSUPPORTED;
	}

	@Override
	@NotNull
	public Progress setText2(@NotNull final String pText)
	{
		throw Constants.UNSUPPORTED;
	}

	@Override
	@NotNull
	public Progress setCompName(final String name)
	{
		setName(name);
		return this;
	}

	@Override
	public String getTitleKey()
	{
		return tipKey;
	}

	@Override
	@NotNull
	public Progress setTooltip(@NotNull final ToolTipHandler tip)
	{
		tipHandler = tip;
		tip.attach(this);
		return this;
	}

	@Override
	@NotNull
	public Progress setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler tip)
	{
		tipKey = pTitle;
		tipHandler = tip;
		tip.attach(this, "pr.tt." + pTitle);
		return this;
	}

	@Override
	@NotNull
	public Point getToolTipLocation(final MouseEvent event)
	{
		return ThemeManager.getPopupPosition(this);
	}

	@Override
	public ToolTipHandler getTooltip()
	{
		return tipHandler;
	}

	@Override
	public int computeHeight()
	{
		return Util.getFontMetrics(getFont()).getHeight() + EXTRA_HEIGHT;
	}

	/**
	 * @return preferred height of the {@link #layout}
	 */
	public int getLayoutHeight()
	{
		return layout.getPrefHeight();
	}

	@Override
	public MMPos getPos()
	{
		return layout;
	}

	/**
	 * @return new progress bar
	 */
	public static Progress create()
	{
		// Uses a dummy position, for bars that are not placed through a real layout.
		return new Progress(MMPos.createDummy());
	}

	/**
	 * @param pView view
	 * @param pPath path
	 * @return the progress for the path in the View
	 */
	@NotNull
	public static Progress retrieve(@NotNull final WindowGroup pView, @NotNull final String pPath)
	{
		return MReflection.findComponent(pView, pPath, Progress.class);
	}
}
