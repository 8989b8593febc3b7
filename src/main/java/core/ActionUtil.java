package core;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.browse.BrowsePage;
import app.ism.ViewName;
import app.log.Logs;
import app.profile.ProfileDetails;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import gui.comp.TextArea;
import gui.style.FontFactory;
import lang.Messages;
import menu.MenuItem;
import menu.PopupMenu;
import mod.Bootstrap;
import mod.ModConstants;
import ui.ImgUtil;
import ui.Util;

/**
 * Actions and conversions the pages and their cards share
 */
public final class ActionUtil {

	/** format of the dates the program stores (local structures, lists) */
	public static final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

	/** dates of the catalogue are keys of six digits */
	private static final DateFormat keyFormat = new SimpleDateFormat("yyMMdd");

	/** format of the dates shown to the user */
	private static final DateFormat displayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);

	public static final ImageIcon placeIcon = ImgUtil.loadImageIcon("place");
	public static final ImageIcon placeHoverIcon = ImgUtil.loadImageIcon("place_hover");
	public static final ImageIcon placePressedIcon = ImgUtil.loadImageIcon("place_pressed");

	private static final String projectUrl = "https://www.planetminecraft.com/project/";
	private static final String memberUrl = "https://www.planetminecraft.com/member/";

	private ActionUtil() {}

	/**
	 * @param pStoredDate a date as stored with {@link #dateFormat}
	 * @return the date as it is shown, or the text itself if it is no stored date
	 */
	public static String formatDate(String pStoredDate) {
		try {
			return displayFormat.format(dateFormat.parse(pStoredDate));
		} catch (ParseException e) {
			return pStoredDate;
		}
	}

	/**
	 * @param pKey a date key of the catalogue, {@code yyMMdd}
	 * @return the date as it is shown, or the key itself if it is no date
	 */
	public static String formatDateKey(String pKey) {
		try {
			return displayFormat.format(keyFormat.parse(pKey));
		} catch (ParseException e) {
			return pKey;
		}
	}

	/**
	 * @param pValue a number of a parsed JSON text
	 * @return its int value
	 */
	public static int asInt(@NotNull Object pValue) {
		return ((Number) pValue).intValue();
	}

	/**
	 * @param pUrl address of an image
	 * @return the image, null if it could not be read
	 */
	@Nullable
	public static BufferedImage fetchImage(@NotNull String pUrl) {
		try {
			return ImageIO.read(new URL(pUrl));
		} catch (IOException e) {
			Logs.log("image not loaded: " + pUrl + " (" + e + ')');
			return null;
		}
	}

	/**
	 * @param pName name of a screenshot of a project
	 * @return the screenshot scaled to a 256x150 card, null if it could not be read
	 */
	@Nullable
	public static BufferedImage loadImage(@NotNull String pName) {
		BufferedImage img = fetchImage(ModConstants.screenshotUrl + pName);
		return img == null ? null : ImgUtil.scaleProportionally(img, 256, 150);
	}

	/**
	 * @param pProfileId id of a project or collection
	 * @return its first screenshot as thumbnail, null if it has none
	 */
	@Nullable
	public static BufferedImage loadThumbnail(int pProfileId) {
		String[] names = ProfileFactory.createProfile(pProfileId).getAvatarNames();
		return names.length == 0 || names[0].isEmpty() ? null : loadImage(names[0]);
	}

	/**
	 * makes a label a link: hand cursor, underlined while hovered, runs the action when pressed
	 */
	public static void onClick(@NotNull TextArea pLabel, @NotNull Runnable pAction) {
		Font font = pLabel.getFont();
		pLabel.setCursor(UiResources.handCursor);
		pLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent pE) {
				pAction.run();
			}

			@Override
			public void mouseEntered(MouseEvent pE) {
				pLabel.setFont(FontFactory.underlined(font));
			}

			@Override
			public void mouseExited(MouseEvent pE) {
				pLabel.setFont(font);
			}
		});
	}

	/**
	 * opens the creator's page on planetminecraft.com and records it
	 */
	public static void openExternal(@NotNull ProfileDetails pCreator, @NotNull ViewName pView) {
		Util.openURL(memberUrl + pCreator.getName());
		Bootstrap.getSettings().record("pmc/creator/" + pCreator.getName(), pCreator.getName(), pView);
	}

	/**
	 * opens the project's page on planetminecraft.com and records it
	 */
	public static void openExternal(@NotNull ProfileInfo pProject, @NotNull ViewName pView) {
		Util.openURL(projectUrl + pProject.getAvatarName());
		Bootstrap.getSettings().record("pmc/project/" + pProject.getAvatarName(), pProject.getBannerName(), pView);
	}

	/**
	 * builds the context menu of a card showing a project or collection
	 * @param pPanel panel of the card
	 * @param pAttach whether the menu opens on a right click on the panel
	 * @param pInteractive whether the card is one of a creator's own list, where the creator entries are left out
	 * @return the menu
	 */
	@NotNull
	public static PopupMenu createMenu(@NotNull ProfileInfo pProfile, @NotNull Container pPanel, boolean pAttach, boolean pInteractive) {
		PopupMenu menu = new PopupMenu();
		menu.add(new MenuItem(e -> Navigation.open(pProfile)).setLabel("goProj"));
		menu.add(new MenuItem(e -> openExternal(pProfile, ViewName.EXT_MENU_PROJ)).setLabel("openProj"));
		if (!pInteractive) {
			ProfileDetails creator = pProfile.getDetails();
			menu.addSeparator();
			menu.add(new MenuItem(e -> Navigation.open(creator)).setText(Messages.get("me.goCre") + ' ' + creator.getName()));
			menu.add(new MenuItem(e -> openExternal(creator, ViewName.EXT_MENU_CRE))
				.setText(Messages.get("me.openCre1") + ' ' + creator.getName() + Messages.get("me.openCre2")));
		}
		if (pAttach) {
			menu.attachTo(pPanel);
		}
		return menu;
	}

	/**
	 * @return the lang text of the key with the argument filled in
	 */
	public static String formatText(@NotNull String pKey, String pArg) {
		return Messages.format(pKey, pArg);
	}

	/**
	 * ties the profile a page shows to the page's view record: the record is kept under the page's path,
	 * which names the profile; the two flags of the callers do not change the record
	 * @param pProfile the shown project or collection
	 * @param pPage the page showing it
	 */
	public static void applyProject(@NotNull ProfileInfo pProfile, @NotNull BrowsePage pPage, boolean pFlagA, boolean pFlagB) {
		pPage.getState().setLabel(pPage.getPath());
	}
}
