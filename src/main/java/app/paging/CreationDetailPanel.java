/*
 * Loads one creation by its list index and builds a fixed-size card: a preview button that opens
 * the creation, its name, either a clickable creator name or the total block count, as many
 * clickable tags as fit on one line, and a comma-joined list of item names. The name, creator, tag
 * and item-list lines are collected in linkLabels, which getComponents returns. load must run
 * before buildExpanded, because every line reads data.
 */
package app.paging;

import core.ActionUtil;
import core.Navigation;
import core.UiResources;

import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import view.MPanel;

import lang.Messages;
import ui.Util;

import app.profile.IndexedProfileData;
import app.profile.ProfileFactory;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.JTextComponent;

/**
 *
 * Displays one creation as a card with a preview image,
 * name, creator or total block count, tags, item names, and a right-click menu.
 *
 */
public class CreationDetailPanel extends ItemEntry {
	private IndexedProfileData data;
	
	public CreationDetailPanel(int style, boolean selectable) {
		super(style, selectable);
	}
	
	@Override
	public void load() {
		data=ProfileFactory.createIndexedProfile(index);
		// The profile is also stored in the inherited item field, so shared ItemEntry code sees
		// the same object.
		item=data;
	}
	
	@Override
	public void buildExpanded() {
		linkLabels=new LinkedList<>();
		MPanel base=new MPanel(ComponentSpring.ofSimple(PanelBase.root,"||p,||p"),background);
		base.setPreferredSize(new Dimension(256,150));
		this.button=new Button(ComponentSpring.ofSimple(base,"[[<>256<>,[[<>150<>"),UiResources.placeholderIcon,e->Navigation.open(data));
		this.button.setCursor(UiResources.handCursor);
		TextArea nameText=new TextArea(ComponentSpring.of("H[]<20>p,[[<14>p",this.button)).setText2(data.getBannerName());
		nameText.setLineWrap(false);
		linkLabels.add(nameText);
		ComponentSpring spring=ComponentSpring.ofPair("[]<20>p,[]<14>p",this.button,nameText);
		TextArea creatorLine;
		// showCreator picks between a clickable creator name, which opens the creator details, and
		// a plain total block count.
		if(this.showCreator) {
			creatorLine=new TextArea(spring).setText2(Messages.get("i.cre")+": ");
			TextArea creatorName=new TextArea(ComponentSpring.of("[]<>p,||p",creatorLine)).setText2(data.getDetails().getName());
			creatorName.setLineWrap(false);
			linkLabels.add(creatorName);
			ActionUtil.onClick(creatorName,()->Navigation.open(data.getDetails()));
		} else {
			creatorLine=new TextArea(spring).setKeyWithArgs("totBlks",Util.formatNumber(data.getTotalCount()));
		}
		TextArea tagsText=new TextArea(ComponentSpring.ofPair("[]<20>p,[]<14>p",this.button,creatorLine)).setText2(Messages.get("i.tag")+": ");
		int max=0;
		int widthSum=0;
		int commaWidth=Util.getWidth(new String[] {", "});
		String[] tags=data.getRawItems();
		// count how many tags fit into 290 pixels
		while(max<tags.length&&(widthSum=widthSum+Util.getWidth(new String[] {tags[max]})+commaWidth)<290) ++max;
		TextArea last=tagsText;
		
		for(int i=0;i<max;++i) {
			last=new TextArea(ComponentSpring.of("[]<>p,||p",last)).setText2(tags[i]);
			linkLabels.add(last);
			final int tagIndex=i;
			ActionUtil.onClick(last,()->Navigation.searchController.search(Navigation.SEARCH_PAGE,tags[tagIndex]));
			// A separator follows every shown tag except the last when all tags fit. Shown tags
			// are split by ", ", and "..." follows the last one when some were cut off. If no tag
			// fits, only the label is shown.
			if(i!=max-1||max!=tags.length) {
				last=new TextArea(ComponentSpring.of("[]<>p,||p",last)).setText2(i<max-1?", ":"...");
			}
		}
		
		String structures=Messages.get("te.strs")+": ";
		
		// This loop variable shadows the inherited index field within the loop.
		for(int index=0;index<data.getItems().size();++index) {
			if(index>0) structures=structures+", ";
			structures=structures+data.getItemName(index);
		}
		
		TextArea textView=new TextArea(ComponentSpring.ofPair("[]<20>m,[]<14>m",this.button,tagsText)).setText2(structures);
		linkLabels.add(textView);
		PanelBase.attachMenu(base,ActionUtil.createMenu(data,base,true,interactive));
	}
	
	@Override
	public List<JTextComponent> getComponents() {
		return linkLabels;
	}
}
