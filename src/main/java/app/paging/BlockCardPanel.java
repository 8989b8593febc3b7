/*
 * Builds a card for one placed structure, either expanded (preview, title, size, position, time
 * and world lines) or compact (preview with a centered title strip laid over its bottom edge). The
 * card's PanelType decides what sits in the top corner: for placed, the menu is passed to
 * attachMenu; for reposition and remove, an action button with a label appears, and text lines get
 * a wider margin to make room for it. loadThumbnail swaps the placeholder icon for the project
 * preview and updates the button if a build has already created it. Each build starts a new
 * components list and attaches the menu from createMenu.
 */
package app.paging;

import core.ActionUtil;
import core.Navigation;
import core.UiResources;

import app.browse.Alignment;
import app.browse.PanelType;
import app.browse.UiFactory;

import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import view.LayeredPanel;
import view.MPanel;

import lang.Messages;
import mod.Bootstrap;
import ui.ImgUtil;
import ui.Util;
import app.theme.ThemeManager;

import org.jetbrains.annotations.NotNull;

import placed.Placed;

import app.profile.ProfileFactory;
import app.ism.ViewName;

import menu.MenuItem;
import menu.PopupMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.color.ColorSpace;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 *
 * Represents a placed structure in the placed, reposition and remove views.
 *
 * Shows the project preview, placement details and a context menu.
 *
 */
public class BlockCardPanel extends PanelBase {
	/**
	 * Three icons per action, one for each button state, loaded once and shared by every card.
	 */
	private static final ImageIcon reposIcon = ImgUtil.loadImageIcon("repos");
	private static final ImageIcon reposHoverIcon = ImgUtil.loadImageIcon("repos_hover");
	private static final ImageIcon reposPressedIcon = ImgUtil.loadImageIcon("repos_pressed");
	private static final ImageIcon removeIcon = ImgUtil.loadImageIcon("remove");
	private static final ImageIcon removeHoverIcon = ImgUtil.loadImageIcon("remove_hover");
	private static final ImageIcon removePressedIcon = ImgUtil.loadImageIcon("remove_pressed");
	private final Placed block;
	/**
	 * Replaced by a new list on each build and null until the first one, so getComponents returns
	 * null before any build.
	 */
	private LinkedList<JTextComponent> components;
	@NotNull
	private Icon icon=UiResources.placeholderIcon;
	private PanelType type;
	
	BlockCardPanel(Placed block,PanelType type) {
		// The base index is -1 because everything the card shows comes from the block given here,
		// which is also why load does nothing.
		super(-1);
		this.block=block;
		this.type=type;
	}
	
	@Override
	public void load() {}
	
