/*
 * Builds a Swing page for placing a block shape: the user picks a material and metadata, a
 * direction and a start position, then one of eight shapes with shape-specific size fields and
 * check boxes. onTransitionStart builds the shared material and position controls once, and
 * loadIndex rebuilds the lower area for each shape index, a "placed" result or a logged-out
 * notice. Each per-shape factory builds its own parameter panel and returns the listener for the
 * place button. That listener validates every field in paramGroup, pushes the shared settings to
 * ShapeFiller, runs the fill, reopens the page at ACTION_PLACE_NEW and records the block count and
 * elapsed time. Static fields hold the block list and the last position and direction, so every
 * instance of the page shares them.
 */
package app.browse;

import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import core.Navigation;
import app.TabPanel;
import org.jetbrains.annotations.NotNull;
import blockgrid.PlayerWorld;
import blockgrid.ShapeFiller;
import app.ism.UrlPrefix;
import app.ism.ViewName;
import app.theme.ThemeManager;
import gui.comp.Button;
import gui.comp.CheckBox;
import gui.comp.ComboBox;
import gui.comp.GuiComponent;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.filter.check.CheckGroup;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import validation.IntRange;
import lang.Messages;
import text.ToolTipHandler;
import mod.Bootstrap;
import mod.PackedPos;
import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import Registries.Session;
import view.FlowPanel;
import view.MPanel;

/**
 * Displays the place-shape tool page.
 *
 */
public class PlaceShapeTool extends BrowsePage {
    
    /**
     * Short tab labels for the shape selector; position i is the shapeIndex whose listener factory
     * loadIndex picks, so the order has to match the if-chain there and SHAPE_PREFIXES.
     */
    public static final String SHAPE_CODES[] = new String[] { "cub", "circ", "cyl", "ov",
            "cone", "sph", "pyr", "rep" };

    /**
     * Path segments that getPath appends, indexed by shapeIndex in the same order as SHAPE_CODES.
     */
    public static final String SHAPE_PREFIXES[] = new String[] { "cuboid/", "circle/", "cylinder/",
            "oval/", "cone/", "sphere/", "pyramide/", "replace/" };

    /**
     * Four localized direction labels; the selected combo index is passed to ShapeFiller as the
     * direction and is set from PlayerWorld.getPlayerRotation(), so that value is used directly as
     * an index into this list.
     */
    private static final String[] DIRECTION_NAMES = new String[] { Messages.get("sth"),
            Messages.get("wst"), Messages.get("nrth"), Messages.get("st") };

    /**
     * Page index meaning "a shape was just placed"; it is negative so it can never collide with a
     * shape index, and loadIndex keeps the current shapeIndex when it arrives.
     */
    private static final int ACTION_PLACE_NEW = -2;
    /**
     * Parallel arrays of block names and block ids, filled once by loadBlockNames; position i in
     * the block combo maps to blockIds[i].
     */
    private static String[] blockNames;
    private static int[] blockIds;
    /**
     * Last start position, static so it survives rebuilding the page; setDefaultPosition writes it
     * and onTransitionStart reads it to fill the x, y and z fields.
     */
    private static PackedPos savedSettings;
    /**
     * Last direction index; it is taken from the player's rotation in setDefaultPosition and
     * preselected in the direction combo.
     */
    private static int savedDirection;
    
