/*
 * Builds the screen for moving, rotating and mirroring a placed structure and turns the chosen
 * values into a saved transform. loadIndex applies the same gates as the removal page, then
 * buildUi creates the coordinate rows, rotation box, rotation-point icon, mirror boxes, flatten
 * setting, area selector and buttons. linkSpinners keeps each relative field and its exact field
 * in step, using updateGuard to stop them feeding back into each other. Changes refresh the
 * preview through currentSelection and the OK button through updateOkEnabled. spotX and spotZ are
 * shared with SpotClickListener, which rewrites them on icon clicks.
 */
package app.browse;

import static gui.pos.ComponentSpring.of;
import static gui.pos.ComponentSpring.ofSimple;
import static gui.pos.LPos.fromSpec;

import java.awt.Color;

import app.ism.ViewName;
import app.save.SaveLoader;
import app.theme.ThemeManager;
import blockgrid.BlockGridTools;
import blockgrid.Filter;
import blockgrid.FilterFactory;
import editor.AreaSelector;
import editor.EditorCallbacks;
import editor.TileGeometry;
import gui.comp.Button;
import gui.comp.CheckBox;
import gui.comp.ComboBox;
import gui.comp.MPicture;
import gui.comp.ResizeMode;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.filter.check.CheckGroup;
import gui.pos.ComponentSpring;
import gui.pos.MMPos;
import gui.pos.MPicPos;
import gui.settings.SettingComponents;
import lang.Messages;
import mod.Bootstrap;
import mod.PackedPos;
import Registries.Session;
import ui.ImgUtil;
import ui.Util;
import validation.IntRange;
import view.FlowPanel;
import view.MPanel;

/**
 * Dialog for moving and rotating and/or mirroring an already placed structure.
 * {@link StructurePage} subclass.
 */
public class RepositionTool extends StructurePage {
    private static final int MODE_ROTATE = 0;
    private static final int MODE_MIRROR = 1;
    /**
     * Passed to fromSpec for the offset panel; the rotation, mirror and general panels pass 3, 4
     * and 5 in the same position.
     */
    private static final int MODE_MOVE   = 2;

    /** applies the transform; enabled only while the transform changes something */
    private Button okButton;
    /** rotation */
    private ComboBox rotationBox;
    /** relative X offset field */
    private SearchField posXField;
    /** relative Y offset field */
    private SearchField posYField;
    /** relative Z offset field */
    private SearchField posZField;
    /** state for mirror around x-axis */
    private CheckBox mirrorXBox;
    /** state for mirror around y-axis */
    private CheckBox mirrorYBox;
    /** state for mirror around z-axis */
    private CheckBox mirrorZBox;
    /** which linked field is currently updating the other one, 0 if none */
    private int updateGuard;

    /** row of the rotation point picked on the icon */
    int spotX;
    /** column of the rotation point picked on the icon */
    int spotZ;
    /** false until the editor is built, so the preview area stays empty */
    private boolean initialized;
    
    /**
     * Identifies this type of panel.
     */
    public RepositionTool() {
        // Registers this panel as the reposition variant with its StructurePage base.
        super(PanelType.TYPE_REPOS);
    }

    /**
     * Calls {@link #buildUi} when the load request is valid, otherwise shows a notice.
     */
    @Override
    public void loadIndex(int index) {
        // Nothing is built until Bootstrap reports validation.
        if (!Bootstrap.isValidated()) {
            return;
        }
        // With no session or outside debug mode, only a tutorial entry and a notice are shown, and
        // no transform controls exist.
        if (Session.isLoggedOut() || !Bootstrap.isDebugMode()) {
            UiFactory.addTutorialEntry(this, "repStr", ViewName.VIEW_REPOS_STR);
            final TextArea definition = new TextArea(ofSimple(this, "||p,||p"));
            definition.setKeyWithArgs("loadRepos");
            return;
        }
        // Without a selected structure the list is shown, so buildUi always runs with
        // this.structure set.
        if (this.structure == null) {
            buildStructureList();
            return;
        }
        buildUi();
    }

