/*
 * Profile view for collections, adding indexed member names, a summed total and the member count.
 */
package app.profile;

import java.util.List;

public interface IndexedProfileData extends ProfileInfo {
	
	@Override public List<Member> getItems();
	
	public abstract String getItemName(int index);
	
	public abstract int getTotalCount();
	
	public abstract int getCount();
	
}
