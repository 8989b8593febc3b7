/*
 * Profile used for collections, adding member names, the member count and a total summed at
 * construction from the leading numbers of its tableG entries.
 */
package app.profile;

class IndexedProfile extends Profile implements IndexedProfileData {

	private int hash;
	
	IndexedProfile(int id) {
		super(id);
		hash=ProfileFactory.sumCounts(this.id);
	}

	@Override public String getItemName(int index) {
		return getItems().get(index).getName();
	}
	
	@Override public int getTotalCount() {
		return hash;
	}
	
	@Override public int getCount() {
		return getItems().size();
	}
	
}
