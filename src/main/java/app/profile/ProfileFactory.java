package app.profile;

import core.ActionUtil;
import ui.ImgUtil;

import javax.swing.ImageIcon;

/**
 * Static factory methods and table lookups for profiles and items.
 */
public class ProfileFactory {

	/**
	 * The default avatar icon ("default_avatar").
	 */
	public static final ImageIcon DEFAULT_AVATAR=ImgUtil.loadImageIcon("default_avatar");

	/**
	 * Strings removed from names by {@link #normalize(String)}.
	 */
	private static final String[] SEPARATORS={"/", "[", "]"};

	/**
	 * Creates an {@link IndexedProfileData} for ids flagged by {@link #isCollection(int)}, otherwise a plain {@link Profile}.
	 * @param id a creation-id
	 * @return either an IndexedProfile or a Profile
	 */
	public static ProfileInfo createProfile(int id) {
		return isCollection(id)?createIndexedProfile(id):new Profile(id);
	}

	public static IndexedProfileData createIndexedProfile(int id) {
		return new IndexedProfile(id);
	}

	public static ProfileDetails createDetails(int id) {
		return new ProfileDetailsImpl(id);
	}

	/**
	 * Reads the item ids stored in the profile's {@code tableB} row.
	 * @param id a profile-id
	 * @return an array of item-ids
	 */
	public static int[] readItemIds(int id) {
		String[] split=StringTables.tableB.decodeRow(id).split("\ufffc");
		int[] ids=new int[split.length];
		for(int i=0; i<split.length; i++)
			ids[i]=Integer.parseInt(split[i]);
		return ids;
	}

	/**
	 * Reads the first field of the profile's {@code tableD} row.
	 * @param id a profile-id
	 * @return the first field
	 * @see #readCreatorSlug(int)
	 */
	public static String readCreatorName(int id) {
		return StringTables.tableD.decodeRow(id).split("\ufffc")[0];
	}

	public static String readCreatorSlug(int id) {
		return normalize(readCreatorName(id));
	}

	/**
	 * Example: "A / B" becomes "a_/_b", then "a__b", then "a_b". "Big [Red] Box" becomes
	 * "big_red_box". The "__" replacement is a single pass, so three underscores in a row leave
	 * two.
	 */
	private static String normalize(String value) {
		String name=value.toLowerCase().replace(" ", "_");
		for(String c:SEPARATORS)
			name=name.replace(c, "");
		return name.replace("__", "_");
	}

	public static int readSubscribers(int id) {
		return StringTables.subscriberBits.get(id);
	}

	public static int readLevel(int id) {
		return StringTables.levelBits.get(id);
	}

	public static String[] readFirstFields(int id) {
		return StringTables.tableE.decodeRow(id).split("\ufffc")[0].split("\ufffb");
	}

	public static String[] readItemEntries(int id) {
		return StringTables.tableE.decodeRow(id).split("\ufffc");
	}

	public static String readBannerName(int id) {
		return StringTables.tableH.decodeRow(id);
	}

	public static String readAvatarEntry(int id) {
		return StringTables.tableI.decodeRow(id);
	}

	public static String readBannerEntry(int id) {
		return StringTables.tableK.decodeRow(id);
	}

	public static String readItemText(int id) {
		return StringTables.tableJ.decodeRow(id);
	}

	public static String[] readItemIdStrings(int id) {
		return StringTables.tableJ.decodeRow(id).split("\ufffc");
	}

	public static String[] getVariants(int id) {
		return StringTables.tableG.decodeRow(id).split("\ufffc");
	}

	/**
	 * Reads the item's flag from {@code ITEM_TABLES[6]}: 1 if its {@code tableG} row holds more than one entry, else 0.
	 * @param id an item-id
	 * @return the flag value
	 */
	public static int readCollectionFlag(int id) { return StringTables.ITEM_TABLES[6].get(id); }

	public static int readDownloads(int id) { return StringTables.ITEM_TABLES[0].get(id); }

	public static int readViews(int id) { return StringTables.ITEM_TABLES[1].get(id); }

	public static int readFavorites(int id) { return StringTables.ITEM_TABLES[2].get(id); }

	public static int readDiamonds(int id) { return StringTables.ITEM_TABLES[3].get(id); }

	public static int readComments(int id) { return StringTables.ITEM_TABLES[4].get(id); }

