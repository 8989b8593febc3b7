/*
 * Browse page for exporting a marked world region as a schematic. loadIndex shows a "scanned"
 * notice, a logged-out notice, or the full editor. The editor has three stacked panels: red and
 * green corner coordinates kept in sync with the MarkerBlock points, descriptive info, and an
 * offset triple. The scan button runs validateAndSave, which checks the form, compares the typed
 * corners with the markers, and tests whether the target file exists. It may open
 * InvalidAreaDialog or FilenameExistsDialog, and those dialogs report back through the shared
 * proceed field. Only when validateAndSave returns true does StructureExporter.export run.
 */
package app.browse;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.Nullable;
import frame.App;
import core.Navigation;
import view.Dialogs;
import app.ism.UrlPrefix;
import app.ism.ViewName;
import app.log.Logs;
import app.marker.MarkerBlock;
import app.marker.MarkerType;
import app.marker.StructureExporter;
import app.schematics.Creators;
import app.theme.ThemeManager;
import blockgrid.PlayerWorld;
import editor.SchematicWriter;
import editor.ValueFormatter;
import files.SchematicFiles;
import gui.comp.Button;
import gui.comp.ComboBox;
import gui.comp.GuiComponent;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.filter.check.CheckGroup;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import gui.window.WindowSize;
import mod.Bootstrap;
import mod.PackedPos;
import ui.Util;
import lang.Messages;
import view.FlowPanel;
import view.MPanel;

public class StructureScanPage extends BrowsePage {

	/**
	 * Page index that selects the post-scan notice instead of the editor.
	 */
	public static final int MODE_SCANNED = 1;
	/**
	 * Entry 0 is the "choose genre" prompt, so real genres start at index 1. The export subtracts
	 * one from the selected index.
	 */
	private static final String[] GENRES = Messages.get(
			new String[] {
					"choGenre", "gModHou", "gModStrs", "gMed", "gCast", "gAsi",
					"gOri", "gShip", "gVehi", "gSci-", "r3D", "gPixe"
			}
	);
	/**
	 * Zero is used both as the view index opened by "scan new" and as the creator combo's
	 * no-creator entry.
	 */
	private static final int NONE = 0;
	/**
	 * Set by the branch that loadIndex takes, and run on each switch to resize the page for that
	 * branch.
	 */
	private Runnable onRefresh;

	public static String formatPos(PackedPos pos) {
		return Messages.format("pos", pos.getX(), pos.getY(), pos.getZ());
	}

	static String formatPosFields(SearchField x, SearchField y, SearchField z) {
		return Messages.format("pos", x.getIntValue(), y.getIntValue(), z.getIntValue());
	}

	/**
	 * A field that still shows its placeholder yields "" so placeholder text is never exported.
	 */
	private static String fieldText(SearchField f) {
		String s = f.getText();
		if (s.equals(f.getPlaceholder())) {s = "";}
		return s;
	}

	private static void openAddCreatorDialog() {
		new AddCreatorDialog(App.getFrame(), WindowSize.THREE).visible().setTitle2("addCre");
	}

	SearchField redX;
	ComboBox creatorCombo;
	ComboBox extraCombo;
	SearchField redY;
	SearchField redZ;
	SearchField greenX;
	SearchField greenY;
	SearchField greenZ;
	SearchField linkField;
	SearchField fileField;
	private SearchField nameField;
	private SearchField tagsField;
	private SearchField descField;
	private ComboBox genreCombo;
	private SearchField ofX;
	private SearchField ofY;
	private SearchField ofZ;
	private TextArea positionLabel;

	/**
	 * Replaced by a new group in each buildEditor call, so checks from an earlier build are not
	 * kept.
	 */
	private CheckGroup form = new CheckGroup();
	private int scanMode;
	Button applyButton;
	/**
	 * Shared result flag: written by validateAndSave and checkFileExists, and by the buttons of
	 * both dialogs.
	 */
	boolean proceed;

