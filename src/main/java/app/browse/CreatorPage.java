/*
 * Builds a creator's profile page from the ProfileDetails passed to setCreator: a banner with the
 * name, an avatar with an open button and a column of statistic rows, then a strip and a table of
 * the creator's items. detailHeight is shared with the banner, avatar and table panels: the banner
 * sets it from its icon height, and the others place themselves from it. setCreator must be called
 * before loadIndex or getPath, because both read creator.
 */
package app.browse;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import app.ism.UrlPrefix;
import app.ism.ViewName;
import core.Navigation;
import app.paging.PagedPanel;
import app.profile.ProfileDetails;
import app.theme.ThemeManager;
import gui.comp.MPicture;
import gui.comp.ResizeMode;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import gui.pos.MPicPos;
import lang.Messages;
import ui.Util;
import view.FlowPanel;
import view.MPanel;

public class CreatorPage extends BrowsePage {

	private ProfileDetails creator;
	/**
	 * Top of the detail area in pixels. CreatorHeaderPanel.setIcon sets it, and the avatar and
	 * table panels read it for their y positions. It stays zero until the banner icon is set.
	 */
	int detailHeight;

	@Override
	protected void loadIndex(int index) {
		MPicture banner = new CreatorHeaderPanel(this, MPicPos.ofSimple(this, "||<>m<>,[[<>p"), creator.getBannerIcon(),
				ResizeMode.FIT_WIDTH).withHorizontalAlign(0);
		
		banner.setFont(ThemeManager.getTooltipFont());
		banner.setForeground(ThemeManager.getAccentColorSix());
		
		FlowPanel comp = new FlowPanel(LPos.fromSpec("V||<>m<>,[]<>61", banner, 1), ThemeManager.getForegroundColor());
		new TitleComponent(ComponentSpring.ofSimple(comp, "[[m,]]<>p<>")).setText2(creator.getName());

		CreatorDetailPanel pnl = new CreatorDetailPanel(this, MPicPos.ofSimple(this, "[[<30>120,[[120"), creator.getAvatarIcon());

		// Label column width is the widest statistic title in the label font, at least 120, plus
		// the corner radius; e.g. a widest title of 150 with radius 10 gives 160.
		int strWid = Math.max(120,
				Util.getMaxWidth(ThemeManager.getLabelFont(),
						Messages.getAllWithPrefix("te.", "lvl", "subs", "tBlk", "tVws", "tDls", "tFav", "tDia", "tCom")))
				+ ThemeManager.getCornerRadius();

		UiFactory.openCreatorButton(ComponentSpring.of("V[[<" + (strWid + 30) + ">p,[[<>p", pnl), creator,
				ViewName.EXT_DETAIL_VIEW_CRE);

		// Each row is placed relative to the row before it, so adding or removing a row means
		// re-anchoring the row that follows.
		TextArea levelLabel = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<25>p", pnl)).setTitle2("lvl");
		TextArea subscribersLabel = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", levelLabel)).setTitle2("subs");
		TextArea viewsLabel = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<25>p", subscribersLabel)).setTitle2("tVws");
		TextArea downloadsLabel = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", viewsLabel)).setTitle2("tDls");
		TextArea favoritesLabel = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", downloadsLabel)).setTitle2("tFav");
		TextArea diamondsLabel = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", favoritesLabel)).setTitle2("tDia");
		TextArea commentsLabel = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", diamondsLabel)).setTitle2("tCom");

		UiFactory.addRightAlignedHint(levelLabel, creator.getLevel());
		UiFactory.addRightAlignedHint(subscribersLabel, creator.getSubscribers());
		UiFactory.addRightAlignedHint(viewsLabel, creator.getViews());
		UiFactory.addRightAlignedHint(downloadsLabel, creator.getDownloads());
		UiFactory.addRightAlignedHint(favoritesLabel, creator.getFavorites());
		UiFactory.addRightAlignedHint(diamondsLabel, creator.getDiamonds());
		UiFactory.addRightAlignedHint(commentsLabel, creator.getComments());

		FlowPanel pane = new FlowPanel(LPos.fromSpec("V[[<>m<>,[]45", commentsLabel, 1), 61, ThemeManager.getForegroundColor());

		TextArea ta = new TextArea(ComponentSpring.ofSimple(pane, "[[<30>p,]]<>p<5>")).setTitle2("strs");

		ta.setForeground(ThemeManager.getAccentColorSix());
		ta.setFont(ThemeManager.getTooltipFont());
		new MPanel(ComponentSpring.ofSimple(pane, "[[m,]]1<>"), ThemeManager.getAccentColorSeven());

		// CreatorViewTable overrides setBounds and resizePage, so the table sits below the details
		// and the root view grows with detailHeight.
		PagedPanel table = new CreatorViewTable(this, ComponentSpring.ofSimple(this, "||<>m<>,[[p"),
				Navigation.getScroll(), "viewCre", false);
		table.showEntries(creator.getItems(), 0);
		// The table's toggles go into the strip built above, not into the table area.
		table.buildToggles(ComponentSpring.ofSimple(pane, "]]p<30>,]]p<5>"));

	}

	public void setCreator(ProfileDetails details) {
		creator = details;
	}

	@Override
	public void onSwitched(int index) {
		// Deferred to the event thread: the page packs, scrolls to the top and resizes the root
		// view to its preferred size, and only then does load stop the visit timer.
		SwingUtilities.invokeLater(() -> {
			pack();
			Navigation.getScroll().scrollToTop();
			Dimension size = Navigation.rootView.getPreferredSize();
			Navigation.rootView.setSize(size.width, size.height);
			load();
		});
	}

	@Override
	public String getPath() {
		return UrlPrefix.PRE_BROWSE.toString() + UrlPrefix.VIEW + "creator/" + creator.getBannerFile();
	}

	@Override
	public int getPageCount() {
		return 0;
	}
}
