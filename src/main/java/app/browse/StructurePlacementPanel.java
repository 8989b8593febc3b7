/*
 * Builds the place-structure page, whose content depends on state. With nothing staged it shows a
 * note and buttons to three libraries; when logged out it shows a short note; otherwise it shows a
 * form for position, rotation, grid anchor, mirroring and area flattening, plus an info panel.
 * loadIndex builds the widgets and stores a pendingUpdate that sizes the page, and onSwitched
 * later runs it and reloads. computeCoordinates is shared by the coordinate fields, the rotation
 * box and the two axis click handlers. The handlers write gridX, gridY and gridZ and refresh the
 * AreaSelector preview. getPath derives the page path from the same placement and mode state.
 */
package app.browse;

import javax.swing.SwingUtilities;

import Registries.Session;
import org.jetbrains.annotations.NotNull;
import app.ism.UrlPrefix;
import app.ism.ViewName;
import app.profile.ProfileDetails;
import app.profile.ProfileInfo;
import app.save.SaveLoader;
import app.schematics.Author;
import app.schematics.Project;
import app.schematics.Schematic;
import app.theme.ThemeManager;
import blockgrid.BlockGridTools;
import blockgrid.Filter;
import blockgrid.FilterFactory;
import blockgrid.PlayerWorld;
import editor.AreaSelector;
import editor.EditorCallbacks;
import editor.TileGeometry;
import gui.comp.Button;
import gui.comp.CheckBox;
import gui.comp.ComboBox;
import gui.comp.GuiComponent;
import gui.comp.MPicture;
import gui.comp.ResizeMode;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.filter.check.CheckGroup;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import gui.pos.MPicPos;
import gui.settings.SettingComponents;
import structure.CachedStructure;
import mod.Bootstrap;
import mod.PackedPos;
import core.ActionUtil;
import core.Navigation;
import lang.Messages;
import text.ToolTipHandler;
import ui.ImgUtil;
import ui.Util;
import validation.IntRange;
import view.FlowPanel;
import view.MPanel;

public class StructurePlacementPanel extends BrowsePage{

	/**
	 * Mode value passed to loadIndex and openView; it selects the placed note and the
	 * structure-placed path.
	 */
	public static final int MODE_PLACED = 1;
	/**
	 * Localized rotation labels; the combo box index into this four-entry array is the rotation
	 * passed to TileGeometry, FilterFactory and onCommit.
	 */
	private static final String[] rotationNames = Messages.get(new String[]{"st", "sth", "wst", "nrth"});
	/**
	 * The staged structure; the casts in this class treat it as a Schematic or else a
	 * CachedStructure, and null means nothing is staged.
	 */
	private EditorCallbacks placement;
	/**
	 * Base position for the form; reseeded from the player position on each build and replaced by
	 * setDefaultPosition.
	 */
	private PackedPos settings;
	/**
	 * Sizing step prepared by each content-building branch of loadIndex and run from onSwitched.
	 */
	private Runnable pendingUpdate;
	private SearchField xField;
	private SearchField yField;
	private SearchField zField;
	private ComboBox rotationBox;
	private int rotationIndex;
	/**
	 * Grid anchor per axis, reset to 0 on each build; package-visible so the axis click handlers
	 * can write it before calling computeCoordinates.
	 */
	int gridZ;
	int gridY;
	int gridX;
	/**
	 * Holds the last mode; MODE_PLACED here shows the placed note and the structure-placed path.
	 */
	private int placedState;

