/*
 * Shows a creator profile, loaded by index, as a card in one of two layouts. The expanded layout
 * has the avatar, the name, a statistic line chosen by the inherited sort mode, and a level and
 * subscriber line. The compact tile shows the name and avatar and opens the profile on any click.
 * load must run before either build, since both read project, and loadThumbnail needs a build
 * first because it writes to iconButton.
 */
package app.paging;

import core.ActionUtil;
import core.SortModeLabels;
import core.Navigation;
import core.UiResources;

import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import view.MPanel;

import lang.Messages;
import ui.Util;
import app.theme.ThemeManager;

import org.jetbrains.annotations.NotNull;

import app.profile.ProfileDetails;
import app.profile.ProfileFactory;
import app.ism.ViewName;

import menu.MenuItem;
import menu.PopupMenu;

import java.awt.Container;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.text.JTextComponent;

/**
 *
 * Card showing a creator profile with its avatar, name, a statistic line,
 * level and subscriber count, plus a right-click menu.
 *
 */
public class ProjectCardPanel extends PanelBase {
	private Button iconButton;
	private LinkedList<JTextComponent> components;
	ProfileDetails project;
	/**
	 * Holds the default avatar until loadThumbnail finds a real one.
	 */
	private ImageIcon icon = ProfileFactory.DEFAULT_AVATAR;
	
	ProjectCardPanel(int i) {
		super(i);
	}
	
	@Override
	public void load() {
		project=ProfileFactory.createDetails(index);
	}
	
	@Override
	public void loadThumbnail() {
		icon=project.getAvatarIcon();
		// Compared by identity: if the profile still returns the shared default, the button is
		// left alone.
		if(icon==ProfileFactory.DEFAULT_AVATAR) return;
		iconButton.setIcon(icon);
	}
	
	@Override
	public void buildExpanded() {
		components=new LinkedList<>();
		MPanel self=new MPanel(ComponentSpring.ofSimple(root,"||p,||p"),background);
		self.setPreferredSize(new Dimension(256,120));
		iconButton=new Button(ComponentSpring.ofSimple(self,"[[<>120<>,[[<>120<>"),icon,e->Navigation.open(project));
		iconButton.setCursor(UiResources.handCursor);
		TextArea nameText=new TextArea(ComponentSpring.of("H[]<20>p,[[p",iconButton)).setText2(project.getName());
		nameText.setLineWrap(false);
		components.add(nameText);
		String t2="";
		// Modes 3 to 7 sum a statistic over the creator's items, 0 and 1 use the profile's block
		// count, 2 totals its variants, and 8 and 9 list dates. Any other mode leaves the value
		// empty before the label is added.
		if(mode>=3&&mode<=7) {
			t2=t2+Util.formatNumber(ProfileFactory.sumField(SortModeLabels.statKeys[mode],project.getItemIds()));
		} else if(mode==0||mode==1) {
			t2=t2+Util.formatNumber(project.getBlocks());
		} else if(mode==2) {
			int total=0;
			int[] ids=project.getItemIds();
			
			for(int i:ids) {
				String[] names=ProfileFactory.getVariants(i);
				
				for(String str:names) {
					// Each variant string is split on a separator character, and the character
					// codes at positions 0 and 2 of the second part are multiplied and added. That
					// part must have at least three characters.
					String[] parts=str.split("\ufffb");
					total=total+parts[1].charAt(0)*parts[1].charAt(2);
				}
			}
			
			t2=t2+Util.formatNumber(total);
		} else if(mode==9||mode==8) {
			int[] ids=project.getItemIds();
			
			for(int id:ids) {
				// One date per item, joined by ", ", posted dates for mode 9 and updated dates for
				// mode 8.
				if(t2.length()>0) {
					t2=t2+", ";
				}
				
				if(mode==9) {
					t2=t2+ProfileFactory.readPostedDate(id);
				} else {
					t2=t2+ProfileFactory.readUpdatedDate(id);
				}
			}
		}
		
		// Modes 8 and 9 get a prefix label; every other mode gets a suffix from labelKeys[mode],
		// so labelKeys must cover any mode that reaches here.
		if(mode==9||mode==8) {
			t2=Messages.get(mode==9?"i.pst":"i.udt")+": "+t2;
		} else {
			t2=t2+' '+Messages.get(SortModeLabels.labelKeys[mode])+' '+Messages.get("i.all");
		}
	
		TextArea numberText=new TextArea(ComponentSpring.ofPair("[]<20>p,[]<15>p",iconButton,nameText)).setText2(t2);
		numberText.setLineWrap(false);
		// A tab separates level from subscribers, and only a count of exactly 1 takes the singular
		// word.
		t2=Messages.get("i.lvl")+' '+project.getLevel()+'\t'+Util.formatNumber(project.getSubscribers())+' '+(project.getSubscribers()==1
			?Messages.get("i.sub"):Messages.get("i.subs"));
		TextArea subText=new TextArea(ComponentSpring.ofPair("[]<20>m,[]<15>p",iconButton,numberText)).setText2(t2);
		numberText.setLineWrap(false);
		PopupMenu menu=createMenu(self);
		attachMenu(self,menu);
	}
	
	@Override
	public void buildCompact() {
		components=new LinkedList<>();
		MPanel panel=new MPanel(ComponentSpring.ofSimple(root,"||p,||p"),background);
		panel.setPreferredSize(new Dimension(256,120));
		panel.setBackground(ThemeManager.getBorderColor().brighter().brighter());
		panel.setCursor(UiResources.handCursor);
		// The whole tile is clickable through CardClickListener, not just the avatar.
		panel.addMouseListener(new CardClickListener(this));
		TextArea text=new TextArea(ComponentSpring.ofSimple(panel,"||p,[[<5>p")).setText2(project.getName());
		components.add(text);
		iconButton=new Button(ComponentSpring.ofSimple(panel,"||120,]]<>120<>"),icon,e->Navigation.open(project));
		iconButton.setCursor(UiResources.handCursor);
		// createMenu attaches the menu to the panel itself, so no further call is needed in the
		// compact layout.
		createMenu(panel);
	}
	
	@NotNull
	private PopupMenu createMenu(@NotNull Container container) {
		PopupMenu menu=new PopupMenu();
		// The external open passes the creator-menu view name along with the profile.
		menu.add(new MenuItem(e->ActionUtil.openExternal(project,ViewName.EXT_MENU_CRE))
			.setText(Messages.get("me.openCre1")+' '+project.getName()+Messages.get("me.openCre2")));
		menu.add(new MenuItem(e->Navigation.open(project)).setText(Messages.get("me.goCre")+' '+project.getName()));
		menu.attachTo(container);
		return menu;
	}
	
	@Override
	public List<JTextComponent> getComponents() {
		return components;
	}
}