	@Override
	public void loadIndex(int pageIndex) {
		// Without validation the page builds nothing, and getPath reports the illegal path.
		if (!Bootstrap.isValidated()) {return;}
		UiFactory.addTutorialEntry(this, "scnStr", ViewName.VIEW_SCAN_STR);
		scanMode = pageIndex;
		if (scanMode == MODE_SCANNED) {
			Creators.clearListeners();
			TextArea t = new TextArea(ComponentSpring.ofSimple(this, "||p,||p"))
					.setTitle2("scanned");
			new Button(ComponentSpring.of("[[<>p,[]s", t),
					e -> Navigation.openView(this, NONE))
					.setTitle2("scanNew");
			onRefresh = () -> setPreferredDim(400, 130);
		} else if (Registries.Session.isLoggedOut()) {
			Creators.clearListeners();
			new TextArea(ComponentSpring.ofSimple(this, "||p,||p"))
					.setTitle2("loadScan");
			onRefresh = () -> setPreferredDim(400, 130);
		} else {
			buildEditor();
		}
	}

	/**
	 * Panel order matters because each panel is positioned relative to the one built before it.
	 * The creator listener reads creatorCombo, which exists only after buildInfoPanel runs.
	 */
	private void buildEditor() {
		Creators.clearListeners();
		if (!Creators.isLoaded()) {Creators.load();}
		// This must come before buildAreaPanel, which adds the area listener to form.
		form = new CheckGroup();
		FlowPanel panelA = new FlowPanel(
				LPos.ofView(this, "[[<>m<>,[[<76>45", 2), 61, ThemeManager.getForegroundColor());
		new TitleComponent(ComponentSpring.ofSimple(panelA, "[[m,]]<>p<>"))
				.setTitle2("area");
		MPanel scanArea = buildAreaPanel();
		FlowPanel panelB = new FlowPanel(
				LPos.fromSpec("V[[<>m<>,[]<25>45", scanArea, 3), 61, ThemeManager.getForegroundColor());
		new TitleComponent(ComponentSpring.ofSimple(panelB, "[[m,]]<>p<>"))
				.setTitle2("info");
		MPanel infoPanel = buildInfoPanel(scanArea);
		FlowPanel panelC = new FlowPanel(
				LPos.fromSpec("V[[<>m<>,[]<25>45", infoPanel, 4), 61,
				ThemeManager.getForegroundColor());
		new TitleComponent(ComponentSpring.ofSimple(panelC, "[[m,]]<>p<>"))
				.setTitle2("strSet");
		MPanel positions = buildPositionPanel(infoPanel);
		onRefresh = () -> setDim(positions, 650);
		// Keeps the creator choices current when the creator list changes, for example after the
		// add dialog.
		Creators.addListener(() -> creatorCombo.setItems(Creators.getChoiceNames()));
		new Button(ComponentSpring.ofSimple(this, "[[<30>p,]]s<30>"),
				e -> MarkerBlock.removeMarkerBlocks()).setTitle2("cancel");
		new Button(
				ComponentSpring.ofSimple(this, "]]p<30>,]]s<30>"),
				e -> {
					// Export runs only when every check passes and neither dialog was needed.
					// Exceptions are logged only, and the page stays as it is.
					if (validateAndSave(form)) {
						try {
							StructureExporter.export(
									fileField.getText(),
									nameField.getText(),
									(String) creatorCombo.getSelectedItem(),
									fieldText(tagsField),
									fieldText(descField),
									fieldText(linkField),
									genreCombo.getSelectedIndex() - 1,
									MarkerBlock.getSizeX(),
									MarkerBlock.getSizeY(),
									MarkerBlock.getSizeZ(),
									ofX.getIntValue(), ofY.getIntValue(), ofZ.getIntValue()
							);
						} catch (Exception x) {Logs.log(x);}
					}
		}).setTitle2("scanStr");
	}