	/**
	 * Constructs GUI for this class.
	 */
	@Override
	protected void loadIndex(int mode) {
		
		// Nothing is built until bootstrap validation passes; getPath reports the illegal state in
		// that case.
		if (!Bootstrap.isValidated()) {
			return;
		}
		
		if(placement != null){
			placedState = mode;
		}
		// The tutorial entry is added whenever nothing is staged, or whenever tutorials can be
		// opened.
		if(placement == null || UiFactory.canOpenTutorials()){
			UiFactory.addTutorialEntry(this, "plcStr", ViewName.VIEW_PLACE_STR);	
		}

		// With nothing staged, this branch can only move placedState to MODE_PLACED, so the placed
		// note remains until a call with a staged placement stores a new mode.
		if(placement == null){
			if(mode == MODE_PLACED){
				placedState = MODE_PLACED;
			}
			
			// The returned height is captured now and applied later; for example, if the tallest
			// element is 110, this yields 140 and setPreferredDim(140, 340).
			int panelHight = buildLibraryRow(placedState == MODE_PLACED);
			
			pendingUpdate = () -> setPreferredDim(panelHight, 340);

		}
		else if(Session.isLoggedOut()){

			int width = buildLoggedOutNote();
			pendingUpdate = () -> setPreferredDim(width, 120);
		}
		else{
			
			GuiComponent top = buildStructurePanel();

			// The size is set relative to the progress label, which is the last component in the
			// form.
			pendingUpdate = () -> setDim(top, 660);
		}
	}
	
