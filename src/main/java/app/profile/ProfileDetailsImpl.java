/*
 * Creator details: the item ids, name, slug, level and subscriber count are read from the creator
 * tables at construction, while item panels, avatar and banner icons and summed item statistics
 * are computed on first request and cached. Icons come from remote images and fall back to the
 * default avatar when a fetch yields null.
 */
package app.profile;

import core.ActionUtil;
import org.jetbrains.annotations.NotNull;
import app.paging.CreationDetailPanel;
import app.paging.ItemEntry;
import app.paging.PanelBase;
import mod.ModConstants;
import ui.ImgUtil;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

class ProfileDetailsImpl implements ProfileDetails {

	private static final String AVATAR_BASE_URL=ModConstants.avatarUrl;
	private static final String BANNER_BASE_URL=ModConstants.bannerUrl;

	private final int[] itemIds;
	/**
	 * The slug is the name lowercased with spaces as underscores and '/', '[' and ']' removed, so
	 * "My [Build]" becomes "my_build".
	 */
	private final String name, slug;
	private final int id;

	private ArrayList<PanelBase> items;
	private ImageIcon avatarIcon, bannerIcon;

	/**
	 * A value of -1 marks a sum not yet computed; each getter fills its own field by summing over
	 * all item ids, and the sums throw IllegalArgumentException when the creator has no item ids.
	 */
	private int cachedBlocks=-1, cachedViews=-1, cachedComments=-1, cachedDiamonds=-1, cachedDownloads=-1, cachedFavorites=-1;
	private int subscribers, level;

	ProfileDetailsImpl(int id) {
		this.id=id;
		itemIds=ProfileFactory.readItemIds(this.id);
		name=ProfileFactory.readCreatorName(this.id);
		slug=ProfileFactory.readCreatorSlug(this.id);
		level=ProfileFactory.readLevel(this.id);
		subscribers=ProfileFactory.readSubscribers(this.id);
	}

	@Override public List<PanelBase> getItems() {
		if(items==null) {
			items=new ArrayList<>(itemIds.length);
			for(int item:itemIds) {
				boolean collection=ProfileFactory.isCollection(item);
				// Collection items get a CreationDetailPanel, all others an ItemEntry.
				items.add(collection?new CreationDetailPanel(item, true):new ItemEntry(item, true));
			}
		}
		return items;
	}

	@Override public ImageIcon getAvatarIcon() {
		if(avatarIcon==null)
			avatarIcon=loadAvatar();
		return avatarIcon;
	}

	@Override public ImageIcon getBannerIcon() {
		if(bannerIcon==null)
			bannerIcon=loadBanner();
		return bannerIcon;
	}

	/**
	 * A nameTable row equal to "." means there is no avatar to fetch; otherwise the URL joins the
	 * base URL, the tableC row and that row as suffix, and a fetched image is scaled to 120 by
	 * 120.
	 */
	@NotNull private ImageIcon loadAvatar() {
		String suffix=StringTables.nameTable.decodeRow(id);
		BufferedImage img=null;
		if(!suffix.equals(".")) {
			String file=StringTables.tableC.decodeRow(id);
			img=ActionUtil.fetchImage(AVATAR_BASE_URL+file+suffix);
			if(img!=null)
				img=ImgUtil.makeScaled(img, 120, 120);
		}
		return img==null?ProfileFactory.DEFAULT_AVATAR:ImgUtil.imageToIcon(img);
	}

	private ImageIcon loadBanner() {
		String file=StringTables.FILE_NAMES[StringTables.bannerTable.get(id)];
		// Names starting with '_' are completed with the creator's tableC row, so a row "x" and
		// "_0.png" give "x_0.png"; other names are used as they are.
		if(file.charAt(0)=='_')
			file=StringTables.tableC.decodeRow(id)+file;
		BufferedImage img=ActionUtil.fetchImage(BANNER_BASE_URL+file);
		return img==null?ProfileFactory.DEFAULT_AVATAR:ImgUtil.imageToIcon(img);
	}

	@Override public String getName() {
		return name;
	}

	@Override public String getBannerFile() {
		return slug;
	}

	@Override public int getSubscribers() {
		return subscribers;
	}

	@Override public int getLevel() {
		return level;
	}

	@Override public int getBlocks() {
		if(cachedBlocks==-1)
			cachedBlocks=ProfileFactory.sumCounts(itemIds);
		return cachedBlocks;
	}

	@Override public int getViews() {
		if(cachedViews==-1)
			cachedViews=ProfileFactory.sumViews(itemIds);
		return cachedViews;
	}

	@Override public int getDownloads() {
		if(cachedDownloads==-1)
			cachedDownloads=ProfileFactory.sumDownloads(itemIds);
		return cachedDownloads;
	}

	@Override public int getFavorites() {
		if(cachedFavorites==-1)
			cachedFavorites=ProfileFactory.sumFavorites(itemIds);
		return cachedFavorites;
	}

	@Override public int getDiamonds() {
		if(cachedDiamonds==-1)
			cachedDiamonds=ProfileFactory.sumDiamonds(itemIds);
		return cachedDiamonds;
	}

	@Override public int getComments() {
		if(cachedComments==-1)
			cachedComments=ProfileFactory.sumComments(itemIds);
		return cachedComments;
	}

	@Override public int getId() {
		return id;
	}

	@Override public int[] getItemIds() {
		return itemIds;
	}

}
