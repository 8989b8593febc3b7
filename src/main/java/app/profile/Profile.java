/*
 * Item profile whose statistics, dates, names and collection flag are read from the string tables
 * once at construction, while its members and creator details are built on first request and then
 * cached. Raw name entries from tableE are split into avatar and banner parts, and any non-empty
 * banner part marks the profile as having captions.
 */
package app.profile;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class Profile implements ProfileInfo {

	protected final int id;
	private final String[] itemIds;
	private final String postedDate;
	private final String bannerName;
	private final String avatarName;
	private final int comments, diamonds, downloads, favorites, views;
	private final boolean collection;

	private ArrayList<Member> items;
	private String[] rawNames;
	private String[] bannerNames;
	private String[] avatarNames;

	private ProfileDetails details;

	private String updatedDate;
	private boolean withExtras;

	Profile(int id) {
		this.id=id;
		itemIds=ProfileFactory.readItemIdStrings(this.id);
		downloads=ProfileFactory.readDownloads(this.id);
		views=ProfileFactory.readViews(this.id);
		favorites=ProfileFactory.readFavorites(this.id);
		diamonds=ProfileFactory.readDiamonds(this.id);
		comments=ProfileFactory.readComments(this.id);
		postedDate=ProfileFactory.readPostedDate(this.id);
		updatedDate=ProfileFactory.readUpdatedDate(this.id);
		loadData();
		avatarName=ProfileFactory.readAvatarEntry(id);
		bannerName=ProfileFactory.readBannerName(id);
		collection=ProfileFactory.isCollection(id);
	}

	/**
	 * Each tableE entry becomes an avatar part and a banner part; an entry with exactly two fields
	 * and a non-empty second one fills both and sets withExtras, while a one-field entry, or one
	 * with more than two fields, gets an empty banner part.
	 */
	@NotNull private void loadData() {
		rawNames=ProfileFactory.readItemEntries(id);
		avatarNames=new String[rawNames.length];
		bannerNames=new String[rawNames.length];
		withExtras=false;
		for(int i=0; i<rawNames.length; i++) {
			String[] split=rawNames[i].split("\ufffb");
			avatarNames[i]=split[0];
			if(split.length==2&&!split[1].isEmpty()) {
				bannerNames[i]=split[1];
				withExtras=true;
			}else
				bannerNames[i]="";
		}
	}

	/**
	 * Built once from the tableG entries; the collection flag decides whether each ParsedMember
	 * reads a name.
	 */
	@Override public List<Member> getItems() {
		if(items==null) {
			String[] list=ProfileFactory.getVariants(id);
			items=new ArrayList<>(list.length);
			for(String item:list)
				items.add(new ParsedMember(item, collection));
		}
		return items;
	}

	/**
	 * The details describe the creator whose id is stored in this item's ITEM_TABLES[5] column.
	 */
	@Override public ProfileDetails getDetails() {
		if(details==null)
			details=ProfileFactory.createDetails(ProfileFactory.readCreatorId(id));
		return details;
	}

	@Override public String[] getAvatarNames() {
		return avatarNames;
	}

	@Override public String[] getBannerNames() {
		return bannerNames;
	}

	@Override public String[] getRawNames() {
		return rawNames;
	}

	@Override public String[] getRawItems() {
		return itemIds;
	}

	@Override public String getAvatarName() {
		return avatarName;
	}

	@Override public String getBannerName() {
		return bannerName;
	}

	@Override public String getPostedDate() {
		return postedDate;
	}

	@Override public String getUpdatedDate() {
		return updatedDate;
	}

	/**
	 * Returns the creator slug from the details, which also forces the details to load.
	 */
	@Override public String getAvatarFileName() {
		return getDetails().getBannerFile();
	}

	/**
	 * Returns the creator's name from the details.
	 */
	@Override public String getBannerFileName() {
		return getDetails().getName();
	}

	@Override public int getId() {
		return id;
	}

	@Override public int getComments() {
		return comments;
	}

	@Override public int getDiamonds() {
		return diamonds;
	}

	@Override public int getDownloads() {
		return downloads;
	}

	@Override public int getFavorites() {
		return favorites;
	}

	@Override public int getViews() {
		return views;
	}

	@Override public boolean hasCaptions() {
		return withExtras;
	}

	@Override public boolean hasUpdatedDate() {
		return updatedDate!=null;
	}

	@Override public boolean isCollection() {
		return collection;
	}

}