    /**
     * Fills blockNames and blockIds on the first call only and returns at once afterwards, because
     * the arrays are static and kept.
     */
    private static void loadBlockNames() {
        if (blockNames != null)
            return;
        // In debug mode the list comes from scanning block ids; in any other mode it is a single
        // "Block" entry with id 0.
        if (Bootstrap.isDebugMode()) {
            // First pass: counts qualifying blocks from id 1 upward until the lookup returns
            // Blocks.field_150350_a; bound ends one past the last id scanned and is reused as the
            // limit of the second pass.
            int bound = 1;
            int count = 0;
            Block block = Block.func_149729_e(bound);
            while (block != Blocks.field_150350_a) {
                // A block qualifies if its tab equals CreativeTabs.field_78030_b or, failing that,
                // if func_149686_d() is true; the second pass uses the same test so the counts
                // agree.
                if (block.func_149708_J() == CreativeTabs.field_78030_b) {
                    count++;
                } else if (Block.func_149729_e(bound).func_149686_d()) {
                    count++;
                }
                bound++;
                block = Block.func_149729_e(bound);
            }
            // One extra slot for the Blocks.field_150350_a entry stored at index 0 with id 0; for
            // example, 40 qualifying blocks give arrays of length 41.
            count++;
            String[] names = new String[count];
            int[] ids = new int[count];
            names[0] = Blocks.field_150350_a.func_149732_F();
            ids[0] = 0;
            // Restarts count at 1 so the second pass writes after the reserved entry at index 0.
            count = 1;
            for (int id = 1; id < bound; id++) {
                block = Block.func_149729_e(id);
                if (block.func_149708_J() == CreativeTabs.field_78030_b) {
                    names[count] = Block.func_149729_e(id).func_149732_F();
                    ids[count] = id;
                    count++;
                } else if (block.func_149686_d()) {
                    names[count] = Block.func_149729_e(id).func_149732_F();
                    ids[count] = id;
                    count++;
                }
            }
            // bubble sort
            int len = names.length;
            // Sorts ascending by String.compareTo, which is case-sensitive, and swaps the id along
            // with the name so each pair stays aligned; the entry from index 0 takes part too and
            // may move.
            for (int i = 0; i < len; i++) {
                for (int k = 0; k < len - 1 - i; k++) {
                    if (names[k].compareTo(names[k + 1]) > 0) {
                        String current = names[k];
                        names[k] = names[k + 1];
                        names[k + 1] = current;
                        int currentI = ids[k];
                        ids[k] = ids[k + 1];
                        ids[k + 1] = currentI;
                    }
                }
            }
            blockNames = names;
            blockIds = ids;
        } else {
            // A one-entry list still lets the combo and blockIds[getSelectedIndex()] work when the
            // scan is skipped.
            blockNames = new String[] { "Block" };
            blockIds = new int[] { 0 };
        }
    }


    /**
     * Current shape, 0 to 7 in SHAPE_CODES order; it changes only when loadIndex receives a
     * non-negative index.
     */
    private int shapeIndex = 0;

    private TabPanel shapeSelector;


    private ComboBox blockChooser;

    private ComboBox directionChooser;

    private SearchField metaField;


    private SearchField xField;

    private SearchField yField;

    private SearchField zField;


    private CheckGroup paramGroup;

    /**
     * Panel of the current shape's parameters; each listener factory replaces it, and loadIndex
     * passes it to setDim.
     */
    private MPanel paramsPanel;

    private GuiComponent shapeLabel;

    /**
     * True after a placement; getPath then adds the "placed/" segment.
     */
    private boolean isPlaced;

    /**
     * Same as the three-argument form with the box unchecked.
     */
    @NotNull
    private static CheckBox createCheckBox(@NotNull ComponentSpring spring, @NotNull String title) {
        return createCheckBox(spring, title, false);
    }

    /**
     * Builds a check box with tooltip handlers and places a TextArea titled with the same key
     * beside it, so callers get a labelled box in one call.
     */
    @NotNull
    private static CheckBox createCheckBox(@NotNull ComponentSpring spring, @NotNull String title, boolean selected) {
        CheckBox button = new CheckBox(spring, selected, null)
                .setTitleWithTips(title, new ToolTipHandler(), new ToolTipHandler());
        new TextArea(ComponentSpring.of("V[[<>p,||<>p<>", button)).setTitle2(title);
        return button;
    }

    /**
     * Adds a search field
     */
    @NotNull
    private SearchField addNumberField(@NotNull ComponentSpring spring, @NotNull String title) {
        // Creates the validated number field and adds a label next to it with the same title key.
        SearchField field = newNumberField(spring, title);
        new TextArea(ComponentSpring.of("V[[<>p,||<>p<>", field)).setTitle2(title);
        return field;
    }

