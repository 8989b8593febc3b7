package gui.style;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;

/**
 * UI icon set. Provides application icons and frame images for Java Swing components.
 */
public abstract class IconSet
{
	/**
	 * Returns the human-readable name of this icon set.
	 *
	 * @return the icon set name
	 */
	@NotNull
	public abstract String getName();

	/**
	 * Returns the frame images.
	 *
	 * @return list of frame images, or {@code null}
	 */
	@Nullable
	public abstract List<BufferedImage> getFrames();

	/**
	 * Returns the default application icon.
	 *
	 * @return the default icon, or {@code null}
	 */
	@Nullable
	public abstract Icon getDefaultIcon();

	/**
	 * Returns the radio on pressed icon.
	 *
	 * @return the radio on pressed icon
	 */
	@Nullable
	public abstract Icon getRadioOnPressedIcon();

	/**
	 * Returns the radio off pressed icon.
	 *
	 * @return the radio off pressed icon
	 */
	@Nullable
	public abstract Icon getRadioOffPressedIcon();

	/**
	 * Returns the radio on icon.
	 *
	 * @return the radio on icon
	 */
	@Nullable
	public abstract Icon getRadioOnIcon();

	/**
	 * Returns the radio off hover icon.
	 *
	 * @return the radio off hover icon
	 */
	@Nullable
	public abstract Icon getRadioOffHoverIcon();

	/**
	 * Returns the radio disabled icon.
	 *
	 * @return the radio disabled icon
	 */
	@Nullable
	public abstract Icon getRadioDisabledIcon();

	/**
	 * Returns the radio default icon.
	 *
	 * @return the radio default icon
	 */
	@Nullable
	public abstract Icon getRadioDefaultIcon();

	/**
	 * Returns the switcher off icon.
	 *
	 * @return the switcher off icon
	 */
	@Nullable
	public abstract Icon getSwitcherOffIcon();

	/**
	 * Returns the switcher on pressed icon.
	 *
	 * @return the switcher on pressed icon
	 */
	@Nullable
	public abstract Icon getSwitcherOnPressedIcon();

	/**
	 * Returns the switcher off pressed icon.
	 *
	 * @return the switcher off pressed icon
	 */
	@Nullable
	public abstract Icon getSwitcherOffPressedIcon();

	/**
	 * Returns the switcher on icon.
	 *
	 * @return the switcher on icon
	 */
	@Nullable
	public abstract Icon getSwitcherOnIcon();

	/**
	 * Returns the switcher off hover icon.
	 *
	 * @return the switcher off hover icon
	 */
	@Nullable
	public abstract Icon getSwitcherOffHoverIcon();

	/**
	 * Returns the switcher default icon.
	 *
	 * @return the switcher default icon
	 */
	@Nullable
	public abstract Icon getSwitcherDefaultIcon();

	/**
	 * Returns the switcher on default icon.
	 *
	 * @return the switcher on default icon
	 */
	@Nullable
	public abstract Icon getSwitcherOnDefaultIcon();

	/**
	 * Returns the image of this icon set.
	 *
	 * @return the image, or {@code null}
	 */
	@Nullable
	public abstract BufferedImage getImage();

	/** Path to the icon directory within the application resources. */
	public static final String ICON_PATH = "/de/maggicraft/icons/";
}
