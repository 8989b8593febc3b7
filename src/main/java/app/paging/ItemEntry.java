package app.paging;

import core.ActionUtil;
import core.SortModeLabels;
import core.Navigation;
import core.UiResources;

import app.profile.Member;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.theme.ThemeManager;

import gui.comp.Button;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;

import lang.Messages;

import ui.ImgUtil;
import ui.Util;

import menu.PopupMenu;

import view.LayeredPanel;
import view.MPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A panel which shows one profile entry on a page.
 *
 */
public class ItemEntry extends PanelBase {
	/** If the item's layout controls are interactive */
	protected final boolean interactive;
	/** The thumbnail we load */
	protected ImageIcon thumbnail = UiResources.placeholderIcon;
	/** The profile to show */
	protected ProfileInfo item;
	/** List of labels that are links */
	protected LinkedList<JTextComponent> linkLabels;
	
	/**
	 * @param index  the index of the profile to show
	 * @param interactive  if the item's layout controls are interactive
	 */
	public ItemEntry(int index, boolean interactive) {
		super(index);
		super.index = index;
		this.interactive = interactive;
	}

	/**
	 * Loads the {@link #item}
	 */
	@Override
	public void load() {item = ProfileFactory.createProfile(index);}
	
	/**
	 * Loads the {@link #thumbnail}
	 */
	@Override
	public void loadThumbnail() {
		// This needs load() to have set item, and uses only the first avatar name. A null image
		// keeps the placeholder icon.
		BufferedImage thumb = ActionUtil.loadImage(item.getAvatarNames()[0]);
		
		if (thumb != null) {
			thumbnail = ImgUtil.imageToIcon(thumb);
			// This needs button to exist, so one of the build methods must have run first.
			button.setIcon(thumbnail);
		}
	}
	
	/**
	 * Builds the panel in detailed mode
	 */
	@Override
	public void buildExpanded() {
		// Recreated on every build, so getComponents returns only the labels of the current
		// layout.
		linkLabels = new LinkedList<>();
		MPanel panel = new MPanel(ComponentSpring.ofSimple(root, "||p,||p"), background);
		panel.setPreferredSize(new Dimension(256, 150));
		
		// The thumbnail to show profile details
		button = new Button(ComponentSpring.ofSimple(panel, "[[<>256<>,[[<>150<>"), thumbnail, event -> Navigation.open(item));
		button.setCursor(UiResources.handCursor);
		
		// Shows banner name
		TextArea bannerLabel = new TextArea(ComponentSpring.of("H[]<20>p,[[<14>p", button));
		bannerLabel.setText2(item.getBannerName());
		bannerLabel.setLineWrap(false);
		linkLabels.add(bannerLabel);
		
		// Show creator if enabled
		TextArea creatorLabel = null;
		
		if (showCreator) {
			// The creator row goes below the banner, and the tag row then stacks below it.
			creatorLabel = new TextArea(ComponentSpring.ofPair("[]<20>p,[]<14>p", button, bannerLabel));
			creatorLabel.setText2(Messages.get("i.cre") + ": ");
			TextArea creatorValueLabel = new TextArea(ComponentSpring.of("[]<>p,||p", creatorLabel));
			creatorValueLabel.setText2(item.getDetails().getName());
			creatorValueLabel.setLineWrap(false);
			linkLabels.add(creatorValueLabel);
			ActionUtil.onClick(creatorValueLabel, () -> Navigation.open(item.getDetails()));
		}
		
		// Show tags
		TextArea tagLabel = new TextArea(showCreator ? ComponentSpring.ofPair("[]<20>p,[]<14>p",
				button, creatorLabel) :
				ComponentSpring.ofPair("[]<20>p,[]<14>p", button, bannerLabel));
		tagLabel.setText2(Messages.get("i.tag") + ": ");
		String tag;
		int shownTags = 0;
		// Each tag's width is counted together with one separator.
		int spaces = Util.getWidth(new String[] {", "}); // space between tags
		int widthSum = 0;
        String[] tags = item.getRawItems();
        int i = 0;
        
        while (i < tags.length) {
        	// Tags are taken in order while the running width stays under 290. The first tag that
        	// does not fit stops the loop, so only a prefix is shown. With widths 100, 100, 100
        	// and a separator of 10, the sums are 110, 220 and 330, so two tags are shown.
        	if ((widthSum += Util.getWidth(new String[] {tags[i]}) + spaces) < 290) {
        		++shownTags; // some room left?
        		i++;
        	} else break;
        }
        
        TextArea lastTagLabel = tagLabel;
		
		for (i = 0; i < shownTags; i++) {
			tag = tags[i];
			lastTagLabel = new TextArea(ComponentSpring.of("[]<>p,||p", lastTagLabel));
			lastTagLabel.setText2(tag);
			linkLabels.add(lastTagLabel);
			final int tagIndex = i;
			ActionUtil.onClick(lastTagLabel, () -> Navigation.searchController.search(Navigation.SEARCH_PAGE, tags[tagIndex]));
			
			// we have more or tags weren't fit in tags panel, so put commas appropriately
			if (i < shownTags - 1 || (i == shownTags - 1 && shownTags != tags.length)) {
				lastTagLabel = new TextArea(ComponentSpring.of("[]<>p,||p", lastTagLabel));
				lastTagLabel.setText2(i < shownTags - 1 ? ", " : "...");
			}
		}
		
		// Show mode-based info
		String value;
		// This needs the profile to have at least one member.
		Member firstBlock = item.getItems().get(0);
		TextArea blockLabel = null;
		
		// Show block info when the creator isn't shown, and fall back to the size mode
		if (!showCreator) {
			blockLabel = new TextArea(ComponentSpring.ofPair("[]<20>p,[]<14>p", button, tagLabel));
			blockLabel.setText2(ActionUtil.formatText("i.blk", Util.formatNumber(firstBlock.getBlocks())));
			linkLabels.add(blockLabel);
			// mode is overwritten here, so without the creator row the size is shown in place of
			// the id.
			if (mode == 1 || mode == 0) mode = 2;
		}
		
		// statistic of a profile type
		if (mode >= 3 && mode <= 7) {
			value = ": " + Util.formatNumber(ProfileFactory.readFieldAt(SortModeLabels.statKeys[mode], index));
		}
		// values of the first member
		else if (mode == 0 || mode == 1 || mode == 2) {
			Member block = item.getItems().get(0);
			
			if (mode == 2) // size
				value = ": " + Util.formatNumber(block.getWidth()) + 'x' + Util.formatNumber(block.getLength())
				+ ", " + Util.formatNumber(block.getWidth() * block.getLength()) + ' ' + Messages.get("i.sqm");
			else // id
				value = ": " + Util.formatNumber(block.getBlocks());
		}
		else if (mode == 9 || mode == 8) {
			// use the updated date in mode 8 if there is one
			if (mode != 9 && item.hasUpdatedDate())
				value = ": " + item.getUpdatedDate();
			// otherwise use the posted date
			else
				value = ": " + item.getPostedDate();
		}
		else throw new IllegalArgumentException();

		// Show mode label and value
		ComponentSpring blockSprings = ComponentSpring.ofPair("[]<20>p,[]<14>p",
				button, blockLabel == null ? tagLabel : blockLabel);
		// This goes below the block row when it exists, otherwise below the tags.
		TextArea idLabel = new TextArea(blockSprings);
		idLabel.setText2(Messages.get(SortModeLabels.labelKeys[mode]) + value).setLineWrap(false);

		// The popup menu covers the whole detailed panel.
		PopupMenu set = ActionUtil.createMenu(item, panel, true, interactive);
		attachMenu(panel, set);
	}
	