	/**
	 * Lays out the info panel, the position panel and the other-options panel. It then wires every
	 * listener to computeCoordinates and returns the progress label used for sizing.
	 */
	private GuiComponent buildStructurePanel(){

		gridZ = 0;
		gridY = 0;
		gridX = 0;
		// Rotation and base position come from the world on each build.
		rotationIndex = PlayerWorld.getRightRotation();
		settings = PlayerWorld.getPlayerPosition();

		MPanel infoPanel;

		// A Schematic gets the richer info panel with links; any other placement is treated as a
		// CachedStructure.
		if(placement instanceof Schematic){
			infoPanel = buildPlacedInfo();
		}
		else{
			infoPanel = buildLocalInfo();
		}	
		

		FlowPanel positionTitle = new FlowPanel(LPos.fromSpec("V[["+"<>m<>,[]<25>45", infoPanel,1), 61, ThemeManager.getForegroundColor());

		new TitleComponent(ComponentSpring.ofSimple(positionTitle, "[[m,]]<>p<>")).setTitle2("posOr");

		MPanel positionPanel = new MPanel(ComponentSpring.of("V[["+"<30>M455<75>,[]<85>505", infoPanel), ThemeManager.getForegroundColor());
		// The label column must fit the widest rotation name plus 45, the info title plus 50, and
		// at least 70, so the fields line up to its right.
		int labelWidth = Util.getMax(new int[]{Util.getMaxWidth(ThemeManager.getBaseFont(), rotationNames) + 45, Util.getMaxWidth(ThemeManager.getBaseFont(), ""), 70,
				Util.getMaxWidth(ThemeManager.getTitleFont(), "info") + 50});
		String fieldSpec = "V]]<>"+labelWidth+"<45>,[]30";

		String menuSpec = "]]"+labelWidth+"<45>,[[<>30";
		Button menu = new Button(ComponentSpring.ofSimple(positionPanel, menuSpec), null).setTooltipKeyed("infoPlc", new ToolTipHandler());
		int pX = this.settings.getX();

		int py = this.settings.getY();
		// keep the structure inside the build height
		if (py < 1) {
			py = 1;
		} else {
			// For example, with a height of 20 and a player y of 250, the top is 270, so py
			// becomes 235. Any y below 1 becomes 1.
			int top = py + this.placement.getHeight();
			if (top > 255) {
				py = 255 - this.placement.getHeight();
			}
		}

		int pZ = this.settings.getZ();
		this.xField = new SearchField(ComponentSpring.of(fieldSpec, menu)).setText2(Integer.toString(pX)).setCompName("fX");
		this.yField = new SearchField(ComponentSpring.of(fieldSpec, this.xField)).setText2(Integer.toString(py)).setCompName("fY");
		this.zField = new SearchField(ComponentSpring.of(fieldSpec, this.yField)).setText2(Integer.toString(pZ)).setCompName("fZ");

		CheckGroup checks = new CheckGroup();
		// For a height of 20, the y field accepts -19 to 255; x and z use the shared
		// POSITION_RANGE.
		checks.addFieldsWith(IntRange.of(-placement.getHeight() + 1, 255), true, new SearchField[]{yField});
		checks.addFieldsWith(UiFactory.POSITION_RANGE, true, new SearchField[]{xField, zField});

		// This runs after the fields are filled, so their text keeps the raw position.
		this.settings = UiFactory.orDefaultPosition(this.settings);

		this.rotationBox = new ComboBox(ComponentSpring.of(fieldSpec, zField)).setItems(rotationNames);

		this.rotationBox.setSelectedIndex(rotationIndex);
		
		// The icon names carry the grid anchor values; after the reset they are all 0, and the
		// click handlers reload them on change.
		Button xzAxis = new Button(ComponentSpring.of("]]65<>,[]65", rotationBox), ImgUtil.loadImageIcon("sp_xz_" + this.gridZ + '_' + this.gridX), null);
		Button yAxis = new Button(ComponentSpring.of("]]23<>,[]65", xzAxis), ImgUtil.loadImageIcon("sp_y_" + this.gridY), null);

		MPicture xzPicBox = new MPicture(MPicPos.of("][p,||p", xzAxis), ImgUtil.loadImageIcon("xz_axes_" + this.rotationBox.getSelectedIndex()), ResizeMode.CUT);
		new MPicture(MPicPos.of("][p,||p", yAxis), ImgUtil.loadImageIcon("y_axis"), ResizeMode.CUT);

		CheckBox mirrorXBox = new CheckBox(ComponentSpring.of("V]]p<45>,[]30", yAxis), false, null);
		CheckBox mirrorZBox = new CheckBox(ComponentSpring.of("V]]p<45>,[]30", mirrorXBox), false, null);
		CheckBox mirrorYBox = new CheckBox(ComponentSpring.of("V]]p<45>,[]30<>", mirrorZBox), false, null);
		
		new TextArea(ComponentSpring.of("V[["+"<>p,||<>p", menu)).setTitle2("plcAt");
		new TextArea(ComponentSpring.of("V[["+"<>p,||p", xField)).setTitle2("posX");
		new TextArea(ComponentSpring.of("V[["+"<>p,||p", yField)).setTitle2("posY");
		new TextArea(ComponentSpring.of("V[["+"<>p,||p", zField)).setTitle2("posZ");
		new TextArea(ComponentSpring.of("V[["+"<>p,||p", rotationBox)).setTitle2("rot");
		
		TextArea playerPosLabel = new TextArea(ComponentSpring.of("V[["+"<>p,[[<>p", xzAxis)).setTitle2("playerPos");

		new MPicture(MPicPos.of("[]<5>p<2>,||<5>p<>", playerPosLabel), ImgUtil.loadImageIcon("player"), ResizeMode.CUT);

		new TextArea(ComponentSpring.of("V[["+"<>p,||p", mirrorXBox)).setKeyWithArgs("mir", "x");
		new TextArea(ComponentSpring.of("V[["+"<>p,||p", mirrorZBox)).setKeyWithArgs("mir", "y");
		new TextArea(ComponentSpring.of("V[["+"<>p,||p<>", mirrorYBox)).setKeyWithArgs("mir", "z");

		FlowPanel otherTitle = new FlowPanel(LPos.fromSpec("V[["+"<>m<>,[]<25>45", positionPanel, 2), 61, ThemeManager.getForegroundColor());
		new TitleComponent(ComponentSpring.ofSimple(otherTitle, "[[m,]]<>p<>")).setTitle2("oth");

		MPanel otherPanel = new MPanel(ComponentSpring.of("V[["+"<30>M455<30>,[]<85>75", positionPanel), ThemeManager.getForegroundColor());
		CheckBox cbFillArea = SettingComponents.createCheckBox(Bootstrap.settingsMap, "flattenArea", ComponentSpring.ofSimple(otherPanel, "]]p<45>,[[<>30"), "");
		AreaSelector areaPicBox = new AreaSelector(ComponentSpring.of("V]]p<45>,[]30<>", cbFillArea), this.placement);
		
		// A rotation change swaps the axis picture and recomputes the preview, because the
		// transformed rectangle depends on rotation.
		this.rotationBox.addItemListener((event) -> {
			int rot = this.rotationBox.getSelectedIndex();
			xzPicBox.setIcon(ImgUtil.loadImageIcon("xz_axes_" + rot));
			areaPicBox.setValues(computeCoordinates());
		});

		xzAxis.addMouseListener(new XzAxisClickHandler(this, xzAxis, areaPicBox));
		yAxis.addMouseListener(new YAxisClickHandler(this, yAxis, areaPicBox));

		// Each coordinate field reruns all range checks when it is not empty. It refreshes the
		// preview only when ANY_INT accepts its text, so partial input leaves the preview
		// unchanged.
		this.xField.withListener(event -> {
			if (!this.xField.getText().isEmpty()) {
				checks.checkAll();
			}

			if (IntRange.ANY_INT.accepts(this.xField.getText())) {
				areaPicBox.setValues(computeCoordinates());
			}

		});
		this.yField.withListener(event -> {
			if (!this.yField.getText().isEmpty()) {
				checks.checkAll();
			}

			if (IntRange.ANY_INT.accepts(this.yField.getText())) {
				areaPicBox.setValues(computeCoordinates());
			}

		});
		this.zField.withListener(event -> {
			if (!this.zField.getText().isEmpty()) {
				checks.checkAll();
			}

			if (IntRange.ANY_INT.accepts(this.zField.getText())) {
				areaPicBox.setValues(computeCoordinates());
			}

		});
		// Sets the initial preview from the seeded fields and the zeroed grid anchor.
		areaPicBox.setValues(computeCoordinates());
		new TextArea(ComponentSpring.of("V[["+"<>p,||<>p", cbFillArea)).setTitle2("fltArea");
		TextArea progress = new TextArea(ComponentSpring.of("V[["+"<30>455<40>,[]p<75>", otherPanel)).setTitle2("infoProgress");

		// Cancel clears the outline and drops the placement, so the page is shown again in its
		// nothing-staged state.
		new Button(ComponentSpring.ofSimple(this, "[[<30>p,]]s<25>"), event -> {
			BlockGridTools.clearOutline();
			placement = null;
			Navigation.showPage(this);
		}).setTitle2("cancel");

		new Button(ComponentSpring.ofSimple(this, "]]p<30>,]]s<25>"), event -> {

			// Outside debug mode the button only opens this view in MODE_PLACED; the commit below
			// runs only in debug mode.
			if (!Bootstrap.isDebugMode()) {
				Navigation.openView(this, MODE_PLACED);
			} else {

				// A failed range check stops the commit before any prompt.
				if (!checks.checkAll()) return;

				// Same inputs as computeCoordinates. Indexes 0, 1 and 4 are read as x, y and z for
				// the message, and 2 and 3 are passed through to onCommit.
				int[] transform = TileGeometry.transformRect(
					this.rotationBox.getSelectedIndex(), this.gridZ, this.gridY, this.gridX,
					this.xField.getIntValue(), this.yField.getIntValue(), this.zField.getIntValue(),
					this.placement.getWidth(), this.placement.getHeight(), this.placement.getLength()
				);

				boolean replace = true;

				// When the transformed y is below 1, the user is prompted: choice 0 aborts, choice
				// 2 turns replace on, and any other choice turns it off.
				if (transform[1] < 1) {
					int choice = UiFactory.promptNoteChoice(this.getPath());
					if (choice == 0) {
						return;
					}

					replace = choice == 2;
				} else {
					// For example, a y of 240 with a height of 20 gives 260, which is over 255, so
					// the user is asked to confirm; a false answer aborts.
					int i = transform[1] + this.placement.getHeight();

					if (i > 255) {
						boolean choice = UiFactory.promptBooleanNote(this.getPath());
						if (!choice) {
							return;
						}
					}
				}

				Filter filter = FilterFactory.combine(transform[1], this.rotationBox.getSelectedIndex(), replace, mirrorXBox.isSelected(), mirrorZBox.isSelected(), mirrorYBox.isSelected());
				// The lower y is clamped first, and that result feeds the second clamp with the
				// structure height; both depend on replace.
				int clamp = TileGeometry.clampMin(transform[1], replace);
				int clamp2 = FilterFactory.clamp(this.placement.getHeight(), clamp, replace);

				// Builds a summary of the final values and flags that is passed to onCommit as its
				// last argument.
				StringBuilder msg = new StringBuilder();
				msg.append("x: ").append(transform[0]);
				msg.append(", y: ").append(clamp2);
				msg.append(", z: ").append(transform[4]);
				msg.append(", rot: ").append(this.rotationBox.getSelectedIndex());

				if (cbFillArea.isSelected()) {
					msg.append(", isFl");
				}

				if (mirrorXBox.isSelected()) {
					msg.append(", mirX");
				}

				if (mirrorZBox.isSelected()) {
					msg.append(", mirY");
				}

				if (mirrorYBox.isSelected()) {
					msg.append(", mirZ");
				}

				// The clamped lower y and the derived y are passed alongside the raw transform
				// entries.
				this.placement.onCommit(filter, this.rotationBox.getSelectedIndex(), transform[0], clamp, transform[2], transform[3], clamp2, transform[4], cbFillArea.isSelected(), msg.toString());
			}
		}).setTitle2("plcStr");
		
		// loadIndex uses this label as the reference for setDim.
		return progress;
	}
	
