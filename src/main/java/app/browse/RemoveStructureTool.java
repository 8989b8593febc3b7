/*
 * Shows a removal screen for the structure held in the shared StructurePage state. The screen has
 * the structure's details, an area selector set to its corner and x/z sizes, and two buttons.
 * Cancel clears the outline and Remove applies the removal; both then drop the selection and open
 * view 0. loadIndex guards the screen: nothing is built before validation, a tutorial notice
 * replaces it when logged out or outside debug mode, and the structure list appears while nothing
 * is selected.
 */
package app.browse;

import static gui.pos.ComponentSpring.of;
import static gui.pos.ComponentSpring.ofSimple;

import app.ism.ViewName;
import app.theme.ThemeManager;
import blockgrid.BlockGridTools;
import editor.AreaSelector;
import editor.EditorCallbacks;
import gui.comp.Button;
import gui.comp.TextArea;
import mod.Bootstrap;
import mod.PackedPos;
import core.Navigation;
import Registries.Session;
import view.MPanel;

/**
 * Dialog for removing an already placed structure.
 * {@link StructurePage} subclass.
 */
public class RemoveStructureTool extends StructurePage {
    
    /**
     * Identifies this type of panel.
     */
    public RemoveStructureTool() {
        // Registers this panel as the removal variant with its StructurePage base.
        super(PanelType.TYPE_REMOVE);
    }

    /**
     * Calls {@link #buildRemoveUi} when the load request is valid, otherwise shows a notice.
     */
    @Override
    protected void loadIndex(int index) {
        // Nothing is built until Bootstrap reports validation, so the page stays empty.
        if (!Bootstrap.isValidated()) {
            return;
        }
        // With no session or outside debug mode, only a tutorial entry and a notice are added, and
        // the removal controls are never created.
        if (Session.isLoggedOut() || !Bootstrap.isDebugMode()) {
            UiFactory.addTutorialEntry(this, "remStr", ViewName.VIEW_REMOVE_STR);
            final TextArea display = new TextArea(ofSimple(this, "||p,||p"));
            display.setKeyWithArgs("loadRem");
            return;
        }
        // With no structure picked yet the list is shown instead, so buildRemoveUi only runs with
        // this.structure set.
        if (this.structure == null) {
            buildStructureList();
            return;
        }
        buildRemoveUi();
    }

    /**
     * Adds the UI for removing the selected structure.
     */
    private void buildRemoveUi() {
        // Repeats the precondition loadIndex already checks, so a direct call with no selection
        // fails at once rather than partway through building.
        if (this.structure == null) { throw new NullPointerException("placed structure must not be null"); }

        // The loaded structure object is handed to the AreaSelector below; a null result stops the
        // build with an exception before any component is added.
        final EditorCallbacks structureObj = this.structure.loadStructure();
        if (structureObj == null) { throw new NullPointerException("underlying structure must not be null");
        }

        TextArea dynamic = addDetails(this.structure);
        MPanel panelRemArea = new MPanel(of("V[[m,[]<25>1", dynamic), ThemeManager.getAccentColorSeven());
        
        AreaSelector remAreaSelector = new AreaSelector(of("V[[<30>p,[]s", panelRemArea), structureObj);

        final PackedPos pos = this.structure.getCorner();
        // The selector takes five values: corner x, y and z, then the structure's x and z sizes.
        // This matches the layout RepositionTool.currentSelection produces.
        remAreaSelector.setValues(new int[] {
                pos.getX(), pos.getY(), pos.getZ(), this.structure.getDix(), this.structure.getDiz()
        });

        new TextArea(of("[]p,[[<5>p", remAreaSelector)).setKeyWithArgs("markAreaRem");
        // Add note "Undo not supported"
        TextArea noUndoNote = new TextArea(of("V[[<30>p,[]p<85>", remAreaSelector)).setKeyWithArgs("noUndo");

        // Cancel removes the preview outline and forgets the selection before opening view 0, so
        // the next load of this page shows the structure list again.
        new Button(ofSimple(this, "[[<30>p,]]s<30>"), e -> {
            BlockGridTools.clearOutline();
            this.structure = null;
            Navigation.openView(this, 0);
        }).setTitle2("cancel");
        new Button(ofSimple(this, "]]p<30>,]]s<30>"), e -> {
            // The structure is still needed for applyAndCleanUp, so it is cleared only after that
            // call returns.
            this.structure.applyAndCleanUp();
            this.structure = null;
            Navigation.openView(this, 0);
        }).setTitle2("remStr");
        setDim(noUndoNote, 560);
    }

    /**
     * @return  number of states
     */
    @Override
    public int getPageCount() {
        // Count of page states reported to the paging base class.
        return 8;
    }
}
