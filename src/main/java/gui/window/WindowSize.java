package gui.window;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * here are some usual sizes as pre defined enum.
 */
public enum WindowSize
{
	/**
	 * Zero by zero.
	 */
	ONE(0, 0),

	//small
	TWO(176, 99),

	THREE(384, 216),

	FOUR(512, 288),

	FIVE(640, 360),

	//more than 1/2 HD
	SIX(1024, 576),

	//HD 1
	SEVEN(1280, 720),

	//HD 2
	EIGHT(1920, 1080),

	/**
	 * Fractional sizes read the screen size once, when the enum is initialised, and ignore later
	 * screen changes. In headless mode getScreenSize throws, so loading this enum fails.
	 */
	ONE_THIRD(1 / 3f),

	HALF(1 / 2f),

	TWO_THIRD(2 / 3f),

	THREE_FOURTH(3 / 4f),

	/**
	 * The whole screen size; MWinStore maximises the frame for this value.
	 */
	FULL_SCREEN(1);

	/**
	 * returns a copy of values.
	 *
	 * @return a copy of values.
	 */
	public static WindowSize[] copyValues()
	{
		return values().clone();
	}

	/**
	 * uses a {@link String} and returns its {@link WindowSize} value.
	 *
	 * @param pString the string, expected by the Enum.valueOf static method.
	 * @return the parsed {@link WindowSize}.
	 */
	public static WindowSize parse(String pString)
	{
		// Throws IllegalArgumentException for an unknown name and NullPointerException for null.
		return Enum.valueOf(WindowSize.class, pString);
	}

	private final int width;
	private final int height;

	WindowSize(float pFraction)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For a 1920 x 1080 screen, ONE_THIRD gives 640 x 360.
		width = (int) Math.round((pFraction * screenSize.getWidth()));
		height = (int) Math.round((pFraction * screenSize.getHeight()));
	}

	WindowSize(int pWidth, int pHeight)
	{
		width = pWidth;
		height = pHeight;
	}

	/**
	 * gets the size of this {@link WindowSize} as {@link Dimension}
	 *
	 * @return width and height
	 */
	public Dimension toDimension()
	{
		return new Dimension(width, height);
	}

	/**
	 * gets the width of this {@link WindowSize}
	 *
	 * @return with
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * gets the height of this {@link WindowSize}.
	 *
	 * @return height
	 */
	public int getHeight()
	{
		return height;
	}
}