    /**
     * Adds the entire UI for choosing a transform.
     */
    private void buildUi() {
        // Each build restarts with rotation point (1,1), which is also the first icon loaded below
        // (sp_xz_1_1).
        this.spotX = 1;
        this.spotZ = 1;
        // While this is false, currentSelection returns all zeros instead of reading the rotation
        // box and offset fields, so preview updates fired during the build see an empty area.
        this.initialized = false;
        // Repeats the precondition loadIndex checks, so a direct call with no selection fails
        // before any component is added.
        if (this.structure == null) { throw new NullPointerException("placed structure must not be null"); }
        final EditorCallbacks structureObj = this.structure.loadStructure();
        if (structureObj == null) { throw new NullPointerException("underlying structure must not be null");
        }

        TextArea dynamic = addDetails(this.structure);
        // Position offsets
        FlowPanel reposPanel = new FlowPanel(fromSpec("V[[<>m<>,[]<25>45", dynamic, MODE_MOVE), 61, ThemeManager.getForegroundColor());
        new TitleComponent(ofSimple(reposPanel, "[[m,]]<>p<>")).setTitle2("repos");
        // Width for labels
        final int textColumnWith = Util.getMaxWidth(ThemeManager.getLabelFont(), Messages.getAllWithPrefix("te.pos", "X", "Y", "Z"))
            +ThemeManager.getCornerRadius()+30;
        final int textWidth      = Util.getWidth(Messages.getAllWithPrefix("te.", "curPos", "relPos", "exactPos"))+ThemeManager.getCornerRadius()*2;
        final PackedPos pos = this.structure.getCorner();

        // Current coordinate row
        final ComponentSpring springFirst = of("V[[<"+textColumnWith+'>'+textWidth+",[]<114>s", dynamic);
        // The current row shows the corner coordinates for reference only. It is disabled, and its
        // disabled text is drawn in a brighter tooltip colour.
        SearchField currentXCoord = new SearchField(springFirst).setText2(Util.formatNumber(pos.getX()));
        SearchField currentYCoord = new SearchField(of("[[<>"+textWidth+",[]s", currentXCoord)).setText2(Util.formatNumber(pos.getY()));
        SearchField currentZCoord = new SearchField(of("[[<>"+textWidth+",[]s", currentYCoord)).setText2(Util.formatNumber(pos.getZ()));
        final Color tooltipColor = ThemeManager.getTooltipColor().brighter();
        currentXCoord.setDisabledTextColor(tooltipColor);
        currentYCoord.setDisabledTextColor(tooltipColor);
        currentZCoord.setDisabledTextColor(tooltipColor);
        currentXCoord.setEnabled(false);
        currentYCoord.setEnabled(false);
        currentZCoord.setEnabled(false);
        new TextArea(of("||p,][p<10>", currentXCoord)).setKeyWithArgs("curPos");
        
        // Relative coordinate row
        final ComponentSpring springSecond = of("[]" + textWidth + ",[]<114>s", currentXCoord, dynamic);
        // Relative fields are members because updateOkEnabled, currentSelection and the OK handler
        // read them after the build has returned.
        posXField = new SearchField(springSecond);
        posYField = new SearchField(of("[[<>"+textWidth+",[]s", posXField));
        posZField = new SearchField(of("[[<>"+textWidth+",[]s", posYField));
        new TextArea(of("||p,][p<10>", posXField)).setKeyWithArgs("relPos");
        
        // Exact coordinate row 
        final ComponentSpring springThird = of("[]" + textWidth + ",[]<114>s", posXField, dynamic);
        // Exact fields stay local; the OK handler, the check group and the linked listeners
        // capture them.
        final SearchField exactXCoord = new SearchField(springThird);
        final SearchField exactYCoord = new SearchField(of("[[<>"+textWidth+",[]s", exactXCoord));
        final SearchField exactZCoord = new SearchField(of("[[<>" + textWidth + ",[]s", exactYCoord));
        new TextArea(of("||p,][p<10>", exactXCoord)).setKeyWithArgs("exactPos");
        
        // Labels
        final TextArea labelXDescr = new TextArea(of("][p,||p", currentXCoord)).setKeyWithArgs("posX");
        new TextArea(of("][p,||p", currentYCoord)).setKeyWithArgs("posY");
        new TextArea(of("][p,||p", currentZCoord)).setKeyWithArgs("posZ");
        
        // Check validity, check ranges
        SaveLoader.applyCommands( structureObj );
        final CheckGroup checkGroup = new CheckGroup();
        // Exact Y may range from one minus the structure height up to 255. For example, a height
        // of 10 allows -9 to 255, so the structure spans at most -9 to 0 at the bottom. Exact X
        // and Z use the shared position range.
        checkGroup.addFieldsWith(IntRange.of(-structureObj.getHeight() + 1, 255), true, exactYCoord);
        checkGroup.addFieldsWith(UiFactory.POSITION_RANGE, true, exactXCoord, exactZCoord);

        // Rotation
        FlowPanel rotPanel = new FlowPanel(fromSpec("V[[<>m<>,[]<25>45", exactZCoord, 3), 61, ThemeManager.getForegroundColor());
        new TitleComponent(ofSimple(rotPanel, "[[m,]]<>p<>")).setTitle2("rot");
        // Left offset for the rotation and mirror contents, measured from the X label: the label
        // column minus 30, plus three field widths each with one corner radius, minus one radius.
        // For example, column 100, field 80 and radius 5 give 70+255-5=320.
        final int pixelOffset = textColumnWith-30+3*(textWidth + ThemeManager.getCornerRadius())-ThemeManager.getCornerRadius();
        final MPanel rotContent = new MPanel(of("[[<>" + pixelOffset + ",[]<85>110<>", labelXDescr, exactZCoord), ThemeManager.getForegroundColor());
        // The selected index is the number of quarter turns, 0 to 3, and is used as such in
        // transformBounds and the angle sum.
        rotationBox = new ComboBox(ofSimple(rotContent, "]]p<>,[[<>30"))
            .setItems("0\u00b0", "90\u00b0", "180\u00b0", "270\u00b0");
        new TextArea(of("V[[<>p,||<>p", rotationBox)).setKeyWithArgs("rotStr");
        
        // Rotation point picker and axes icon
        final Button rotationAnchorIcon = new Button(of("]]65<>,[]65<>", rotationBox), ImgUtil.loadImageIcon("sp_xz_"+spotX+'_'+spotZ), null);
        // The axes picture is picked by the rotation index read once here at build time.
        new MPicture(MPicPos.of("][p,||p<>", rotationAnchorIcon), ImgUtil.loadImageIcon("xz_axes_"+ rotationBox.getSelectedIndex()), ResizeMode.CUT);
        // Player picture placed next to the rotation point label.
        final TextArea labelRotationMode = new TextArea(of("V[[<>p,[[<>p", rotationAnchorIcon)).setText2("rotation point");
        // Player icon next to the rotation point label
        new MPicture(MPicPos.of("[]<5>p,||<5>p<>", labelRotationMode), ImgUtil.loadImageIcon("player"), ResizeMode.CUT);
        
        // Mirror components
        FlowPanel mirrPanel = new FlowPanel(fromSpec("V[[<>m<>,[]<25>45", rotContent, 4), 61, ThemeManager.getForegroundColor());
        new TitleComponent(ofSimple(mirrPanel, "[[m,]]<>p<>")).setTitle2("mirr");
        final MPanel mirrContent = new MPanel(of("[[<>" + pixelOffset + ",[]<85>110<>", labelXDescr, rotContent), ThemeManager.getForegroundColor());
        // Check boxes for mirroring
        mirrorXBox = new CheckBox(ofSimple(mirrContent, "]]p<>,[[<>30"), false, e -> updateOkEnabled());
        mirrorYBox = new CheckBox( of( "V]]p<>,[]<10>30", mirrorXBox ), false, e -> updateOkEnabled());
        mirrorZBox = new CheckBox( of( "V]]p<>,[]<10>30<>", mirrorYBox), false, e -> updateOkEnabled());
        new TextArea(of("V[[<>p,||<>p", mirrorXBox)).setKeyWithArgs("mir", "x");
        new TextArea(of("V[[<>p,||p", mirrorYBox)).setKeyWithArgs("mir", "y");
        new TextArea(of("V[[<>p,||p<>", mirrorZBox)).setKeyWithArgs("mir", "z");

        // General settings
        FlowPanel otherPanel = new FlowPanel(fromSpec("V[[<>m<>,[]<25>45", mirrContent, 5), 61, ThemeManager.getForegroundColor());
        new TitleComponent(ofSimple(otherPanel, "[[m,]]<>p<>")).setTitle2("other");
        // Flatten setting
        final MMPos position = of("[[<>p,[]<85>s", mirrContent);
        // The flatten checkbox is backed by the settings map under flattenRepos, and its state is
        // passed to saveSchematic.
        final CheckBox flattenCheckbox = SettingComponents.createCheckBox(Bootstrap.settingsMap, "flattenRepos", position, null);
        // The area selector previews the target area and is fed by currentSelection whenever the
        // rotation, an offset or the rotation point changes.
        final AreaSelector markArea = new AreaSelector(of("[[<>p,[]s<85>", flattenCheckbox), structureObj);
        new TextArea(of("[]p,[[<5>p", markArea)).setKeyWithArgs("markArea");
        // Cancel and OK buttons
        new Button(ofSimple(this, "[[<30>p,]]s<25>"), e -> {
            BlockGridTools.clearOutline();
            this.structure = null;
            this.switchTo(0);
        }).setTitle2("cancel");
        okButton = new Button(ofSimple(this, "]]p<30>,]]s<25>"), e -> {
            // If any exact coordinate fails its range, nothing is saved.
            if (!checkGroup.checkAll()) {
                return;
            }
            final int exactY = exactYCoord.getIntValue();
            boolean cleanCrop = true;
            // An exact Y below 1 asks for a choice: 0 cancels, 2 sets cleanCrop, and any other
            // value clears it. A top above 255 (for example, Y 250 with height 10 gives 260) needs
            // a yes answer to continue.
            if (exactY < 1) {
                final int option = UiFactory.promptNoteChoice(getPath());
                if (option == 0) {
                    return;
                }
                cleanCrop = option == 2;
            } else if (exactY + structureObj.getHeight() > 255) {
                if (!UiFactory.promptBooleanNote(getPath())) {
                    return;
                }
            }
            // Target bounds come from the chosen quarter turns, the rotation point, the exact X
            // and Z, and the structure's x and z sizes. The result is read as x, z, x size and z
            // size.
            final int [] newMarkArea = TileGeometry.transformBounds(rotationBox.getSelectedIndex(),
                spotX, spotZ, exactXCoord.getIntValue(), exactZCoord.getIntValue(),
                this.structure.getDix(), this.structure.getDiz());
            // The final angle adds the new quarter turns to the stored rotation modulo 4. For
            // example, stored 3 plus 180° (index 2) gives 1.
            final int angle = (this.structure.getRotation()+rotationBox.getSelectedIndex())%4;
            final Filter filter = FilterFactory.combine(exactY, angle, cleanCrop, mirrorXBox.isSelected(), mirrorYBox.isSelected(), mirrorZBox.isSelected());
            // The Y passed to the save goes through clampMin with the same cleanCrop choice used
            // to build the filter.
            final int clampedY = TileGeometry.clampMin(exactY, cleanCrop);
            // Summary text passed to saveSchematic, for example "rX: 5, rY: 0, rZ: -2, rot: 1,
            // mirX".
            StringBuilder comment = new StringBuilder();
            comment.append("rX: ").append(posXField.getIntValue());
            comment.append(", rY: ").append(posYField.getIntValue());
            comment.append(", rZ: ").append(posZField.getIntValue());
            comment.append(", rot: ").append(angle);
            if (mirrorXBox.isSelected()) {
                comment.append(", mirX");
            }
            if (mirrorYBox.isSelected()) {
                comment.append(", mirY");
            }
            if (mirrorZBox.isSelected()) {
                comment.append(", mirZ");
            }
            this.structure.saveSchematic(filter, structureObj, angle, 
                newMarkArea[0], clampedY, newMarkArea[1], newMarkArea[2], newMarkArea[3], 
                flattenCheckbox.isSelected(), comment.toString());
            // The selection is cleared only after saving, because saveSchematic is called on
            // this.structure.
            this.structure = null;
            this.switchTo(0);
        }).setTitle2("uptStr");
        // Changing the rotation moves the preview and can enable or disable OK.
        rotationBox.addItemListener(e -> {
            markArea.setValues(currentSelection());
            updateOkEnabled();
        });
        final Runnable markAreaConsumer = () -> 
            markArea.setValues(currentSelection());
        // Each axis pairs its relative and exact fields around the matching corner coordinate, so
        // relative 0 corresponds to the current position.
        this.linkSpinners(posXField, exactXCoord, pos.getX(),
            checkGroup, markAreaConsumer);
        this.linkSpinners(posYField, exactYCoord, pos.getY(),
            checkGroup, markAreaConsumer);
        this.linkSpinners(posZField, exactZCoord, pos.getZ(),
            checkGroup, markAreaConsumer);
        // Clicking the icon picks the rotation point
        rotationAnchorIcon.addMouseListener(new SpotClickListener(this, rotationAnchorIcon, markArea));
        // Sets the initial OK state from the freshly built controls.
        updateOkEnabled();
        pack();
        this.setDim(markArea, 560);
        // From here on currentSelection reads the real fields, so the preview is set once more
        // with the actual area.
        this.initialized = true;
        markArea.setValues(currentSelection());
    }

