package app.profile;

import app.paging.PanelBase;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * One creator of the catalogue: name, avatar, banner, level, subscribers and the sums over the creator's projects.
 */
public interface ProfileDetails {
	
	/**
	 * Implementations lazily create the cards of the creator's projects on first retrieval.
	 */
	public abstract List<PanelBase> getItems();
	
	public abstract ImageIcon getAvatarIcon();
	
	public abstract ImageIcon getBannerIcon();
	
	/**
	 * @return the display name
	 */
	public abstract String getName();
	
	/**
	 * @return the normalised name, used as the creator's slug
	 */
	public abstract String getBannerFile();
	
	/**
	 * @return the number of subscribers
	 */
	public abstract int getSubscribers();
	
	public abstract int getLevel();
	
	/**
	 * @return the number of blocks over all projects
	 */
	public abstract int getBlocks();
	
	/**
	 * @return the views over all projects
	 */
	public abstract int getViews();
	
	/**
	 * @return the downloads over all projects
	 */
	public abstract int getDownloads();
	
	/**
	 * @return the favourites over all projects
	 */
	public abstract int getFavorites();
	
	/**
	 * @return the diamonds over all projects
	 */
	public abstract int getDiamonds();
	
	/**
	 * @return the comments over all projects
	 */
	public abstract int getComments();
	
	public abstract int getId();
	
	/**
	 * @return the ids of the creator's projects
	 */
	public abstract int[] getItemIds();
	
}
