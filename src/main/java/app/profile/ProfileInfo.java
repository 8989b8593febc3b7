/*
 * Read access to one item profile: its members, creator details, name arrays, dates, statistics
 * and flags.
 */
package app.profile;

import java.util.List;

public interface ProfileInfo {
	
	public abstract List<Member> getItems();
	
	/**
	 * Implementations lazily create the details on first retrieval.
	 */
	public abstract ProfileDetails getDetails();
	
	public abstract String[] getAvatarNames();
	
	public abstract String[] getBannerNames();
	
	/**
	 * In Profile, the entries of the item's tableE row, before they are split into avatar and
	 * banner parts.
	 */
	public abstract String[] getRawNames();
	
	public abstract String[] getRawItems();
	
	public abstract String getAvatarName();
	
	public abstract String getBannerName();
	
	public abstract String getPostedDate();
	
	public abstract String getUpdatedDate();
	
	public abstract String getAvatarFileName();
	
	public abstract String getBannerFileName();
	
	public abstract int getId();
	
	public abstract int getComments();
	
	public abstract int getDiamonds();
	
	public abstract int getDownloads();
	
	public abstract int getFavorites();
	
	public abstract int getViews();
	
	/**
	 * In Profile, true when at least one raw name entry has a non-empty banner part.
	 */
	public abstract boolean hasCaptions();
	
	public abstract boolean hasUpdatedDate();
	
	public abstract boolean isCollection();
	
}
