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

		int strWid = Math.max(120,
				Util.getMaxWidth(ThemeManager.getLabelFont(),
						Messages.getAllWithPrefix("te.", "lvl", "subs", "tBlk", "tVws", "tDls", "tFav", "tDia", "tCom")))
				+ ThemeManager.getCornerRadius();

		UiFactory.openCreatorButton(ComponentSpring.of("V[[<" + (strWid + 30) + ">p,[[<>p", pnl), creator,
				ViewName.EXT_DETAIL_VIEW_CRE);

		TextArea l0 = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<25>p", pnl)).setTitle2("lvl");
		TextArea l1 = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", l0)).setTitle2("subs");
		TextArea l3 = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<25>p", l1)).setTitle2("tVws");
		TextArea l4 = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", l3)).setTitle2("tDls");
		TextArea l5 = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", l4)).setTitle2("tFav");
		TextArea l7 = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", l5)).setTitle2("tDia");
		TextArea l8 = new TextArea(ComponentSpring.of("[[<>" + strWid + ",[]<8>p", l7)).setTitle2("tCom");

		UiFactory.addRightAlignedHint(l0, creator.getLevel());
		UiFactory.addRightAlignedHint(l1, creator.getSubscribers());
		UiFactory.addRightAlignedHint(l3, creator.getViews());
		UiFactory.addRightAlignedHint(l4, creator.getDownloads());
		UiFactory.addRightAlignedHint(l5, creator.getFavorites());
		UiFactory.addRightAlignedHint(l7, creator.getDiamonds());
		UiFactory.addRightAlignedHint(l8, creator.getComments());

		FlowPanel pane = new FlowPanel(LPos.fromSpec("V[[<>m<>,[]45", l8, 1), 61, ThemeManager.getForegroundColor());

		TextArea ta = new TextArea(ComponentSpring.ofSimple(pane, "[[<30>p,]]<>p<5>")).setTitle2("strs");

		ta.setForeground(ThemeManager.getAccentColorSix());
		ta.setFont(ThemeManager.getTooltipFont());
		new MPanel(ComponentSpring.ofSimple(pane, "[[m,]]1<>"), ThemeManager.getAccentColorSeven());

		PagedPanel table = new CreatorViewTable(this, ComponentSpring.ofSimple(this, "||<>m<>,[[p"),
				Navigation.getScroll(), "viewCre", false);
		table.showEntries(creator.getItems(), 0);
		table.buildToggles(ComponentSpring.ofSimple(pane, "]]p<30>,]]p<5>"));

	}

	public void setCreator(ProfileDetails details) {
		creator = details;
	}

	@Override
	public void onSwitched(int index) {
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
