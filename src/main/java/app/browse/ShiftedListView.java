package app.browse;

import gui.pos.ComponentSpring;
import app.paging.PagedPanel;
import view.ScrollView;

class ShiftedListView extends PagedPanel
{
    final StringListPage stringListPage;

    ShiftedListView(StringListPage stringListPage, ComponentSpring invertSpring, ScrollView scrollPane, String key, boolean filter)
    {
        super(invertSpring, scrollPane, key, filter);
        this.stringListPage = stringListPage;
    }

    @Override
    public void resize(int dWidth, int dHeight) {
        stringListPage.resize(dWidth, dHeight + 340);
    }

    @Override
    public int getSortOrder() {
        return 0;
    }
}