	private MPanel buildAreaPanel() {
		MPanel scanArea = new MPanel(
				ComponentSpring.ofSimple(this, "[[<30>M500<30>,[[<136>246"),
				ThemeManager.getForegroundColor());
		TextArea redLabel = new TextArea(ComponentSpring.ofSimple(scanArea,
				"[[<>p,[[<>p")).setTitle2("red");
		redZ = new SearchField(ComponentSpring.of("V]]75<45>,[]<10>s", redLabel))
				.setText2("z").setFormatter(UiFactory.POSITION_RANGE);
		// Y uses a different range formatter from X and Z.
		redY = new SearchField(ComponentSpring.of("][75,[]<10>s", redZ, redLabel))
				.setText2("y").setFormatter(UiFactory.ALPHA_RANGE);
		redX = new SearchField(ComponentSpring.of("][75,[]<10>s", redY, redLabel))
				.setText2("x").setFormatter(UiFactory.POSITION_RANGE);
		new TextArea(ComponentSpring.of("V[[<>p,||p", redX))
				.setTitle2("pos");
		TextArea greenLabel = new TextArea(
				ComponentSpring.of("V[[<>p,[]<30>p", redZ)).setTitle2("green");
		greenZ = new SearchField(
				ComponentSpring.of("V]]75<45>,[]<10>s<>", greenLabel)).setText2("z")
				.setFormatter(UiFactory.POSITION_RANGE);
		greenY = new SearchField(
				ComponentSpring.of("][75,[]<10>s<>", greenZ, greenLabel)).setText2("y")
				.setFormatter(UiFactory.ALPHA_RANGE);
		greenX = new SearchField(ComponentSpring.of("][75,[]<10>s<>", greenY, greenLabel))
				.setText2("x").setFormatter(UiFactory.POSITION_RANGE);
		new TextArea(ComponentSpring.of("V[[<>p,||p<>", greenX)).setTitle2("pos");
		// Moves the markers to the typed corners, tells the user the bounding box was updated, and
		// refreshes the size label from the new marker sizes.
		applyButton = new Button(ComponentSpring.of("V]]p<>,[]s<>", greenZ),
				e -> {
			applyPositions();
			String s = UrlPrefix.PRE_WORLD + "scan-structure/" +
					UrlPrefix.DIALOG + "info-update-area/";
			Dialogs.show(ComponentSpring.findFrame(this), Messages.get("note.bbUpdt"), s);
			refreshPositionLabel();
		});
		applyButton.setTitle2("apply");
		new TextArea(ComponentSpring.of("V[[<>p,||p<>", applyButton))
				.setTitle2("updtBB");
		AreaInputListener inputListener = new AreaInputListener(this);
		// A null event evaluates the initial field state once before the listener joins the form
		// checks.
		inputListener.update((DocumentEvent) null);
		form.addCheck(inputListener);
		TextArea whl = new TextArea(ComponentSpring.of("V[[<>p,[]p<>", applyButton))
				.setTitle2("dimScan");
		// This label must exist before the two update calls below, because each update refreshes
		// it.
		positionLabel = new TextArea(ComponentSpring.of("V]]p<>,]]p<>", whl));
		updateScanPos(MarkerBlock.getFirstPoint());
		updateDimPos(MarkerBlock.getSecondPoint());
		return scanArea;
	}

	private MPanel buildInfoPanel(GuiComponent t) {
		MPanel si = new MPanel(
				ComponentSpring.of("V[[<30>M500<30>,[]<85>334", t),
				ThemeManager.getForegroundColor());
		TextArea fileNameLabel = new TextArea(ComponentSpring.ofSimple(si, "[[<>p,[[<>p"))
				.setTitle2("minRequ");
		fileField = new SearchField(ComponentSpring.of("V]]175<45>,[]s", fileNameLabel))
				.setTitle2("fnme");
		form.addFields(SchematicWriter.FILE_NAME, fileField);
		nameField = new SearchField(ComponentSpring.of("V]]175<45>,[]s", fileField))
				.setTitle2("snme");
		form.addFields(SchematicWriter.TEXT, nameField);
		creatorCombo = new ComboBox(ComponentSpring.of("V]]175<45>,[]s", nameField))
				.setItems(Creators.getChoiceNames());
		// Choosing no creator resets the link to its placeholder. Choosing a creator fills in that
		// creator's URL only if the link is still the placeholder, so a typed link is kept. Combo
		// index 2 maps to creator 1, because index 0 is the no-creator entry.
		creatorCombo.addItemListener(e -> {
			if (creatorCombo.getSelectedIndex() == NONE) {
				linkField.setText(linkField.getPlaceholder());
			} else if (linkField.getText().equals(linkField.getPlaceholder())) {
				linkField.setText(
						Creators.getCreator(creatorCombo.getSelectedIndex() - 1).getUrl());
			}
		});
		form.addCombo(0, creatorCombo, Messages.get("checkCre"));
		new Button(ComponentSpring.of("][p,||30", creatorCombo),
				e -> openCreatorDialog()).setTitle2("edit");
		genreCombo = new ComboBox(ComponentSpring.of("V]]175<45>,[]s", creatorCombo))
				.setItems(GENRES);
		form.addCombo(0, genreCombo, Messages.get("checkGen"));
		tagsField = new SearchField(ComponentSpring.of("V]]175<45>,[]s", genreCombo))
				.setTitle2("tags")
				.setFormatter(new TagListAdapter(this));
		descField = new SearchField(ComponentSpring.of("V]]175<45>,[]s<>", tagsField))
				.setText2("desc")
				.setFormatter(SchematicWriter.TEXT);
		linkField = new SearchField(ComponentSpring.of("V]]175<45>,[]s<>", descField))
				.setText2("link")
				.setFormatter(SchematicWriter.TEXT);
		new TextArea(ComponentSpring.of("V[[<>p,||<>p", fileField)).setTitle2("fnme");
		new TextArea(ComponentSpring.of("V[[<>p,||p", nameField)).setTitle2("_nme");
		new TextArea(ComponentSpring.of("V[[<>p,||p", creatorCombo)).setTitle2("_cre");
		new TextArea(ComponentSpring.of("V[[<>p,||p", genreCombo)).setTitle2("gen");
		new TextArea(ComponentSpring.of("V[[<>p,||p", tagsField)).setTitle2("tags");
		new TextArea(ComponentSpring.of("V[[<>p,||p", descField)).setTitle2("_desc");
		new TextArea(ComponentSpring.of("V[[<>p,||p<>", linkField)).setTitle2("_link");
		return si;
	}