    /**
     * Creates a field that starts at "0" and registers it in paramGroup with the range 1 to 1000,
     * so paramGroup must be a fresh group for the current shape before this is called.
     */
    @NotNull
    private SearchField newNumberField(@NotNull ComponentSpring spring, String title) {
        StringBuilder tooltipString = new StringBuilder(Messages.get("f.tt.enter"));
        String str = Messages.get("te." + title);
        // The tooltip is the "f.tt.enter" text followed by the "te."+title text with every colon
        // removed.
        tooltipString.append(str.replace(":", ""));
        SearchField numberField = new SearchField(spring).setText2("0")
                .setTooltip(new ToolTipHandler(tooltipString.toString()));
        paramGroup.addFields(IntRange.of(1, 1000), numberField);
        return numberField;
    }

    /**
     * Passes the block picked in the block combo (mapped through blockIds), the metadata, the
     * direction index and x, y, z to ShapeFiller; each place listener calls it after validation
     * and before its ShapeFiller fill call.
     */
    private void syncSavedSettings() {
        ShapeFiller.setPlacement(Block.func_149729_e(blockIds[blockChooser.getSelectedIndex()]),
                metaField.getIntValue(), directionChooser.getSelectedIndex(), xField.getIntValue(),
                yField.getIntValue(), zField.getIntValue());
    }

    /**
     * Stores the position and the player's current rotation in the static fields; if the page has
     * already been built (directionChooser not null), the visible controls are updated as well.
     */
    public void setDefaultPosition(@NotNull PackedPos settings) {
        savedDirection = PlayerWorld.getPlayerRotation();
        savedSettings = settings;
        if (directionChooser != null) {
            directionChooser.setSelectedIndex(savedDirection);
            xField.setText2(Integer.toString(settings.getX()));
            yField.setText2(Integer.toString(settings.getY()));
            zField.setText2(Integer.toString(settings.getZ()));
        }
    }

    /**
     * Builds the controls shared by all shapes: the material panel, the position panel, the shape
     * label and the shape selector; loadIndex then adds the shape-specific part below the label.
     */
    @Override
    protected void onTransitionStart() {
        UiFactory.addTutorialEntry(this, "plcShp", ViewName.VIEW_PLACE_SHAPE);
        // LEFT BLOCK
        FlowPanel panel = new FlowPanel(LPos.ofView(this, "[[<>m<>,[[<61>45", 1), 61, ThemeManager.getForegroundColor());
        new TitleComponent(ComponentSpring.ofSimple(panel, "[[m,]]<>p<>")).setTitle2("mat")
                .setFont(ThemeManager.getLabelFont());
        // Must run before the combo is filled, because blockNames stays null until the first call.
        loadBlockNames();
        // Block
        blockChooser = new ComboBox(ComponentSpring.ofSimple(this, "[[<30>p,[[<120>s"))
                .setItems(blockNames);
        SearchField queryField = new SearchField(ComponentSpring.of("[]100,||30", blockChooser))
                .setPlaceholder("srchFld");
        // Links the search field to the block combo so typing there filters or selects entries in
        // it.
        blockChooser.attachSearch(queryField, true);
        // Meta
        TextArea metaLabel = new TextArea(ComponentSpring.of("[]<25>p,||p", queryField)).setTitle2("meta");
        metaField = new SearchField(ComponentSpring.ofPair("[]p,||s", metaLabel, queryField))
                .setText2("0");

        // MIDDLE BLOCK
        FlowPanel centerPanel = new FlowPanel(LPos.fromSpec("V[[<>m<>,[]<25>45", blockChooser, 2),
                61, ThemeManager.getForegroundColor());
        new TitleComponent(ComponentSpring.ofSimple(centerPanel, "[[m,]]<>p<>"))
                .setTitle2("pos").setFont(ThemeManager.getLabelFont());
        MPanel directionPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<85>165", blockChooser),
                ThemeManager.getForegroundColor());
        directionChooser = new ComboBox(ComponentSpring.ofSimple(directionPanel, "]]<>120<45>,[[<>30"))
                .setItems(DIRECTION_NAMES);
        directionChooser.setSelectedIndex(savedDirection);

