package gui.window;

import app.theme.ThemeManager;

import gui.settings.Setting;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.util.Arrays;

import javax.swing.JFrame;

import org.jetbrains.annotations.NotNull;

/**
 * saves size and extendedState values of a jframe. used to save and restore the last size of a JFrame.
 */
public class MWinStore implements WindowConstants
{
	private static final String SEPARATOR = ",";

	private JFrame frame;
	private String storeKey;

	/**
	 * Slot SLOT_FLAGS holds the flag bits and the other slots hold coordinates and sizes. Every
	 * value is cast to short, so numbers above 32767 wrap; for example (short) 40000 is -25536.
	 */
	@NotNull
	private short[] state = new short[SLOT_COUNT];

	/**
	 * creates a new {@link MWinStore} with no flags.
	 */
	public MWinStore()
	{
	}

	/**
	 * creates a new {@link MWinStore} with the given flags and sets the default minimum size
	 */
	public MWinStore(int pState)
	{
		set(pState);
		// The default minimum size is TWO, 176 x 99.
		min(WindowSize.TWO);
	}

	/**
	 * sets the position of the JFrame to the given value.
	 *
	 * @param x the x position as int
	 * @param y the y position as int
	 * @return this as store
	 */
	@NotNull
	public MWinStore pos(int x, int y)
	{
		state[SLOT_X] = (short) x;
		state[SLOT_Y] = (short) y;
		// Clearing FLAG_SIZE makes apply() skip the centred sizing branch, so the frame is placed
		// with setBounds at this position.
		return remove(FLAG_SIZE);
	}

	/**
	 * sets the size of the JFrame to the given value.
	 *
	 * @param pWindowSize the size as {@link WindowSize}
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore start(@NotNull WindowSize pWindowSize)
	{
		state[SLOT_WIDTH] = (short) pWindowSize.getWidth();
		state[SLOT_HEIGHT] = (short) pWindowSize.getHeight();
		// FULL_SCREEN also sets FLAG_EXTENDED, so apply() maximises the frame instead of sizing
		// it.
		return pWindowSize == WindowSize.FULL_SCREEN ? set(FLAG_EXTENDED) : remove(FLAG_EXTENDED);
	}

	/**
	 * @param pWidth  the width
	 * @param pHeight the height
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore start(int pWidth, int pHeight)
	{
		state[SLOT_WIDTH] = (short) pWidth;
		state[SLOT_HEIGHT] = (short) pHeight;
		return remove(FLAG_EXTENDED);
	}

	/**
	 * @param pWindowSize the minimum size
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore min(@NotNull WindowSize pWindowSize)
	{
		state[SLOT_MIN_WIDTH] = (short) pWindowSize.getWidth();
		state[SLOT_MIN_HEIGHT] = (short) pWindowSize.getHeight();
		return set(FLAG_MIN_SIZE);
	}

	/**
	 * @param pWidth  the minimum width
	 * @param pHeight the minimum height
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore min(int pWidth, int pHeight)
	{
		state[SLOT_MIN_WIDTH] = (short) pWidth;
		state[SLOT_MIN_HEIGHT] = (short) pHeight;
		return set(FLAG_MIN_SIZE);
	}

	/**
	 * @param pWindowSize the maximum size
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore max(@NotNull WindowSize pWindowSize)
	{
		state[SLOT_MAX_WIDTH] = (short) pWindowSize.getWidth();
		state[SLOT_MAX_HEIGHT] = (short) pWindowSize.getHeight();
		return set(FLAG_MAX_SIZE);
	}

	/**
	 * @param pWidth  the maximum width
	 * @param pHeight the maximum height
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore max(int pWidth, int pHeight)
	{
		state[SLOT_MAX_WIDTH] = (short) pWidth;
		state[SLOT_MAX_HEIGHT] = (short) pHeight;
		return set(FLAG_MAX_SIZE);
	}

	/**
	 * @param pStoreKey the store key to save the state
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore store(String pStoreKey)
	{
		storeKey = pStoreKey;
		// A store key turns on FLAG_POSITION, so apply() reads and save() writes the setting under
		// this key.
		return set(FLAG_POSITION);
	}

	/**
	 * @param pFrame the frame to set the values to
	 * @return this as {@link MWinStore}
	 */
	@NotNull
	public MWinStore setFrame(JFrame pFrame)
	{
		frame = pFrame;
		return this;
	}

