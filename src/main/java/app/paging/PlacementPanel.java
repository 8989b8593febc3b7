/*
 * Builds the same card for a cached structure in both layouts. buildExpanded passes true and
 * buildCompact passes false to buildPanel, which changes only the corner control: a labeled place
 * button or a menu button. The card stacks the name, block count and size, the added date, and how
 * often the structure was placed. Clicking the name and the single place menu entry both open the
 * structure through Navigation. Nothing is loaded or thumbnailed, since all text comes from the
 * structure given to the constructor.
 */
package app.paging;

import core.ActionUtil;
import core.Navigation;

import app.browse.Alignment;
import app.browse.UiFactory;

import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import view.MPanel;

import lang.Messages;
import ui.Util;

import menu.MenuItem;
import menu.PopupMenu;

import structure.CachedStructure;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.JTextComponent;

/**
 *
 * Displays a single cached structure entry including its
 * name, block count and size, add-on text and how often it was placed.
 *
 * In interactive mode a place button is shown, otherwise a menu button.
 */
public class PlacementPanel extends PanelBase {
	private final CachedStructure placement;
	private LinkedList<JTextComponent> components;
	
	PlacementPanel(CachedStructure placement) {
		// -1 is passed as the base index because the card reads only the given structure.
		super(-1);
		this.placement=placement;
	}
	
	@Override
	public void load() {}
	
	@Override
	public void loadThumbnail() {}
	
	@Override
	public void buildExpanded() {
		buildPanel(true);
	}
	
	@Override
	public void buildCompact() {
		buildPanel(false);
	}
	
	private void buildPanel(boolean interactive) {
		components=new LinkedList<>();
		MPanel panel=new MPanel(ComponentSpring.ofSimple(root,"||p,||p"),background);
		panel.setPreferredSize(new Dimension(256,150));
		TextArea nameText=new TextArea(ComponentSpring.ofSimple(panel,"[[<20>p,[[<14>p")).setText2(placement.getName());
		nameText.setLineWrap(false);
		// Only the name line is collected for getComponents; the other lines are not.
		components.add(nameText);
		ActionUtil.onClick(nameText,()->Navigation.open(placement));
		String area=Messages.format("te.blocksArea",Util.formatNumber(placement.getCount()),Util.formatNumber(placement.getWidth()),Util.formatNumber(placement.getHeight()),Util.formatNumber(placement.getLength()));
		TextArea areaText=new TextArea(ComponentSpring.of("V[[<20>p,[]<14>p",nameText)).setText2(area);
		areaText.setLineWrap(false);
		TextArea addedText=new TextArea(ComponentSpring.of("V[[<20>p,[]<14>p",areaText)).setKeyWithArgs("addOn",ActionUtil.formatDate(placement.getDate()));
		addedText.setLineWrap(false);
		// A count of exactly 1 uses the singular message; any other count, including 0, is
		// formatted into the plural one.
		String placed=placement.getTimesPlaced()==1?Messages.get("te.placedOnce"):Messages.format("te.placedTimes",placement.getTimesPlaced());
		TextArea placedText=new TextArea(ComponentSpring.of("V[[<20>p,[]<14>p",addedText)).setText2(placed);
		PopupMenu menu=new PopupMenu();
		// One listener is shared by the menu entry and the place button, so both open the
		// structure the same way.
		ActionListener listener=e->Navigation.open(placement);
		menu.add(new MenuItem(listener).setLabel("place"));
		menu.attachTo(panel);
		if(interactive) {
			Button top=new Button(ComponentSpring.ofSimple(panel,"]]p,||p"),ActionUtil.placeIcon,ActionUtil.placeHoverIcon,ActionUtil.placePressedIcon,listener);
			UiFactory.createAnchoredLabel(top,"plcStrRound",Alignment.LEFT);
		} else {
			// Without interactive mode the menu is handed to attachMenu at the top-right spot
			// where the place button would otherwise go.
			attachMenu(ComponentSpring.ofSimple(panel,"]]p,||p"),menu);
		}
	}
	
	@Override
	public List<JTextComponent> getComponents() {
		return components;
	}
}
