/*
 * A paged list that reports resizes to its StringListPage and returns a fixed sort order of 0.
 */
package app.browse;

import gui.pos.ComponentSpring;
import app.paging.PagedPanel;
import view.MScroll;

class ShiftedListView extends PagedPanel
{
    final StringListPage stringListPage;

    ShiftedListView(StringListPage stringListPage, ComponentSpring invertSpring, MScroll scrollPane, String key, boolean filter)
    {
        super(invertSpring, scrollPane, key, filter);
        this.stringListPage = stringListPage;
    }

    @Override
    public void resizePage(int dWidth, int dHeight) {
        // The page's preferred height is the list height plus a fixed 340 pixels; the width passes
        // through unchanged.
        stringListPage.setPreferredDim(dWidth, dHeight + 340);
    }

    @Override
    public int getSortOrder() {
        return 0;
    }
}
