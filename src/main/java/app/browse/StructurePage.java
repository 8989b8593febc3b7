/*
 * Base class for pages of placed structures; the panel type chooses the title prefix, the tutorial
 * view and the path root. addDetails builds the header bar and a column of detail rows for one
 * structure, and looks up the project profile and creator details only when the structure has
 * those indexes. buildStructureList drops missing entries, then builds the note row, the list with
 * its toggles and pager, and a sort box tied to the sortByDate setting. getPath derives the page
 * path from validation, session state and the structure passed to setBlock.
 */
package app.browse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.SwingUtilities;

import app.ism.UrlPrefix;
import app.ism.ViewName;
import app.log.Logs;
import core.Navigation;
import app.paging.AddedPagedPanel;
import app.profile.ProfileDetails;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.theme.ThemeManager;
import gui.comp.Button;
import gui.comp.ComboBox;
import gui.comp.TextArea;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import gui.settings.Setting;
import lang.Messages;
import mod.Bootstrap;
import placed.Placed;
import placed.PlacedRegistry;
import Registries.Session;
import ui.Util;
import view.FlowPanel;
import view.MPanel;

public abstract class StructurePage extends BrowsePage {
	/**
	 * Set by setBlock; while it is null, getPath returns the list path.
	 */
	protected Placed structure;

	PanelType type;
	/**
	 * Null until buildStructureList creates it; StructureList.getItems reads its selection.
	 */
	ComboBox sortBox;

	public StructurePage(PanelType type) {
		this.type = type;
	}

	/**
	 * Builds the top bar with the structure name, its creator link and the tutorial button.
	 */
	private void addHeader(Placed childStruct, ProfileInfo creator, ProfileDetails profile) {
		FlowPanel topBar =
			new FlowPanel(LPos.ofView(this, "[[<>m<>,[[<>61", 1), ThemeManager.getForegroundColor());

		TextArea label = new TextArea(ComponentSpring.ofSimple(topBar, "[[<30>p,]]p<5>"))
				.setTitle2("pre" + type.getName());

		label.setForeground(ThemeManager.getAccentColorSix());
		label.setFont(ThemeManager.getTooltipFont());
	
		// Clicking the name opens the project profile when one was found, and otherwise shows the
		// home page.
		TextArea strName = UiFactory.linkLabel(ComponentSpring.of("H[]<>p,]]p<5>", label), childStruct.getStrName(),
				() -> {
					if (creator != null) {
						Navigation.open(creator);
					} else {
						Navigation.showPage(Navigation.HOME);
					}
				});

		// The "by" link to the creator appears only when creator details exist.
		if (profile != null) {
			TextArea label2 = new TextArea(ComponentSpring.of("H[]<>p,]]p<5>", strName))
					.setText2(' ' + Messages.get("te.by"));

			label2.setForeground(ThemeManager.getAccentColorSix());
			label2.setFont(ThemeManager.getTooltipFont());
			UiFactory.linkLabel(ComponentSpring.of("H[]<>p,]]p<5>", label2), profile.getName(),
					() -> Navigation.open(profile));
		}

		Button button;

		if (type == PanelType.TYPE_REPOS) {
			button = UiFactory.tutorialButton(topBar, "repStr", ViewName.VIEW_REPOS_STR);
		} else {
			button = UiFactory.tutorialButton(topBar, "remStr", ViewName.VIEW_REMOVE_STR);
		}

		new MPanel(ComponentSpring.of("H][m,]]<>p<>", button), ThemeManager.getAccentColorSeven());

	}

	/**
	 * Adds the header and the detail rows of a structure; returns the last row.
	 */
	protected TextArea addDetails(Placed childStruct) {
		// info comes from the project index and profile from the structure index; each stays null
		// when its index is absent, and addHeader handles both cases.
		ProfileInfo info = null;

		if (childStruct.hasProjectIndex()) {
			info = ProfileFactory.createProfile(childStruct.getProjectIndex());
		}

		ProfileDetails profile = null;

		if (childStruct.hasStrIndex()) {
			profile = ProfileFactory.createDetails(childStruct.getStrIndex());
		}

		addHeader(childStruct, info, profile);
		// Widest row title in the label font plus the corner radius; e.g. a widest title of 140
		// with radius 10 gives 150.
		int labelWid = Util.getMaxWidth(ThemeManager.getLabelFont(),
				Messages.getAllWithPrefix("te.", "strName", "placedOn", "wid", "hig", "len", "blks"))
				+ ThemeManager.getCornerRadius();

		// The column is widened for the creator title only when the structure index is not -1.
		if (childStruct.getStrIndex() != -1) {
			labelWid = Math.max(labelWid,
					Util.getMaxWidth(ThemeManager.getLabelFont(), Messages.get("te.cre"))
							+ ThemeManager.getCornerRadius());
		}

		ComponentSpring sp1;

		// With a project profile, the first row is anchored to its thumbnail button; otherwise it
		// is anchored to the page itself.
		if (info != null) {
			Button ic = UiFactory.createThumbnailLabel(ComponentSpring.ofSimple(this, "[[<30>256,[[<76>150"), info);
			sp1 = ComponentSpring.of("V[[<30>" + labelWid + ",[]p", ic);
		} else {
			sp1 = ComponentSpring.ofSimple(this, "[[<30>" + labelWid + ",[[<76>p");
		}

		String spec = "[[<>" + labelWid + ",[]<8>p";

		// row always points at the last row added, so the creator row is chained in only when it
		// exists, and placedOn attaches to whichever row came last.
		TextArea row = new TextArea(sp1).setTitle2("strName");
		UiFactory.rightAlignedLabel(row, childStruct.getStrName());

		if (profile != null) {
			row = new TextArea(ComponentSpring.of(spec, row)).setTitle2("cre");
			UiFactory.rightAlignedLabel(row, profile.getName());
		}

		TextArea placedOnLabel = new TextArea(ComponentSpring.of(spec, row)).setTitle2("placedOn");
		TextArea widthLabel = new TextArea(ComponentSpring.of(spec, placedOnLabel)).setTitle2("wid");
		TextArea heightLabel = new TextArea(ComponentSpring.of(spec, widthLabel)).setTitle2("hig");
		TextArea lengthLabel = new TextArea(ComponentSpring.of(spec, heightLabel)).setTitle2("len");
		TextArea blocksLabel = new TextArea(ComponentSpring.of(spec, lengthLabel)).setTitle2("blks");

		UiFactory.rightAlignedLabel(placedOnLabel, childStruct.formattedTime());
		// Width, height and length use the te.mBlk message around the formatted number; the block
		// count is shown as the bare formatted number.
		UiFactory.rightAlignedLabel(widthLabel, Messages.format("te.mBlk", new Object[] { Util.formatNumber(childStruct.getWidth()) }));
		UiFactory.rightAlignedLabel(heightLabel, Messages.format("te.mBlk", new Object[] { Util.formatNumber(childStruct.getHeight()) }));
		UiFactory.rightAlignedLabel(lengthLabel, Messages.format("te.mBlk", new Object[] { Util.formatNumber(childStruct.getLength()) }));
		UiFactory.rightAlignedLabel(blocksLabel, Util.formatNumber(childStruct.getBlocks()));

		return blocksLabel;
	}