	/**
	 * Fills the info panel for a Schematic: a header with links, a thumbnail with open, favorite
	 * and creator buttons, and a column of right-aligned labelled values.
	 */
	@NotNull
	private MPanel buildPlacedInfo(){

		MPanel top = new MPanel(ComponentSpring.ofSimple(this, "||<30>m<30>,[["+"<>486<>"), ThemeManager.getForegroundColor());
		
		Schematic schematic = (Schematic)placement;
		Project project = schematic.getProject();

		ProfileInfo profile = project.toProjectData();
		ProfileDetails account = profile.getDetails();
		Author author = project.getAuthor();

		// The schematic's custom name is used when present; otherwise the project title is used.
		String title = schematic.getCustomName();
		
		if(title == null){
			title = project.getTitle();
		}
		
		buildHeader(title, profile, account);

		Button thumbnail = UiFactory.createThumbnailLabel(ComponentSpring.ofSimple(top, "[["+"256,[[<76>150"), profile);
		Button openButton = UiFactory.openButton(ComponentSpring.of("[]<30>p,[["+"<>p", thumbnail), profile, ViewName.EXT_PLACE_STR);
		GuiComponent favoriteButton = UiFactory.favoriteButton(ComponentSpring.of("[]<30>p,[["+"<>p", openButton), profile);
		UiFactory.openCreatorButton(ComponentSpring.of("[]<30>p,[["+"<>p", favoriteButton), author.getSource(), ViewName.EXT_PLACE_STR);
		
		// The label width comes from the longest label text, so all value labels align.
		int maxWidth = Util.getMaxWidth(ThemeManager.getLabelFont(), Messages.getAllWithPrefix("te.", new String[]{"proj", "plce", "cre", "blks", "wid", "hig", "len", "difBlks"}));
		
		int labelWidth = maxWidth + ThemeManager.getCornerRadius();

		String textSpec = "[["+"<>"+labelWidth+",[]<8>p<>";
		TextArea projectLabel = new TextArea(ComponentSpring.of("[["+"<>"+labelWidth+",[]<25>p", thumbnail)).setTitle2("str");
		TextArea createdLabel = new TextArea(ComponentSpring.of(textSpec, projectLabel)).setTitle2("cre");
		TextArea addedDateLabel = new TextArea(ComponentSpring.of(textSpec, createdLabel)).setTitle2("added");
		TextArea placedLabel = new TextArea(ComponentSpring.of(textSpec, addedDateLabel)).setTitle2("plce");
		TextArea widthLabel = new TextArea(ComponentSpring.of(textSpec, placedLabel)).setTitle2("wid");
		TextArea heightLabel = new TextArea(ComponentSpring.of(textSpec, widthLabel)).setTitle2("hig");
		TextArea lengthLabel = new TextArea(ComponentSpring.of(textSpec, heightLabel)).setTitle2("len");
		TextArea volumeLabel = new TextArea(ComponentSpring.of(textSpec, lengthLabel)).setTitle2("blks");
		TextArea blockLabel = new TextArea(ComponentSpring.of(textSpec, volumeLabel)).setTitle2("difBlks");

		ActionUtil.onClick(UiFactory.rightAlignedLabel(projectLabel, title), () -> Navigation.open(profile));
		ActionUtil.onClick(UiFactory.rightAlignedLabel(createdLabel, author.getName()), () -> Navigation.open(account));
		UiFactory.rightAlignedLabel(addedDateLabel, ActionUtil.formatDate(schematic.getDate()));

		// Uses the singular key when the count is exactly 1; otherwise, for example, 3 is
		// formatted into te.times.
		String timesPlaced = schematic.getTimesPlaced() == 1 ? Messages.get("te.time") : Messages.format("te.times", new Object[]{schematic.getTimesPlaced()});
		UiFactory.rightAlignedLabel(placedLabel, timesPlaced);
		UiFactory.rightAlignedLabel(widthLabel, Messages.format("te.mBlk", new Object[]{Util.formatNumber(schematic.getWidth())}));
		UiFactory.rightAlignedLabel(heightLabel, Messages.format("te.mBlk", new Object[]{Util.formatNumber(schematic.getHeight())}));
		UiFactory.rightAlignedLabel(lengthLabel, Messages.format("te.mBlk", new Object[]{Util.formatNumber(schematic.getLength())}));
		UiFactory.rightAlignedLabel(volumeLabel, Util.formatNumber(schematic.getCount()));
		UiFactory.rightAlignedLabel(blockLabel, Util.formatNumber(schematic.getDistinctBlocks()));

		return top;
	}
	