	private MPanel buildPositionPanel(GuiComponent t) {
		MPanel sps = new MPanel(
				ComponentSpring.of("V[[<30>M500<30>,[]<85>120<85>", t),
				ThemeManager.getForegroundColor());
		// Each offset axis accepts -1000 to 1000 and defaults to 0.
		ValueFormatter f = SchematicWriter.rangeFormatter(-1000, 1000);
		ofX = new SearchField(ComponentSpring.ofSimple(sps, "]]75<45>,[[<>s"))
				.setText2("0").setFormatter(f);
		ofY = new SearchField(ComponentSpring.of("V]]75<45>,[]s", ofX))
				.setText2("0").setFormatter(f);
		ofZ = new SearchField(ComponentSpring.of("V]]75<45>,[]s<>", ofY))
				.setText2("0").setFormatter(f);
		new TextArea(ComponentSpring.of("V[[<>p,||<>p", ofX)).setTitle2("ofX");
		new TextArea(ComponentSpring.of("V[[<>p,||p", ofY)).setTitle2("ofY");
		new TextArea(ComponentSpring.of("V[[<>p,||p<>", ofZ)).setTitle2("ofZ");
		return sps;
	}

	/**
	 * A missing marker is replaced by the typed corner, so that corner always counts as matching.
	 * A mismatch opens InvalidAreaDialog and returns false without checking the file. Because of
	 * the short-circuit, that click exports nothing, even if a dialog later sets proceed.
	 */
	private boolean validateAndSave(CheckGroup form) {
		if (!form.checkAll()) {return false;}
		PackedPos a = MarkerBlock.getFirstPoint();
		PackedPos b = MarkerBlock.getSecondPoint();
		if (a == null) {a = new PackedPos(redX.getIntValue(), redY.getIntValue(), redZ.getIntValue());}
		if (b == null) {b = new PackedPos(greenX.getIntValue(), greenY.getIntValue(), greenZ.getIntValue());}
		boolean aMatches =
				a.getX() == redX.getIntValue() &&
				a.getY() == redY.getIntValue() &&
				a.getZ() == redZ.getIntValue();
		boolean bMatches =
				b.getX() == greenX.getIntValue() &&
				b.getY() == greenY.getIntValue() &&
				b.getZ() == greenZ.getIntValue();
		proceed = aMatches && bMatches;
		if (!proceed) {
			new InvalidAreaDialog(this, ComponentSpring.findFrame(this), WindowSize.THREE,
					aMatches, bMatches, a, b).setTitle2("difPos").show();
		}
		return proceed && checkFileExists();
	}

	/**
	 * If the file exists, the rename dialog is opened and the current proceed is returned.
	 * Otherwise proceed is set to true.
	 */
	final boolean checkFileExists() {
		File file = SchematicFiles.fileFor(fileField.getText());
		if (file.exists()) {
			new FilenameExistsDialog(this, ComponentSpring.findFrame(this), WindowSize.FOUR,
					file).setTitle2("alrdyExists").setVisible(true);
		} else {proceed = true;}
		return proceed;
	}