    /**
     * Keeps a relative offset field and its exact coordinate field in sync.
     *
     * @param refRel     field for the relative offset
     * @param currentRel field for the exact coordinate
     * @param startPos   current coordinate, to convert between the two fields
     * @param checks     validation run when the exact field is edited
     * @param onExactPosUpdate run after either field changed the other one
     */
    private void linkSpinners(SearchField refRel, SearchField currentRel,
            int startPos, @org.jetbrains.annotations.NotNull CheckGroup checks, @org.jetbrains.annotations.NotNull Runnable onExactPosUpdate) {
        // The exact field starts at "0" and both fields accept any int. The relative field is set
        // to "0" only at the end, after both listeners are attached.
        currentRel.setText2("0").setFormatter(IntRange.ANY_INT);
        refRel.withListener(e -> {
            // updateGuard breaks the feedback loop. While one listener writes the other field,
            // that field's listener sees a non-zero guard and does nothing. For example, relative
            // 5 with startPos 100 writes 105 into the exact field without the write echoing back.
            if (updateGuard == 0){
                updateGuard = 1;
                // Text the range rejects leaves the exact field and the preview unchanged.
                if( IntRange.ANY_INT.accepts(refRel.getText())
                ) {
                    currentRel.setText(Integer.toString(startPos+refRel.getIntValue()));
                    onExactPosUpdate.run();
                    updateOkEnabled();
                }
                // Reset even when the text was rejected, so the next edit of either field is
                // handled.
                updateGuard = 0;
            }
        });
        currentRel.withListener(e -> {
            if (updateGuard == 0){
                // keeps the relative field's listener from reacting
                updateGuard = 2;
                // Clearing the exact field skips validation; any non-empty text runs every check
                // in the group.
                if (!currentRel.getText().isEmpty()) {
                    checks.checkAll();
                }
                if( IntRange.ANY_INT.accepts(currentRel.getText())
                ) {
                    // Reverse conversion: exact 95 with startPos 100 gives relative -5.
                    refRel.setText(Integer.toString(currentRel.getIntValue()-startPos));
                    onExactPosUpdate.run();
                    updateOkEnabled();
                }
                updateGuard = 0;
            }
        });
        refRel.setText2("0").setFormatter(IntRange.ANY_INT);
    }