	/**
	 * Builds a header line: a prefix, a link to the project, the word by, and a link to the
	 * account. A tutorial button and a thin accent bar follow.
	 */
	private void buildHeader(String name, ProfileInfo info, ProfileDetails account){
		FlowPanel panel = new FlowPanel(LPos.ofView(this, "[["+"<>m<>,[["+"<>61", 1), ThemeManager.getForegroundColor());
		TextArea header = new TextArea(ComponentSpring.ofSimple(panel, "[["+"<30>p,]]p<5>")).setTitle2("prePlace");
		header.setForeground(ThemeManager.getAccentColorSix());
		header.setFont(ThemeManager.getTooltipFont());

		TextArea title = UiFactory.linkLabel(ComponentSpring.of("H[]<>p,]]p<5>", header), name, () -> Navigation.open(info));

		TextArea author = new TextArea(ComponentSpring.of("H[]<>p,]]p<5>", title)).setText2(' ' + Messages.get("te.by"));
		author.setForeground(ThemeManager.getAccentColorSix());
		author.setFont(ThemeManager.getTooltipFont());
		
		UiFactory.linkLabel(ComponentSpring.of("H[]<>p,]]p<5>", author), account.getName(), () -> Navigation.open(account));
		
		Button img = UiFactory.tutorialButton(panel, "plcStr", ViewName.VIEW_PLACE_STR);
		
		new MPanel(ComponentSpring.of("H][m,]]<>1<>", img), ThemeManager.getAccentColorSeven());
	}
	