	public static int readCreatorId(int id) { return StringTables.ITEM_TABLES[5].get(id); }

	/**
	 * ITEM_TABLES slots: 0 downloads, 1 views, 2 favorites, 3 diamonds, 4 comments, 5 creator id,
	 * 6 collection flag.
	 */
	public static int readFieldAt(int index, int id) { return StringTables.ITEM_TABLES[index].get(id); }

	/**
	 * Whether the item's flag in {@code ITEM_TABLES[6]} is set.
	 * @param id an item-id
	 * @return {@code true} if the flag is 1
	 */
	public static boolean isCollection(int id) { return StringTables.ITEM_TABLES[6].get(id)==1; }

	/**
	 * Linear scan that decodes each item's tableI row. The first match wins, and -1 means no
	 * match.
	 */
	public static int indexOfName(String name) {
		for(int i=0; i<getItemCount(); i++) {
			if(readAvatarEntry(i).equals(name))
				return i;
		}
		return -1;
	}

	/**
	 * Compares normalized slugs, so "Big Red Box" and "big red box" both match "big_red_box". The
	 * lowest index wins.
	 */
	public static int indexOfNormalized(String name) {
		for(int i=0; i<StringTables.getCountB(); i++) {
			if(readCreatorSlug(i).equals(name))
				return i;
		}
		return -1;
	}

	/**
	 * Sums {@link #sumItemCounts(int)} over the given ids.
	 * @param ids item-ids, at least one
	 * @return the total
	 */
	public static int sumCounts(int... ids) {
		if(ids.length==0)
			throw new IllegalArgumentException("too few arguments");
		int sum=0;
		for(int i:ids)
			sum+=sumItemCounts(i);
		return sum;
	}

	/**
	 * Sums the leading numbers of the entries in the item's {@code tableG} row.
	 * @param id an item-id
	 * @return the sum of the entry counts
	 */
	public static int sumItemCounts(int id) {
		int sum=0;
		String list=StringTables.tableG.decodeRow(id);
		String[] items=list.split("\ufffc");
		for(String item:items) {
			String str=item.split("\ufffb")[0];
			sum+=Integer.parseInt(str);
		}
		return sum;
	}

	public static int sumDownloads(int... ids) { return sumField(0, ids); }

	public static int sumViews(int... ids) { return sumField(1, ids); }

	public static int sumFavorites(int... ids) { return sumField(2, ids); }

	public static int sumDiamonds(int... ids) { return sumField(3, ids); }

	public static int sumComments(int... ids) { return sumField(4, ids); }

	/**
	 * index uses the slot layout of readFieldAt.
	 */
	public static int sumField(int index, int[] ids) {
		if(ids.length==0)
			throw new IllegalArgumentException("too few arguments");
		int sum=0;
		for(int i:ids)
			sum+=readFieldAt(index, i);
		return sum;
	}

	public static int getCreatorCount() { return StringTables.getCountB(); }

	public static int getItemCount() { return StringTables.getCountA(); }

	public static int countC() { return StringTables.getCountC(); }

	/**
	 * The version of the bundled catalogue; stored files of another version are re-resolved against it.
	 * @return the catalogue version
	 */
	public static int getFormatVersion() { return StringTables.getFormatVersion(); }

	/**
	 * The catalogue holds no descriptions.
	 * @param id an item-id
	 * @return an empty text
	 */
	public static String getDescription(int id) { return ""; }

	/**
	 * A tableF row holds a 6-character posted key followed by an optional updated key. Rows
	 * shorter than 6 characters throw StringIndexOutOfBoundsException.
	 */
	public static String readPostedDate(int id) { return ActionUtil.formatDateKey(StringTables.tableF.decodeRow(id).substring(0, 6)); }

	/**
	 * Without an updated part, the posted key is formatted instead.
	 */
	public static String readUpdatedDate(int id) {
		String name=StringTables.tableF.decodeRow(id);
		if(name.length()>6)
			return ActionUtil.formatDateKey(name.substring(6));
		return ActionUtil.formatDateKey(name.substring(0, 6));
	}

	/**
	 * Raw keys, unformatted.
	 */
	public static String readPostedKey(int id) { return StringTables.tableF.decodeRow(id).substring(0, 6); }

	public static String readUpdatedKey(int id) {
		String name=StringTables.tableF.decodeRow(id);
		if(name.length()>6)
			return name.substring(6);
		return name.substring(0, 6);
	}

}
