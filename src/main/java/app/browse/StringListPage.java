/*
 * Shows one string list, which must be set through setStringList before loading. loadIndex builds
 * a header with the list's title, an author icon button and the text block from addStatsRow. It
 * then adds a filterable ShiftedListView whose item index is packed from the list's units. The
 * list view resizes this page through its back reference, and the page reloads on the event thread
 * whenever it is switched to.
 */
package app.browse;

import java.util.Collection;

import javax.swing.SwingUtilities;

import core.ActionUtil;
import core.Navigation;
import core.UiResources;
import compress.PackedBits;
import gui.comp.Button;
import gui.comp.GuiComponent;
import gui.comp.TextArea;
import gui.pos.LPos;
import app.profile.ProfileFactory;
import app.profile.ProfileDetails;
import app.profile.ProfileInfo;
import app.ism.UrlPrefix;
import app.theme.ThemeManager;
import ui.Util;
import view.FlowPanel;
import view.MPanel;

public class StringListPage extends BrowsePage
{
    private catalog.StrList stringList;

    @Override
    protected void loadIndex(int pageIndex)
    {
        MPanel titleContainer = UiFactory.createHeaderRow(this, stringList.getTitle());
        // The author is the profile built from the list's selected unit; the icon button and the
        // inline author link both open it.
        ProfileInfo author = ProfileFactory.createProfile(stringList.getSelectedUnit());
        Button iconButton = new Button(gui.pos.ComponentSpring.ofSimple(this, "[[<30>p,[[<76>p"), stringList.getIcon(), e -> Navigation.open(author));
        iconButton.setCursor(UiResources.handCursor);
        addStatsRow(iconButton, author);
        // Passing this page lets the list view enlarge the page whenever its own size changes.
        ShiftedListView listView = new ShiftedListView(this, gui.pos.ComponentSpring.of("V||<>m<>,[]<45>p", iconButton),
                Navigation.getScroll(), "viewStrList", true);
        listView.buildToggles(gui.pos.ComponentSpring.ofSimple(titleContainer, "]]p<30>,]]p<5>"));
        listView.buildPager(gui.pos.ComponentSpring.ofSimple(this, "||p,]]p<25>"));
        LPos headerConstraint = gui.pos.LPos.ofView(new FlowPanel(gui.pos.LPos.fromSpec("V[[<>m<>,[]<>60", iconButton, 1), 61, ThemeManager.getForegroundColor()), "||<30>M850<30>,||<>30<>", 2);
        UiFactory.addFilterRow(this, 286, headerConstraint, listView);
        // Same packing as the favorites page: one slot per unit, each as many bits wide as the
        // total item count has in binary, filled in the collection's iteration order.
        Collection<Integer> profilesIndex = stringList.getUnits();
        // Create a compressed format for the index.
        PackedBits categoryIndex = new PackedBits(profilesIndex.size(),
            Integer.toBinaryString(ProfileFactory.getItemCount()).length());
        int j = 0;
        for (Integer i : profilesIndex) {
            categoryIndex.set(j, i);
            j++;
        }
        listView.setItemSets(categoryIndex, null);
        listView.refreshSize();
    }

    /**
     * Stacks the description, counts and date line under the starting component. It also builds a
     * "by" line with two links: the author's banner name opens the profile, and the name from its
     * details opens those details.
     */
    private void addStatsRow(GuiComponent starterComponent, ProfileInfo author)
    {
        ProfileDetails authorDetails = author.getDetails();
        TextArea descLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[]p,[[<>p", starterComponent)).setText2(stringList.getDescription());
        // The stats line shows list size, distinct creators and total blocks, each formatted as a
        // number.
        TextArea statsLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[]p,[]p", starterComponent, descLabel))
            .setKeyWithArgs("strListStats", Util.formatNumber(stringList.getStrCount()), Util.formatNumber(stringList.countDistinctCreators()), Util.formatNumber(stringList.sumBlockCounts()));
        gui.comp.TextArea dateLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[]p,[]p", starterComponent, statsLabel));
        String createdDate = ActionUtil.dateFormat.format(stringList.getCreated());
        // A missing update date, or one equal to the creation date, shows only the publish date.
        // The null check comes first, so equals never receives a null receiver.
        if (stringList.getUpdated() == null || stringList.getUpdated().equals(stringList.getCreated())) {
            dateLabel.setKeyWithArgs("strListPubl", createdDate);
        } else {
            dateLabel.setKeyWithArgs("strListUpdt", createdDate, ActionUtil.dateFormat.format(stringList.getUpdated()));
        }
        TextArea byLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of("[]p,]]p<>", starterComponent)).setTitle2("cv");
        String cubeSpec = "[]<>p<>,]]p<>";
        TextArea inlineAuthorLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(cubeSpec, byLabel, starterComponent)).setText2(author.getBannerName());
        ActionUtil.onClick(inlineAuthorLabel, () -> Navigation.open(author));
        TextArea builtByLabel = new gui.comp.TextArea(gui.pos.ComponentSpring.of(cubeSpec, inlineAuthorLabel, starterComponent)).setText2(" built by ");
        TextArea authorHeadRef = new gui.comp.TextArea(gui.pos.ComponentSpring.of(cubeSpec, builtByLabel, starterComponent)).setText2(authorDetails.getName());
        ActionUtil.onClick(authorHeadRef, () -> Navigation.open(authorDetails));
        ActionUtil.applyProject(author, this, true, false);
    }

    /**
     * Must be called before loadIndex or getPath, since both dereference the list.
     */
    void setStringList(catalog.StrList stringList)
    {
        this.stringList = stringList;
    }

    @Override
    public void onSwitched(int lastIndex)
    {
        // The reload is deferred to the event thread rather than run during the switch.
        SwingUtilities.invokeLater(this::reload);
    }

    @Override
    public String getPath()
    {
        return UrlPrefix.PRE_STR_LISTS.toString() + UrlPrefix.VIEW + stringList.getUrl();
    }

    @Override
    public int getPageCount()
    {
        return 1;
    }
}