	private void openCreatorDialog() {
		new EditCreatorDialog(this, App.getFrame(), WindowSize.FOUR)
				.visible().setTitle2("edtCre");
	}

	public void onScanPositionSet(@Nullable PackedPos position) {
		// While the app is busy and this page is hidden, the scan page is brought forward so the
		// position update is visible.
		if (App.isBusy() && !Navigation.isShowing(this)) {Navigation.showPage(Navigation.scanPage);}
		updateScanPos(position);
	}

	private void updateScanPos(PackedPos position) {
		// The corner fields exist only after buildEditor. In the notice modes this update does
		// nothing.
		if (redX != null) {
			if (position == null) {
				redX.setText(redX.getPlaceholder());
				redY.setText(redY.getPlaceholder());
				redZ.setText(redZ.getPlaceholder());
			} else {
				redX.setText(Integer.toString(position.getX()));
				redY.setText(Integer.toString(position.getY()));
				redZ.setText(Integer.toString(position.getZ()));
			}
			refreshPositionLabel();
		}
	}

	public void setSecondPos(@Nullable PackedPos position) {
		if (App.isBusy() && !Navigation.isShowing(this)) {Navigation.showPage(Navigation.scanPage);}
		updateDimPos(position);
	}

	private void updateDimPos(PackedPos position) {
		if (greenX != null) {
			if (position == null) {
				greenX.setText(greenX.getPlaceholder());
				greenY.setText(greenY.getPlaceholder());
				greenZ.setText(greenZ.getPlaceholder());
			} else {
				greenX.setText(Integer.toString(position.getX()));
				greenY.setText(Integer.toString(position.getY()));
				greenZ.setText(Integer.toString(position.getZ()));
			}
			refreshPositionLabel();
		}
	}

	/**
	 * Sizes come from MarkerBlock, not from the typed fields, so the label lags until the markers
	 * move.
	 */
	private void refreshPositionLabel() {
		positionLabel.setKeyWithArgs("whl",
				Util.formatNumber(MarkerBlock.getSizeX()),
				Util.formatNumber(MarkerBlock.getSizeY()),
				Util.formatNumber(MarkerBlock.getSizeZ())
		);
	}

	/**
	 * Both points are cleared first. A corner that fails its bounds check is left unset and gets
	 * no marker block.
	 */
	final void applyPositions() {
		PackedPos a = new PackedPos(redX.getIntValue(), redY.getIntValue(), redZ.getIntValue());
		PackedPos b = new PackedPos(greenX.getIntValue(), greenY.getIntValue(), greenZ.getIntValue());
		MarkerBlock.clearOutline();
		MarkerBlock.resetPoints();
		if (MarkerBlock.checkBounds(a, MarkerType.TYPE_RED)) {
			PlayerWorld.setBlock(a, registry.Markers.RED);
			MarkerBlock.setFirstPoint(a);
		}
		if (MarkerBlock.checkBounds(b, MarkerType.TYPE_GREEN)) {
			PlayerWorld.setBlock(b, registry.Markers.GREEN);
			MarkerBlock.setSecondPoint(b);
		}
	}

	@Override
	public void onSwitched(int index) {
		// Deferred to the event queue so the resize and reload run after the switch completes.
		SwingUtilities.invokeLater(() -> {
			if (onRefresh != null) {
				onRefresh.run();
			}
			reload();
		});
	}

	@Override
	public String getPath() {
		// The suffix follows the same branches as loadIndex.
		String sp;
		if (!Bootstrap.isValidated()) {
			sp = UrlPrefix.ATTR_ILLEGAL.toString();
		} else if (scanMode == MODE_SCANNED) {
			sp = "scanned/";
		} else {
			if (Registries.Session.isLoggedOut()) {
				sp = UrlPrefix.ATTR_LOGGED_OUT.toString();
			} else {
				sp = "scan/";
			}
		}
		return UrlPrefix.PRE_WORLD + "scan-structure/" + sp;
	}

	@Override
	public int getPageCount() {
		return 5;
	}

	// Package entry points for the dialogs to refill the corner fields.
	static void setScanPos(StructureScanPage page, PackedPos position) {
		page.updateScanPos(position);
	}

	static void setDimPos(StructureScanPage page, PackedPos position) {
		page.updateDimPos(position);
	}

	static void showAddCreatorDialog() {
		openAddCreatorDialog();
	}

}
