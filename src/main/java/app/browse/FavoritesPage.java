/*
 * A browse page that lists the user's favorites. On transition it creates a filterable result
 * list, and on each load it packs the favorite item numbers into a bit-packed index that the list
 * pages through.
 */
package app.browse;

import java.util.Collection;

import javax.swing.SwingUtilities;

import compress.PackedBits;
import app.paging.PagedPanel;
import app.profile.ProfileFactory;
import app.ism.UrlPrefix;
import app.schematics.Favorites;

public class FavoritesPage extends BrowsePage
{
    private PagedPanel favoriteList;

    @Override
    protected void onTransitionStart()
    {
        favoriteList = UiFactory.createResultList(this, "favStrs", 370);
        UiFactory.addFilterBar(this, favoriteList);
    }

    @Override
    protected void loadIndex(int pageIndex)
    {
        // Each entry gets as many bits as the total item count has in binary, filled in the map's
        // value order. For example, a count of 300 (100101100) gives 9 bits per slot.
        Collection<Integer> result = Favorites.getFavorites().values();
        // Create a compressed format for the index.
        PackedBits categoryIndex = new PackedBits(result.size(),
            Integer.toBinaryString(ProfileFactory.getItemCount()).length());
        int j = 0;
        for (Integer i : result) {
            categoryIndex.set(j, i);
            j++;
        }
        favoriteList.setItemSets(categoryIndex, null);
    }

    @Override
    public void onSwitched(int lastIndex)
    {
        // The reload is queued on the Swing event thread instead of running inside the switch.
        SwingUtilities.invokeLater(this::reload);
    }

    @Override
    public String getPath()
    {
        return "favorites/" + UrlPrefix.LIST;
    }

    @Override
    public int getPageCount()
    {
        return 2;
    }
}