	// Builds the structure list with its sort box and pager
	void buildStructureList() {
		// Missing entries are removed from the registry before the list reads it.
		PlacedRegistry.removeMissing();

		Setting sortSet = Bootstrap.settingsMap.getSetting("sortByDate");
		Button header;
		if (type == PanelType.TYPE_REPOS) {
			header = UiFactory.createNoteRow(this, Messages.get("ti.repStrs"), "repStr", ViewName.VIEW_REPOS_STR);
		} else {
			header = UiFactory.createNoteRow(this, Messages.get("ti.remStrs"), "remStr", ViewName.VIEW_REMOVE_STR);
		}

		AddedPagedPanel table = new StructureList(this, ComponentSpring.ofSimple(this, "||<>m<>,[[<105>p"), Navigation.getScroll());

		table.buildToggles(ComponentSpring.of("][p,]]p<5>", header));
		table.buildPager(ComponentSpring.ofSimple(this, "||p,]]p<25>"));

		FlowPanel buttons = new FlowPanel(LPos.ofView(this, "[[<>m<>,[[<61>60", 1), 61,
				ThemeManager.getForegroundColor());

		MPanel sbox = new MPanel(ComponentSpring.ofSimple(buttons, "||<30>M850<30>,||<>30<>"),
				ThemeManager.getForegroundColor());

		int spacer = Util.getWidth(Messages.get("te.filter")) + ThemeManager.getCornerRadius();
		sortBox = new ComboBox(ComponentSpring.ofSimple(sbox, "[[<" + spacer + ">p,||<>s<>"))
				.setItemKeys(new String[]{"dtPlc", "disStr"});

		new TextArea(ComponentSpring.of("V[[<>p,||<>p<>", sortBox)).setTitle2("sort");
		UiFactory.addFilterRow(this, 121, ComponentSpring.of("[]m<>,||<>30<>", sortBox), table);
		// A true sortByDate selects index 0 (time order); false selects index 1 (distance order).
		sortBox.setSelectedIndex(sortSet.isTrue() ? 0 : 1);

		sortBox.addItemListener(e -> {
			// Stores true for index 0 back into sortByDate, then calls switchTo(0).
			Bootstrap.settingsMap.setValue(sortSet, sortBox.getSelectedIndex() == 0);
			switchTo(0);
		});

		// The first page is filled only after sortBox exists, since StructureList.getItems reads
		// its selection.
		table.refreshPage();
	}

	public void setBlock(Placed child) {
		this.structure = child;
	}

	@Override
	public void onSwitched(int index) {
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		String path;

		// The checks apply in order: failed validation takes precedence over a logged-out session,
		// which takes precedence over a missing structure.
		if (!Bootstrap.isValidated()) {
			path = UrlPrefix.ATTR_ILLEGAL.toString();
		} else if (Session.isLoggedOut()) {
			path = UrlPrefix.ATTR_LOGGED_OUT.toString();
		} else if (structure == null) {
			path = UrlPrefix.LIST.toString();
		} else if (structure.getProject() == null) {
			try {
				// A structure without a project is addressed by its URL-encoded name; e.g. "my
				// tower" becomes "local-structure/my+tower/".
				path = "local-structure/" + URLEncoder.encode(structure.getStrName(), "UTF-8") + '/';
			} catch (UnsupportedEncodingException e) {
				Logs.log(e);
				path = "local-structure/wrong-encoding/";
			}
		} else {
			path = "project/" + structure.getProject();
		}

		// The result joins PRE_WORLD, the panel type's root and the chosen path.
		return UrlPrefix.PRE_WORLD + type.getRoot() + path;
	}

}
