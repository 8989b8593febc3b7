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
	 * Returns the icon used for close buttons.
	 *
	 * @return the close icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getCloseIcon();

	/**
	 * Returns the icon used for minimize buttons.
	 *
	 * @return the minimize icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getMinimizeIcon();

	/**
	 * Returns the icon used for maximize buttons.
	 *
	 * @return the maximize icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getMaximizeIcon();

	/**
	 * Returns the icon used for add/create actions.
	 *
	 * @return the add icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getAddIcon();

	/**
	 * Returns the icon used for remove actions.
	 *
	 * @return the remove icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getRemoveIcon();

	/**
	 * Returns the icon used for edit actions.
	 *
	 * @return the edit icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getEditIcon();

	/**
	 * Returns the icon used for search actions.
	 *
	 * @return the search icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getSearchIcon();

	/**
	 * Returns the icon used for save actions.
	 *
	 * @return the save icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getSaveIcon();

	/**
	 * Returns the icon used for refresh actions.
	 *
	 * @return the refresh icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getRefreshIcon();

	/**
	 * Returns the icon used for delete actions.
	 *
	 * @return the delete icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getDeleteIcon();

	/**
	 * Returns the icon used for informational messages.
	 *
	 * @return the info icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getInfoIcon();

	/**
	 * Returns the icon used for warning messages.
	 *
	 * @return the warning icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getWarningIcon();

	/**
	 * Returns the icon used for error messages.
	 *
	 * @return the error icon, or {@code null} if not applicable
	 */
	@Nullable
	public abstract Icon getErrorIcon();

	/**
	 * Returns the image of this icon set.
	 *
	 * @return the image, or {@code null}
	 */
	@Nullable
	public abstract BufferedImage getImage();

	/** Path to the icon directory within the application resources. */
	public static final String ICON_PATH = "/de/sampleapp/icons/";
}