	/**
	 * Adds components to panel in brief mode
	 */
	@Override
	public void buildCompact() {
		linkLabels = new LinkedList<>();
		LayeredPanel panel = new LayeredPanel(ComponentSpring.ofSimple(root, "||p,||p"));
		panel.setBackground(background);
		button = new Button(ComponentSpring.ofSimple(panel, "[[<>256<>,[[<>150<>"), thumbnail, event -> Navigation.open(item));
		button.setCursor(UiResources.handCursor);
		panel.setLayer(button, 0);
		JTextPane text = new JTextPane();
		text.setFont(ThemeManager.getLabelFont());
		text.setText(item.getBannerName());
		text.setForeground(ThemeManager.getAccentColorSix());
		text.setBackground(new Color(0, 0, 0, 205));
		text.setBounds(0, 10, 256, 10);
		// The text is first given its 256 width so that its preferred height is measured at that
		// width. With a preferred height of 20 it gets 26, which puts it at y 124 on the 150 high
		// thumbnail.
		int height = text.getPreferredSize().height + 6;
		text.setBounds(0, 150 - height, 256, height);
		// Layer 1 puts the title bar above the thumbnail on layer 0.
		panel.add(text, new Integer(1));
		linkLabels.add(text);
		StyledDocument document = text.getStyledDocument();
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setSpaceAbove(attributes, 3);
		StyleConstants.setLeftIndent(attributes, 10);
		StyleConstants.setRightIndent(attributes, 10);
		// With false, these attributes are merged into the existing ones over the whole text
		// rather than replacing them.
		document.setParagraphAttributes(0, document.getLength(), attributes, false);
		
		// The menu goes on both the thumbnail and the title bar.
		ActionUtil.createMenu(item, button, true, interactive).attachTo(text); // the thumbnail and the title cover the panel
	}

	/**
	 * @return the list of labels that are links
	 */
	@Override
	public List<JTextComponent> getComponents() {
		return linkLabels;
	}
}