        // Replaces a missing saved position with UiFactory's default before getX, getY and getZ
        // are read below.
        savedSettings = UiFactory.orDefaultPosition(savedSettings);

        xField = new SearchField(ComponentSpring.of("V]]<>120<45>,[]30", directionChooser))
                .setText2(Integer.toString(savedSettings.getX()));
        yField = new SearchField(ComponentSpring.of("V]]<>120<45>,[]30", xField))
                .setText2(Integer.toString(savedSettings.getY()));
        zField = new SearchField(ComponentSpring.of("V]]<>120<45>,[]30<>", yField))
                .setText2(Integer.toString(savedSettings.getZ()));
        new TextArea(ComponentSpring.of("V[[<>p,||<>p", directionChooser)).setTitle2("dir");
        new TextArea(ComponentSpring.of("V[[<>p,||p", xField)).setTitle2("pX");
        new TextArea(ComponentSpring.of("V[[<>p,||p", yField)).setTitle2("pY");
        new TextArea(ComponentSpring.of("V[[<>p,||p<>", zField)).setTitle2("pZ");

        // shape
        TextArea selectedShape = new TextArea(ComponentSpring.of("V[[<30>p,[]<25>p", directionPanel))
                .setTitle2("shape");
        selectedShape.setForeground(ThemeManager.getAccentColorSix());
        selectedShape.setFont(ThemeManager.getLabelFont());
        this.shapeLabel = selectedShape;
        // shape selector
        ActionListener[] listeners = new ActionListener[SHAPE_CODES.length];
        for (int i = 0; i < listeners.length; i++) {
            // Copies the loop variable into a final local because the lambda cannot capture i,
            // which changes.
            final int currentIndex = i;
            listeners[i] = e -> Navigation.openView(this, currentIndex);
        }
        this.shapeSelector = new OptionSelector(this,
                LPos.fromSpec("V[[m,[[<30>p<100>", selectedShape, 3), listeners, SHAPE_CODES);
    }

    /**
     * Rebuilds the lower part of the page for a shape index, for ACTION_PLACE_NEW, or for -1,
     * which keeps the current shape and redraws it.
     */
    @Override
    protected void loadIndex(int index) {
        // Nothing is built until Bootstrap reports the session as validated.
        if (!Bootstrap.isValidated())
            return;
        // Only real shape indices change shapeIndex, so after a placement "place new" and getPath
        // still refer to the last shape.
        if (index != -1 && index != ACTION_PLACE_NEW) {
            this.shapeIndex = index;
        }
        this.isPlaced = false;

        // compute width
        int screenWidth = Math.max(600, shapeSelector.computeWidth() + 3 * ThemeManager.getCornerRadius());

        // After a placement, shows a message and a button that reopens the page at index 0, the
        // cuboid shape.
        if (index == ACTION_PLACE_NEW) {
            // placed
            MPanel panel = new MPanel(
                    ComponentSpring.of("V||<>m<>,[]<45>m<><60>", this.shapeLabel),
                    ThemeManager.getForegroundColor());
            TextArea textArea = new TextArea(ComponentSpring.ofSimple(panel, "||p,||p"))
                    .setTitle2("placedShape");
            new Button(ComponentSpring.of("||p,[]30", textArea),
                    e -> Navigation.openView(this, 0)).setTitle2("placeNew");

            // The width is the larger of 600 and the selector width plus three corner radii; for
            // example a 520 selector and radius 20 give 580, so 600 is used.
            this.setDim(this.shapeSelector, screenWidth);

            this.isPlaced = true;
        } else if (Session.isLoggedOut()) {
            MPanel panel = new MPanel(
                    ComponentSpring.of("V||<>m<>,[]<45>m<><60>", this.shapeLabel),
                    ThemeManager.getForegroundColor());
            new TextArea(ComponentSpring.ofSimple(panel, "||p,||p")).setTitle2("loadShape");

            this.setDim(this.shapeSelector, screenWidth);
        } else {
            // display screen
            this.paramGroup = new CheckGroup();
            // A new group per load, so the checks of the previous shape's fields are not carried
            // over; y is limited to 0 to 255 and x and z to UiFactory.POSITION_RANGE.
            paramGroup.addFieldsWith(IntRange.of(0, 255), true, yField);
            paramGroup.addFieldsWith(UiFactory.POSITION_RANGE, true, xField, zField);
            // Metadata may be -1 only for the replace shape (index 7); every other shape accepts 0
            // to 15.
            paramGroup.addFieldsWith(IntRange.of(shapeIndex == 7 ? -1 : 0, 15), true, metaField);

            ActionListener listener;
            // Each factory builds paramsPanel and registers its size fields in paramGroup before
            // returning the place listener, which is why paramGroup is created first.
            if (shapeIndex == 0) {
                listener = cuboidListener();
            } else if (shapeIndex == 1) {
                listener = circleListener();
            } else if (shapeIndex == 2) {
                listener = cylinderListener();
            } else if (shapeIndex == 3) {
                listener = ovalListener();
            } else if (shapeIndex == 4) {
                listener = coneListener();
            } else if (shapeIndex == 5) {
                listener = sphereListener();
            } else if (shapeIndex == 6) {
                listener = pyramidListener();
            } else if (shapeIndex == 7) {
                listener = replaceListener();
            } else {
                // Any other index, such as 8, has no matching shape and is rejected.
                throw new IllegalArgumentException();
            }
            this.shapeSelector.selectTab(shapeIndex);
            new Button(ComponentSpring.ofSimple(this, "[[p,]]30"), listener).setText2("place");

            this.setDim(this.paramsPanel, screenWidth);
        }
    }

    /**
     * Cuboid form: width, height and depth fields plus a hollow box; the listener calls
     * ShapeFiller.fillBox with them.
     */
    private ActionListener cuboidListener() {
        paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>160<60>", this.shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField widthField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>s"), "cubWid");
        SearchField heightField = addNumberField(ComponentSpring.of("V]]120<45>,[]s", widthField), "cubHgt");
        SearchField depthField = addNumberField(ComponentSpring.of("V]]120<45>,[]s", heightField), "cubDpt");
        CheckBox hollowedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]s<>", depthField), "cubHollowed");

        new TextArea(ComponentSpring.of("V[[<>p,||<>p", widthField)).setTitle2("cubWid");
        new TextArea(ComponentSpring.of("V[[<>p,||p", heightField)).setTitle2("cubHgt");
        new TextArea(ComponentSpring.of("V[[<>p,||p", depthField)).setTitle2("cubDpt");
        new TextArea(ComponentSpring.of("V[[<>p,||p<>", hollowedButton)).setTitle2("cubHollowed");

        // Does nothing unless every field in paramGroup is inside its range, so the shared fields,
        // metadata and sizes are all checked together.
        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                // Times only the ShapeFiller call, in milliseconds; the result is passed to record
                // together with the number of blocks returned.
                long l = System.currentTimeMillis();
                int width = widthField.getIntValue();
                int height = heightField.getIntValue();
                int depth = depthField.getIntValue();
                boolean hollowed = hollowedButton.isSelected();
                int blocks = ShapeFiller.fillBox(width, height, depth, hollowed);
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                // For example width 3, height 4, depth 5, hollow gives "w: 3, h: 4, d: 5_isH".
                String params = "w: " + width + ", h: " + height + ", d: " + depth + '_'
                        + (hollowed ? "isH" : "isF");
                Bootstrap.getSettings().record("Cuboid", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), blocks, l, params);
            }
        };
    }

    /**
     * Circle form: one diameter used for both axes of drawEllipse, plus tilted, centered (checked
     * at start) and hollow boxes.
     */
    private ActionListener circleListener() {
        this.paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>160<60>", this.shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField diameterField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>30"), "circDia");
        CheckBox tiltedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", diameterField), "circTilted");
        CheckBox centeredButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", tiltedButton), "circCentered", true);
        CheckBox hollowedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30<>", centeredButton), "circHollowed");
        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                long l = System.currentTimeMillis();
                int diameter = diameterField.getIntValue();
                boolean hollowed = hollowedButton.isSelected();
                boolean centered = centeredButton.isSelected();
                boolean tilted = tiltedButton.isSelected();
                int result = ShapeFiller.drawEllipse(diameter, diameter, hollowed, centered, tilted);
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                // For example diameter 9, not hollow, centered, tilted gives "dia: 9_nH_isC_isT".
                String params = "dia: " + diameter + '_' + (hollowed ? "isH_" : "nH_")
                        + (centered ? "isC_" : "nC_") + (tilted ? "isT" : "nT");
                Bootstrap.getSettings().record("Circle", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), result, l, params);
            }
        };
    }

    /**
     * Cylinder form: width and height fields and tilted, centered and hollow boxes, passed to
     * ShapeFiller.drawRoundColumn.
     */
    private ActionListener cylinderListener() {
        this.paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>205<60>", this.shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField widthField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>30"), "cylWid");
        SearchField heightField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", widthField), "cylHgt");
        CheckBox tiltedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", heightField), "cylTilted");
        CheckBox centeredButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", tiltedButton), "cylCentered", true);
        CheckBox hollowedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30<>", centeredButton), "cylHollowed");

        // When tilted is toggled, the height field's tooltip switches between the "Depth" and
        // "Hgt" texts, since the second size then describes depth.
        tiltedButton.addItemListener(e -> heightField.setTooltip(new ToolTipHandler(Messages.get(
                "f.tt.cyl" + (tiltedButton.isSelected() ? "Depth" : "Hgt")))));

        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                long l = System.currentTimeMillis();
                int width = widthField.getIntValue();
                int height = heightField.getIntValue();
                boolean hollowed = hollowedButton.isSelected();
                boolean centered = centeredButton.isSelected();
                boolean tilted = tiltedButton.isSelected();
                int result = ShapeFiller.drawRoundColumn(width, height, hollowed, centered, tilted);
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                String params = "w: " + width + ", h: " + height + '_' + (hollowed ?
                        "isH_" : "nH_") + (centered ? "isC_" : "nC_") + (tilted ? "isT" : "nT");
                Bootstrap.getSettings().record("Cylinder", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), result, l, params);
            }
        };
    }

    /**
     * Oval form: width, height and depth fields with tilted, centered and hollow boxes, passed to
     * ShapeFiller.drawCylinder.
     */
    private ActionListener ovalListener() {
        this.paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>255<60>", this.shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField widthField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>30"), "ovlWid");
        SearchField heightField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", widthField), "ovlHgt");
        SearchField depthField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", heightField), "ovlDpt");
        CheckBox tiltedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", depthField), "ovlTilted");
        CheckBox centeredButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", tiltedButton), "ovlCentered", true);
        CheckBox hollowedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30<>", centeredButton), "ovlHollowed");

        // Toggling tilted sets the same "Depth" or "Hgt" tooltip on both the height and depth
        // fields.
        tiltedButton.addItemListener(e -> {
            depthField.setTooltip(new ToolTipHandler(Messages.get("f.tt.ovl" + (tiltedButton.isSelected() ?
                    "Depth" : "Hgt"))));
            heightField.setTooltip(new ToolTipHandler(Messages.get("f.tt.ovl" + (tiltedButton.isSelected() ?
                    "Depth" : "Hgt"))));
        });

        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                long l = System.currentTimeMillis();
                int width = widthField.getIntValue();
                int height = heightField.getIntValue();
                int depth = depthField.getIntValue();
                boolean hollowed = hollowedButton.isSelected();
                boolean centered = centeredButton.isSelected();
                boolean tilted = tiltedButton.isSelected();
                int result = ShapeFiller.drawCylinder(width, height, depth, hollowed, centered, tilted);
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                String params = "w: " + width + ", h:" + height + ", d: " + depth + '_'+
                        (hollowed ? "isH_" : "nH_") + (centered ? "isC_" : "nC_") + (tilted ? "isT":"nT");
                Bootstrap.getSettings().record("Oval", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), result, l, params);
            }
        };
    }

    /**
     * Cone form: width, height and depth fields plus tilted, centered, hollow and turned boxes.
     */
    private ActionListener coneListener() {
        this.paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>300<60>", this.shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField widthField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>30"), "conWid");
        SearchField heightField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", widthField), "conHgt");
        SearchField depthField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", heightField), "conDpt");
        CheckBox tiltedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", depthField), "conTilted");
        CheckBox centeredButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", tiltedButton), "conCentered", true);
        CheckBox hollowedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30<>", centeredButton), "conHollowed");
        CheckBox turnedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30<>", hollowedButton), "conTurned");

        // Checking turned unchecks tilted; unchecking turned leaves tilted as it is, and tilted
        // can still be checked again afterwards by hand.
        turnedButton.addItemListener(e -> {
            if (turnedButton.isSelected()) {
                tiltedButton.setSelected(false);
            }
        });

        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                long l = System.currentTimeMillis();
                int width = widthField.getIntValue();
                int height = heightField.getIntValue();
                int depth = depthField.getIntValue();
                boolean hollowed = hollowedButton.isSelected();
                boolean centered = centeredButton.isSelected();
                boolean tilted = tiltedButton.isSelected();
                // The arguments are passed as width, depth, height, which differs from the field
                // order on screen.
                int result = ShapeFiller.drawStackedEllipses(width, depth, height, hollowed, centered,
                        tilted, turnedButton.isSelected());
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                String params = "w: " + width + ", d: " + depth + ", h: " + height + '_'
                        + (hollowed ? "isH_" : "nH_") + (centered ? "isC_" : "nC_") + (tilted ?
                        "isT_" : "nT_") + (turnedButton.isSelected() ? "isTu" : "nTu");
                Bootstrap.getSettings().record("Cone", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), result, l, params);
            }
        };
    }

    /**
     * Sphere form: one diameter plus centered (checked at start) and hollow boxes, passed to
     * ShapeFiller.drawSphere.
     */
    private ActionListener sphereListener() {
        this.paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>120<60>", this.shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField diameterField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>30"), "sphDia");
        CheckBox centeredButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", diameterField), "sphCentered", true);
        CheckBox hollowedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30<>", centeredButton), "sphHollowed");

        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                long l = System.currentTimeMillis();
                int diameter = diameterField.getIntValue();
                boolean hollowed = hollowedButton.isSelected();
                boolean centered = centeredButton.isSelected();
                int result = ShapeFiller.drawSphere(diameter, hollowed, centered);
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                String params = "dia: " + diameter + '_' + (hollowed ? "isH_" : "nH_") + (centered ? "isC" : "nC");
                Bootstrap.getSettings().record("Sphere", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), result, l, params);
            }
        };
    }

    /**
     * Pyramid form: width and depth only; the height is derived from the smaller side.
     */
    private ActionListener pyramidListener() {
        this.paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>165<60>", this.shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField widthField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>30"), "pyrWid");
        SearchField depthField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", widthField), "pyrDpt");
        CheckBox centeredButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30", depthField), "pyrCentered", true);
        CheckBox hollowedButton = createCheckBox(ComponentSpring.of("V]]120<45>,[]30<>", centeredButton), "pyrHollowed");

        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                // Takes the smaller of width and depth; equal values keep width.
                int shortestSide = widthField.getIntValue();
                if (depthField.getIntValue() < shortestSide) {
                    shortestSide = depthField.getIntValue();
                }
                // Height is round(n / 2 + 0.5) of that side n: n = 7 gives 4.0 and so 4, n = 6
                // gives 3.5, which rounds up to 4, and n = 5 gives 3.
                int height = (int) Math.round(shortestSide / 2.0 + 0.5);
                long l = System.currentTimeMillis();
                int width = widthField.getIntValue();
                int depth = depthField.getIntValue();
                boolean hollowed = hollowedButton.isSelected();
                boolean centered = centeredButton.isSelected();
                int result = ShapeFiller.fillLayers(width, depth, height, hollowed, centered);
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                String params = "w: " + width + ", h:" + height + ", d: " + depth + '_'
                        + (hollowed ? "isH_" : "nH_") + (centered ? "isC" : "nC");
                Bootstrap.getSettings().record("Pyramide", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), result, l, params);
            }
        };
    }

    /**
     * Replace form: a width, height and depth box plus a second block choice with its own
     * metadata, passed to ShapeFiller.replaceBlocks.
     */
    private ActionListener replaceListener() {
        this.paramsPanel = new MPanel(ComponentSpring.of("[[<>M300,[]<60>210<60>", shapeLabel),
                ThemeManager.getForegroundColor());
        SearchField widthField = addNumberField(ComponentSpring.ofSimple(paramsPanel, "]]120<45>,[[<>30"), "repWid");
        SearchField heightField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", widthField), "repHgt");
        SearchField depthField = addNumberField(ComponentSpring.of("V]]120<45>,[]30", heightField), "repDpt");
        SearchField replaceField = new SearchField(ComponentSpring.of("V]]120<45>,[]30<>", depthField))
                .setText2("Search");
        // Uses the same blockNames list as the main combo, so its index maps through blockIds in
        // the same way.
        ComboBox replaceBlockChooser = new ComboBox(
                ComponentSpring.of("V[[<>p<180>,||30", replaceField)).setItems(blockNames);
        replaceBlockChooser.attachSearch(replaceField, true);
        CheckGroup sizeChecks = paramGroup; // the new meta is checked as a meta, not as a size
        // addNumberField always registers with range 1 to 1000, so a throwaway group receives that
        // registration and the real group is restored right after.
        paramGroup = new CheckGroup();
        SearchField replaceMetaField = addNumberField(ComponentSpring.of("V]]120<45>,[]30<>", replaceField), "repMeta");
        paramGroup = sizeChecks;
        // The replace metadata is checked as 0 to 15, unlike the main metadata field, which for
        // this shape also allows -1.
        paramGroup.addFieldsWith(IntRange.of(0, 15), true, replaceMetaField);

        return e -> {
            if (paramGroup.checkAll()) {
                syncSavedSettings();
                long l = System.currentTimeMillis();
                int width = widthField.getIntValue();
                int height = heightField.getIntValue();
                int depth = depthField.getIntValue();
                // The block to match comes from the second combo and replaceMetaField, while
                // syncSavedSettings above passes the main block and metadata to ShapeFiller.
                int blocks = ShapeFiller.replaceBlocks(Block.func_149729_e(blockIds[replaceBlockChooser.getSelectedIndex()]),
                        replaceMetaField.getIntValue(), width, depth, height);
                l = System.currentTimeMillis() - l;
                Navigation.openView(this, ACTION_PLACE_NEW);
                String params = "w: " + width + ", h:" + height + ", d: " + depth;
                Bootstrap.getSettings().record("Replace", ShapeFiller.blockName(),
                        ShapeFiller.getMetadata(), blocks, l, params);
            }
        };
    }

    @Override
    public void onSwitched(int level) {
        // Defers the reload to a later pass of the Swing event queue instead of rebuilding during
        // the switch callback.
        SwingUtilities.invokeLater(this::reload);
    }

    /**
     * Builds this page's path from the same checks as loadIndex: not validated, then logged out,
     * then the current shape.
     */
    @Override
    public String getPath() {
        String url;
        if (!Bootstrap.isValidated()) {
            url = UrlPrefix.ATTR_ILLEGAL.toString();
        } else if (Session.isLoggedOut()) {
            url = UrlPrefix.ATTR_LOGGED_OUT.toString();
        } else {
            if (isPlaced) {
                // For example a placed sphere (index 5) gives PRE_WORLD +
                // "place-shape/placed/sphere/".
                url = "placed/" + SHAPE_PREFIXES[shapeIndex];
            } else {
                url = SHAPE_PREFIXES[shapeIndex];
            }
        }
        return UrlPrefix.PRE_WORLD + "place-shape/" + url;
    }

    @Override
    public int getPageCount() {
        // A fixed count of nine pages.
        return 9;
    }
}