	@NotNull
	private MPanel buildLocalInfo(){
		FlowPanel title = new FlowPanel(LPos.ofView( this, "[["+"<>m<>,[["+"<>61", 1), ThemeManager.getForegroundColor());
		CachedStructure location = (CachedStructure) this.placement;
		new TitleComponent(ComponentSpring.ofSimple(title, "[[m,]]<>p<>")).setTitleWithArgs("plcLoc", location.getName());

		MPanel root = new MPanel(ComponentSpring.ofSimple(this, "[[<30>m<30>,[["+"<76>238<>"), ThemeManager.getForegroundColor());

		int labelWidth = Util.getMaxWidth(ThemeManager.getLabelFont(), Messages.getAllWithPrefix("te.", new String[]{"loc", "plce", "cre", "blks", "wid", "hig", "len", "difBlks"})) + ThemeManager.getCornerRadius();
		
		String textSpec = "[["+"<>"+labelWidth+",[]<8>p";
		TextArea projectLabel = new TextArea(ComponentSpring.ofSimple(root, "[["+"<>"+labelWidth+",[[p")).setTitle2("loc");
		TextArea createdDateLabel = new TextArea(ComponentSpring.of(textSpec, projectLabel)).setTitle2("added");
		TextArea placedLabel = new TextArea(ComponentSpring.of(textSpec, createdDateLabel)).setTitle2("plce");
		TextArea widthLabel = new TextArea(ComponentSpring.of(textSpec, placedLabel)).setTitle2("wid");
		TextArea heightLabel = new TextArea(ComponentSpring.of(textSpec, widthLabel)).setTitle2("hig");
		TextArea lengthLabel = new TextArea(ComponentSpring.of(textSpec, heightLabel)).setTitle2("len");
		TextArea volumeLabel = new TextArea(ComponentSpring.of(textSpec, lengthLabel)).setTitle2("blks");
		TextArea blockLabel = new TextArea(ComponentSpring.of(textSpec, volumeLabel)).setTitle2("difBlks");

		UiFactory.rightAlignedLabel(projectLabel, location.getName());
		UiFactory.rightAlignedLabel(createdDateLabel, ActionUtil.formatDate(location.getDate()));

		String timesPlaced = location.getTimesPlaced() == 1 ? Messages.get("te.time") : Messages.format("te.times", new Object[]{location.getTimesPlaced()});
		UiFactory.rightAlignedLabel(placedLabel, timesPlaced);
		UiFactory.rightAlignedLabel(widthLabel, Messages.format("te.mBlk", new Object[]{Util.formatNumber(location.getWidth())}));
		UiFactory.rightAlignedLabel(heightLabel, Messages.format("te.mBlk", new Object[]{Util.formatNumber(location.getHeight())}));
		UiFactory.rightAlignedLabel(lengthLabel, Messages.format("te.mBlk", new Object[]{Util.formatNumber(location.getLength())}));
		UiFactory.rightAlignedLabel(volumeLabel, Util.formatNumber(location.getCount()));
		UiFactory.rightAlignedLabel(blockLabel, Util.formatNumber(location.getDistinctBlocks()));

		return root;
	}
	