	@Override
	public void loadThumbnail() {
		// A project index of -1 means no linked project, so no thumbnail is loaded and the
		// placeholder stays.
		if(block.getProjectIndex()!=-1) {
			BufferedImage img=ActionUtil.loadThumbnail(block.getProjectIndex());
			
			if(img!=null) {
				// without a backup the preview is shown in grayscale
				if(!block.hasBackUp()) (new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY),null)).filter(img,img);
				icon=ImgUtil.imageToIcon(img);
				// button is null until a build runs; in that case the next build picks up the
				// stored icon instead.
				if(button!=null) button.setIcon(icon);
				
			}
		}
	}
	
	@Override
	public void buildExpanded() {
		components=new LinkedList<>();
		// iconSpace is the margin passed to the title and position lines, and middle the margin
		// for the size and world lines. For example, with a corner radius of 8 and a 32-pixel
		// repos icon, iconSpace is 16+32=48 and middle is 48+8+label width. For placed cards
		// iconSpace stays at twice the radius, and for any other type middle stays 0.
		int iconSpace=2*ThemeManager.getCornerRadius();
		int middle=0;
		if(type==PanelType.TYPE_REPOS) {
			iconSpace+=reposIcon.getIconWidth();
			middle=iconSpace+ThemeManager.getCornerRadius()+Util.getMaxWidth(ThemeManager.getLabelFont(),Messages.get("te.repos"));
		} else if(type==PanelType.TYPE_REMOVE) {
			iconSpace+=removeIcon.getIconWidth();
			middle=iconSpace+ThemeManager.getCornerRadius()+Util.getMaxWidth(ThemeManager.getLabelFont(),Messages.get("te.remove"));
		} else if(type==PanelType.TYPE_PLACED) {
			middle=iconSpace+menuIcon.getIconWidth();
		}
		
		MPanel panel=new MPanel(ComponentSpring.ofSimple(root,"||p,||p"),background);
		panel.setPreferredSize(new Dimension(256,150));
		// With no project index the listener is null, so clicking the image opens nothing.
		ActionListener listener=!block.hasProjectIndex()?null:e->Navigation.open(ProfileFactory.createProfile(block.getProjectIndex()));
		button=new Button(ComponentSpring.ofSimple(panel,"[[<>256<>,[[<>150<>"),icon,listener);
		button.setCursor(UiResources.handCursor);
		String titleKey;
		// A source of 0 gives the project title key, 1 the collection key, and any other value the
		// local key.
		if(block.getSource()==0) {
			titleKey="aProj";
		} else if(block.getSource()==1) {
			titleKey="aCol";
		} else {
			titleKey="aLoc";
		}
		
		TextArea titleText=new TextArea(ComponentSpring.of("H[]<20>m<"+iconSpace+">,[[<15>p",button)).setKeyWithArgs(titleKey,block.getStrName());
		titleText.setLineWrap(false);
		// Only the title and world lines are collected; the size, position and time lines are not
		// returned by getComponents.
		components.add(titleText);
		String area=Messages.format("te.blocksArea",Util.formatNumber(block.getBlocks()),block.getWidth(),block.getHeight(),block.getLength());
		TextArea areaText=new TextArea(ComponentSpring.of("[[<>m<"+middle+">,[]<15>p",titleText)).setText2(area);
		areaText.setLineWrap(false);
		// Indices 0 to 2 are read, so the center array must hold at least three values.
		int[] center=block.getCenterArray();
		TextArea positionText=new TextArea(ComponentSpring.of("H[]<20>m<"+iconSpace+">,]]p",button)).setKeyWithArgs("pos1",center[0],center[1],center[2]);
		positionText.setLineWrap(false);
		String[] labelKeys={"plc","rep","rem"};
		// getType indexes this three-key array directly, so it must be 0, 1 or 2, or the lookup
		// throws.
		TextArea timeText=new TextArea(ComponentSpring.of("[[<>p,][p",positionText)).setKeyWithArgs(labelKeys[block.getType()],block.formattedTime());
		timeText.setLineWrap(false);
		TextArea worldText=new TextArea(ComponentSpring.of("[]<>m<"+middle+">,||<>p<>",timeText)).setText2(block.worldName());
		worldText.setLineWrap(false);
		components.add(worldText);
		PopupMenu menu=createMenu();
		// The menu opens on the panel for every type; placed cards also hand it to attachMenu.
		menu.attachTo(panel);
		if(type==PanelType.TYPE_PLACED) {
			attachMenu(panel,menu);
		} else if(type==PanelType.TYPE_REPOS) {
			Button top=new Button(ComponentSpring.ofSimple(panel,"]]p,||p"),reposIcon,reposHoverIcon,reposPressedIcon,e->{
				// The shared handler is given this block before its page is shown, so the page
				// works on this card's structure.
				Navigation.reposHandler.setBlock(block);
				Navigation.showPage(Navigation.reposHandler);
			});
			
			UiFactory.createAnchoredLabel(top,"repos",Alignment.LEFT);
		} else if(type==PanelType.TYPE_REMOVE) {
			Button top=new Button(ComponentSpring.ofSimple(panel,"]]p,||p"),removeIcon,removeHoverIcon,removePressedIcon,e->{
				Navigation.removeHandler.setBlock(block);
				Navigation.showPage(Navigation.removeHandler);
			});
			UiFactory.createAnchoredLabel(top,"remove",Alignment.LEFT);
		}
	}
	
	@Override
	public void buildCompact() {
		components=new LinkedList<>();
		// The image button sits on layer 0 and the text pane on layer 1, so the title strip draws
		// over the bottom of the image.
		LayeredPanel layered=new LayeredPanel(ComponentSpring.ofSimple(this.root,"||p,||p"));
		layered.setBackground(background);
		int index=block.getProjectIndex();
		ActionListener listener=index==-1?null:e->Navigation.open(ProfileFactory.createProfile(index));
		button=new Button(ComponentSpring.ofSimple(layered,"[[<>256<>,[[<>150<>"),icon,listener);
		button.setCursor(UiResources.handCursor);
		layered.setLayer(button,0);
		JTextPane textPane=new JTextPane();
		textPane.setFont(ThemeManager.getLabelFont());
		textPane.setText(block.getStrName());
		textPane.setForeground(ThemeManager.getChartColorTen());
		// An alpha of 175 out of 255 gives a semi-transparent dark strip behind the title.
		textPane.setBackground(new Color(0,0,0,175));
		// The provisional bounds fix the width at 256 before the preferred height is read. The
		// pane is then moved to the bottom edge: a height of 22 puts it at y=128.
		textPane.setBounds(0,10,256,10);
		int height=textPane.getPreferredSize().height;
		textPane.setBounds(0,150-height,256,height);
		layered.add(textPane,new Integer(1));
		StyledDocument doc=textPane.getStyledDocument();
		SimpleAttributeSet alignment=new SimpleAttributeSet();
		StyleConstants.setAlignment(alignment,StyleConstants.ALIGN_CENTER);
		// Centering is applied to the whole document once the text has been set.
		doc.setParagraphAttributes(0,doc.getLength(),alignment,false);
		components.add(textPane);
		PopupMenu menu=createMenu();
		menu.attachTo(button); // the image and the title cover the panel
		menu.attachTo(textPane);
	}
	
	@NotNull
	private PopupMenu createMenu() {
		PopupMenu menu=new PopupMenu();
		boolean hasBackUp=this.block.hasBackUp();
		if(hasBackUp) {
			menu.add((new MenuItem(e->{
				Navigation.reposHandler.setBlock(this.block);
				Navigation.showPage(Navigation.reposHandler);
			})).setLabel("repos"));
			menu.add((new MenuItem(e->{
				Navigation.removeHandler.setBlock(this.block);
				Navigation.showPage(Navigation.removeHandler);
			})).setLabel("remove"));
		}
		
		int strIndex=this.block.getStrIndex();
		int projectIndex=this.block.getProjectIndex();
		// The first separator is added only when the backup group exists and the block has a
		// project index, a creator index, a project or a creator.
		if(hasBackUp&&(projectIndex!=-1||strIndex!=-1||this.block.getProject()!=null||this.block.getCreator()!=null)) {
			menu.addSeparator();
		}
		
		// strName is null when there is no creator index; the creator entry then falls back to the
		// raw getCreator value.
		String strName=strIndex==-1?null:ProfileFactory.readCreatorName(strIndex);
		String name;
		if(this.block.getCreator()!=null) {
			name=Messages.get("me.openCre1")+' '+(strName==null?this.block.getCreator():strName);
			String text=name+Messages.get("me.openCre2");
			menu.add((new MenuItem(e->{
				Util.openURL("https://www.planetminecraft.com/member/"+this.block.getCreator());
				// The creator index is read again when the entry is clicked, and the visit is
				// recorded under the creator key together with the placed-menu view name.
				String actionStrName=ProfileFactory.readCreatorName(this.block.getStrIndex());
				Bootstrap.getSettings().record("pmc/creator/"+block.getCreator(),actionStrName,ViewName.EXT_MENU_PLACED);
			})).setText(text));
		}
		
		if(strIndex!=-1) {
			// strIndex is captured when the menu is built, so this entry always opens the creator
			// it was built for.
			menu.add((new MenuItem(e->Navigation.open(ProfileFactory.createDetails(strIndex)))).setText(Messages.get("me.goCre")+' '+strName));
		}
		
		// The second separator goes only between a non-empty backup or creator group and a project
		// group.
		if((hasBackUp||strIndex!=-1||this.block.getCreator()!=null)&&(projectIndex!=-1||this.block.getProject()!=null)) {
			menu.addSeparator();
		}
		
		if(this.block.getProject()!=null) {
			menu.add((new MenuItem(e->Util.openURL("https://www.planetminecraft.com/project/"+this.block.getProject())))
				.setLabel("openProj"));
		}
		
		menu.add((new MenuItem(e->{
			// Without a project index the entry falls back to the general project view page
			// instead of a specific profile.
			if(projectIndex==-1) {
				Navigation.showPage(Navigation.projectView);
			} else {
				Navigation.open(ProfileFactory.createProfile(projectIndex));
			}
		})).setLabel("goProj"));
		return menu;
	}
	
	@Override
	public List<JTextComponent> getComponents() {
		return components;
	}
}
