/*
 * Keeps a titled series of double values with a normal and a darker color, optionally capped in
 * length by dropping the oldest entries from the front. The constructors trim a supplied list down
 * to the cap, addLimited keeps that cap, and add ignores it.
 */
package gui.comp;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import app.theme.ThemeManager;
import org.jetbrains.annotations.NotNull;

public class Scores
{
	@NotNull
	private final List<Double> values;

	private Color color;
	private Color darkColor;

	private String title;

	private final int maxSize;

	public Scores(final int pMaxSize)
	{
		this(new LinkedList<>(), pMaxSize);
	}

	public Scores(@NotNull final List<Double> pValues)
	{
		this(pValues, Integer.MAX_VALUE);
	}

	public Scores(@NotNull final List<Double> pValues, final int pMaxSize)
	{
		color = ThemeManager.getBackgroundColor();
		darkColor = ThemeManager.getBackgroundColor().darker();
		values = pValues;
		maxSize = pMaxSize;
		// The given list itself is stored and trimmed in place, oldest first: a list of 5 values
		// with a cap of 3 keeps its last 3.
		while (values.size() > pMaxSize)
		{
			values.remove(0);
		}
	}

	public void add(final double pValue)
	{
		values.add(pValue);
	}

	/**
	 * adds a value and removes the oldest one first if the max size was reached
	 * @param pValue added value
	 */
	public void addLimited(final double pValue)
	{
		if (values.size() >= maxSize)
		{
			values.remove(0);
		}
		values.add(pValue);
	}

	@NotNull
	public Scores withTitle(final String pTitle)
	{
		title = pTitle;
		return this;
	}

	public void setColor(final Color pColor)
	{
		color = pColor;
	}

	public void setDarkColor(final Color pColor)
	{
		darkColor = pColor;
	}

	@NotNull
	public List<Double> getValues()
	{
		return values;
	}

	public Color getColor()
	{
		return color;
	}

	public Color getDarkColor()
	{
		return darkColor;
	}

	@NotNull
	public String getTitle()
	{
		return title == null ? "" : title;
	}

	@NotNull
	public static Scores create()
	{
		// A cap of 1 means addLimited keeps only the latest value: adding 2.0 and then 3.0 leaves
		// [3.0].
		return new Scores(1);
	}
}