	/**
	 * Returns the height used for the preferred size: the tallest of the notes and the three
	 * library buttons, plus 30. For example, a tallest element of 110 returns 140.
	 */
	private int buildLibraryRow(boolean structPlaced){

		int preHeight = 203;
		// When a placement has just been committed, the panel is taller and the placed note goes
		// above the no-structure note.
		if(structPlaced) preHeight = 250;
		ComponentSpring noteSpring = ComponentSpring.ofSimple(new MPanel(ComponentSpring.ofSimple(this, "||m,||"+preHeight), ThemeManager.getForegroundColor()), "||p,[["+"p");
	
		int placedHight = 0;
		if (structPlaced) {
			TextArea placedNote = new TextArea(noteSpring).setTitle2("plcdStr");
			placedHight = placedNote.getLayoutHeight();
			noteSpring = ComponentSpring.of("[["+"<>p,[]<25>p", placedNote);
		}
		
		TextArea noStructureNote = new TextArea(noteSpring).setTitle2("noStr");	
		
		// The widest caption plus 50 is used for all three buttons, so they have equal widths.
		int buttonWidth = Util.getMaxWidth(ThemeManager.getTitleFont(), Messages.getAllWithPrefix("bu.", new String[]{"libStr", "libCol", "libLoc"})) + 50;

		Button structuresButton = new Button(ComponentSpring.of("[["+"<>"+buttonWidth+",[]s", noStructureNote), (listener) -> {
			Navigation.showPage(Navigation.standardView);
		}).setTooltipKeyed("libStr", new ToolTipHandler());
		Button collectionsButton = new Button(ComponentSpring.of("[["+"<>"+buttonWidth+",[]s", structuresButton), (listener) -> {
			Navigation.showPage(Navigation.premiumView);
		}).setTooltipKeyed("libCol", new ToolTipHandler(2));
		Button localButton = new Button(ComponentSpring.of("[["+"<>"+buttonWidth+",[]s", collectionsButton), (listener) -> {
			Navigation.showPage(Navigation.structureView);
		}).setTooltipKeyed("libLoc", new ToolTipHandler(2));
		
		int panelHight = noStructureNote.getLayoutHeight();
		
		int buttonHight = Util.getMax(new int[]{panelHight, structuresButton.getLayoutHeight(), collectionsButton.getLayoutHeight(), localButton.getLayoutHeight(), placedHight});
		
		return buttonHight + 30;
	}
	