    /**
     * Updates whether the Ok-button is enabled.
     */
    private void updateOkEnabled() {
        // A change means a non-zero rotation, any ticked mirror, or a relative offset that parses
        // to a non-zero value. Text that does not parse counts as no change. For example, X "3"
        // enables OK, while X "0" with nothing else disables it.
        final boolean oneChange = 
         rotationBox.getSelectedIndex() != 0 
         || mirrorXBox.isSelected()
         || mirrorYBox.isSelected()
         || mirrorZBox.isSelected()
         || IntRange.ANY_INT.accepts(posXField.getText()) && posXField.getIntValue() != 0
         || IntRange.ANY_INT.accepts(posYField.getText()) && posYField.getIntValue() != 0
         || IntRange.ANY_INT.accepts(posZField.getText()) && posZField.getIntValue() != 0;
        okButton.setEnabled(oneChange);
    }
    
    /**
     * Returns the preview area as x, y, z, x size and z size.
     * @return area preview
     */
    final int[] currentSelection() {
        // Returns a zero area until the build finishes, instead of reading fields that may not be
        // set up yet.
        if (!this.initialized) {
            return new int[]{
                0, 0, 0, 0, 0
            };
        }
        final PackedPos pos = this.structure.getCorner();
        // X and Z are the corner plus the relative offsets, transformed by the rotation index and
        // point. Y is the corner plus relative Y and is not transformed; for example, corner Y 64
        // with relative 3 gives 67.
        final int[] bounds = TileGeometry.transformBounds(rotationBox.getSelectedIndex(),
            this.spotX, this.spotZ, pos.getX() + posXField.getIntValue(), pos.getZ() + posZField.getIntValue(),
            this.structure.getDix(), this.structure.getDiz());
        return new int[]{
            bounds[0], pos.getY() + posYField.getIntValue(), bounds[1], bounds[2], bounds[3]
        };
    }

    /**
     * @return  number of UI states
     */
    @Override
    public int getPageCount() {
        // Count of UI states reported to the paging base class.
        return 7;
    }
}