	/**
	 * updates the {@link JFrame} to the previous state using the saved {@link MWinStore}.
	 */
	public void apply()
	{
		// Set once a saved position has been parsed; it forces apply() into the setBounds branch
		// with the restored values.
		boolean clear = false;
		if (hasFlag(FLAG_POSITION))
		{
			Setting setting = ThemeManager.getSettings().getSetting(storeKey);
			if (setting.isSet())
			{
				// A set value must be non-empty; charAt(0) throws on an empty string.
				char code = setting.getValue().charAt(0);
				//default code: mark the setting as cleared
				if (code == CODE_DEFAULT_CHAR)
				{
					// The default code is used for one start only. It becomes the clear code, so
					// save() stores the frame from then on.
					ThemeManager.getSettings().setValue(setting, CODE_CLEAR);
				}
				else if (code == CODE_FULL_CHAR)
				{
					set(FLAG_EXTENDED);
				}
				else if (code == CODE_CLEAR_CHAR)
				{
					//cleared setting, keep the configured values
				}
				else
				{
					// Parses the "x,y,width,height" format that save() writes, for example
					// "100,50,800,600". Fewer than four parts or a non-number throws.
					String[] split = setting.getValue().split(SEPARATOR);
					state[SLOT_X] = Short.parseShort(split[0]);
					state[SLOT_Y] = Short.parseShort(split[1]);
					state[SLOT_WIDTH] = Short.parseShort(split[2]);
					state[SLOT_HEIGHT] = Short.parseShort(split[3]);
					clear = true;
				}
			}
		}
		if (hasFlag(FLAG_MIN_SIZE))
		{
			frame.setMinimumSize(new Dimension(state[SLOT_MIN_WIDTH], state[SLOT_MIN_HEIGHT]));
		}
		if (hasFlag(FLAG_MAX_SIZE))
		{
			frame.setMaximumSize(new Dimension(state[SLOT_MAX_WIDTH], state[SLOT_MAX_HEIGHT]));
		}
		//first condition is used if the frame wasn't started once
		if (hasFlag(FLAG_SIZE) && ((!hasFlag(FLAG_POSITION) || !hasFlag(FLAG_STARTED))) && !hasFlag(FLAG_EXTENDED) && !clear)
		{
			//set the size
			frame.setSize(state[SLOT_WIDTH], state[SLOT_HEIGHT]);
			//center screen
			frame.setLocationRelativeTo(null);
		}
		else if (hasFlag(FLAG_EXTENDED) && !clear)
		{
			// Maximising is skipped when bounds were restored from the setting.
			frame.setExtendedState(Frame.MAXIMIZED_BOTH);
		}
		else
		{
			frame.setBounds(state[SLOT_X], state[SLOT_Y], state[SLOT_WIDTH], state[SLOT_HEIGHT]);
		}
		Container contentPane = frame.getContentPane();
		// With a null layout, children need explicit bounds. The content pane is given the frame's
		// outer size.
		contentPane.setLayout(null);
		contentPane.setBounds(0, 0, frame.getWidth(), frame.getHeight());
		if (hasFlag(FLAG_UNDECORATED))
		{
			// Swing throws if the frame is already displayable, so apply() must run before the
			// frame is shown or packed.
			frame.setUndecorated(true);
		}
		// After this, all sizes are zero and only the flags survive, so a second apply() would use
		// zero sizes.
		resetState();
	}

	/**
	 * saves the state of the JFrame under the store key if the stored value is not the default code.
	 */
	public void save()
	{
		if (hasFlag(FLAG_POSITION))
		{
			Setting setting = ThemeManager.getSettings().getSetting(storeKey);
			// While the stored value starts with the default code, save() leaves it unchanged.
			if (!setting.isSet() || (setting.getValue().charAt(0) != CODE_DEFAULT_CHAR))
			{
				if (frame.getExtendedState() == Frame.MAXIMIZED_BOTH)
				{
					ThemeManager.getSettings().setValue(setting, CODE_FULL);
				}
				else
				{
					Point location = frame.getLocation();
					// Writes the same comma-separated format that apply() parses.
					ThemeManager.getSettings().setString(storeKey, location.x + SEPARATOR + location.y + SEPARATOR +
							frame.getWidth() + SEPARATOR + frame.getHeight());
				}
			}
		}
	}

	/**
	 * resets the state of this {@link MWinStore}, only the flags are kept.
	 */
	private void resetState()
	{
		// This relies on SLOT_FLAGS being 0. copyOf pads the remaining slots with zeros.
		state = Arrays.copyOf(new short[]{state[SLOT_FLAGS]}, SLOT_COUNT);
	}

	/**
	 * sets the flag or if flag is already set, the flag is ignored.
	 *
	 * @param pFlag the flag
	 * @return this as {@link MWinStore} for command chaining
	 */
	@NotNull
	public MWinStore set(int pFlag)
	{
		// The compound assignment narrows to short, so bits above bit 15 are dropped.
		state[SLOT_FLAGS] |= pFlag;
		return this;
	}

	/**
	 * tries to remove a flag from the state of this {@link MWinStore}. this can only
	 * remove flags that are already set, everything else is ignored.
	 *
	 * @param pFlag the flag
	 * @return this as {@link MWinStore} fot commanding chaining
	 */
	@NotNull
	public MWinStore remove(int pFlag)
	{
		state[SLOT_FLAGS] &= ~pFlag;
		return this;
	}

	/**
	 * tells if the flag is active.
	 *
	 * @param pFlag the flag
	 * @return true if the states contains the flag
	 */
	public boolean hasFlag(int pFlag)
	{
		// True if any bit of pFlag is set, so a mask of several flags needs only one of them.
		return (state[SLOT_FLAGS] & pFlag) != 0;
	}
}