	/**
	 * Returns the note height plus 10 for the preferred size.
	 */
	private int buildLoggedOutNote(){
		TextArea note = new TextArea(ComponentSpring.ofSimple(this, "||p,||p")).setTitle2("loggedOut");
		int height = note.getLayoutHeight(); 
		return height + 10;
	}

	/**
	 * The function parameter will be the default coordinates for the placed structure.
	 */
	public void setDefaultPosition(@NotNull PackedPos settings) {
		this.settings = settings;
		// Rotation comes from the player in the world, not from the passed position. The widgets
		// are only updated once the form has been built.
		this.rotationIndex = PlayerWorld.getPlayerRotation();
		if(this.rotationBox != null){
			rotationBox.setSelectedIndex(rotationIndex);
			this.xField.setText2(Integer.toString(this.settings.getX()));
			this.yField.setText2(Integer.toString(this.settings.getY()));
			this.zField.setText2(Integer.toString(this.settings.getZ()));
		}
	}

	/**
	 * A non-null placement has its saved commands applied through SaveLoader; null clears the
	 * staged placement, so loadIndex takes the library-row branch.
	 */
	public void setPlacement(EditorCallbacks placement){
		this.placement = placement;
		if(this.placement != null){
			SaveLoader.applyCommands(this.placement);
		}
	}


	/**
	 * Computes the coordinates of the structure to be placed as a function of the base X,Y and Z coordinates, the rotation of the structure, and the placement position of the structure in the grid.
	 */
	final int[] computeCoordinates() {
		
		// With nothing staged it returns five zeros; otherwise it reads the live widgets, so the
		// form must have been built.
		if(placement == null){
			return new int[]{0, 0, 0, 0, 0};
		}
		
		return TileGeometry.transformRect(
				this.rotationBox.getSelectedIndex(), this.gridZ, this.gridY, this.gridX,
				this.xField.getIntValue(), this.yField.getIntValue(), this.zField.getIntValue(),
				this.placement.getWidth(), this.placement.getHeight(), this.placement.getLength());
	}

	@Override
	public void onSwitched(int prevPage) {
		
        // Deferred so that sizing and reload run on the event queue after the switch; it relies on
        // loadIndex having set pendingUpdate.
        SwingUtilities.invokeLater(() ->{
        	pendingUpdate.run();
    		reload();
        });	     
	}

	@Override
	public String getPath() {
		
		// For example, a cached structure named tower gives PRE_WORLD followed by
		// place-structure/local-str/tower/.
		String state;
		if(!Bootstrap.isValidated()){
			state = UrlPrefix.ATTR_ILLEGAL.toString();
		}
		else if (this.placement == null){
			if(this.placedState == MODE_PLACED){
				state = "structure-placed/";
			}
			else{
				state = "no-structure/";
			}
		}
		else if(UiFactory.canOpenTutorials()){
			state = UrlPrefix.ATTR_LOGGED_OUT.toString();
		}
		else if (this.placement instanceof Schematic){
			state = ((Schematic)this.placement).getProject().getUrl();
		}
		else{
			state = "local-str/" + ((CachedStructure)this.placement).getName() + '/';
		}
		
		return UrlPrefix.PRE_WORLD + "place-structure/" + state;
	}

	@Override
	public int getPageCount() {
		return 6;
	}
}
