package ui;

import gui.comp.GuiComponent;
import gui.pos.MMPos;
import gui.registry.ComponentListener;
import registry.ComponentRegistry;
import gui.window.WindowGroup;
import java.awt.Color;
import java.util.HashMap;

import javax.swing.JComponent;
import view.BaseDialog;
import view.BaseFrame;

/**
 * Colors registered components by their nesting depth below the enclosing frame or dialog.
 */
public class DepthColors extends ComponentListener {
    /**
     * Lazily filled cache from depth to color. Entries are never removed.
     */
    public static final HashMap<Integer, Color> COLORS_BY_DEPTH = new HashMap<>();

    private static DepthColors inst;

    public static void install() {
        inst = new DepthColors();
        ComponentRegistry.register(inst);
    }

    public static void uninstall() {
        ComponentRegistry.unregister(inst);
        inst = null;
    }

    @Override
    public void onComponentAdded(GuiComponent pComponent) {
        paintComponent(pComponent, colorForComponent(pComponent));
    }

    /**
     * @param pComponent the item
     * @return the color matching the depth of the component
     */
    public static Color colorForComponent(GuiComponent pComponent) {
        return colorForDepth(depthOf(pComponent));
    }

    /**
     * @param pComponent the item
     * @return the depth of the component below its frame or dialog
     */
    public static int depthOf(GuiComponent pComponent) {
        // skip root
        if (pComponent instanceof BaseFrame || pComponent instanceof BaseDialog) {
            return 0;
        }
        // Counts steps up through getPos().getView() until a frame or dialog. Example: a button in
        // a panel in a frame has depth 2.
        int depth = 0;
        GuiComponent component = pComponent;
        do {
            depth++;
            final MMPos pos = component.getPos();
            if (pos == null) {
                // A component with no position ends the walk, and the steps counted so far are its
                // depth.
                return depth;
            }
            component = pos.getView();
        } while (!(component instanceof BaseFrame || component instanceof BaseDialog));
        return depth;
    }

    /**
     * @param pDepth the depth of a component
     * @return the color for the components at the specified depth
     */
    public static Color colorForDepth(int pDepth) {
        // Depth must be at least 0. A negative depth never reaches this base case and recurses
        // until the stack overflows.
        if (pDepth == 0) {
            return Color.WHITE;
        }
        Color color = COLORS_BY_DEPTH.get(pDepth);
        if (color == null) {
            // Each depth is one darker() step below the previous one. Example: depth 1 is
            // WHITE.darker(), depth 2 that color darker again.
            Color darker = colorForDepth(pDepth - 1).darker();
            COLORS_BY_DEPTH.put(pDepth, darker);
            color = darker;
        }
        return color;
    }

    @SuppressWarnings("unused")
    public static void paintWhite(BaseFrame pFrame) {
        paintTree(pFrame, Color.WHITE);
    }

    private static void paintTree(WindowGroup pRoot, Color pColor) {
        // Walks the actual child tree, not the registry. Each level is one darker() step below its
        // parent, and the cache is bypassed.
        paintComponent(pRoot, pColor);
        final Color darker = pColor.darker();
        for (final GuiComponent component : pRoot.getChildren()) {
            if (component instanceof WindowGroup) {
                paintTree((WindowGroup)component, darker);
            } else {
                paintComponent(component, darker);
            }
        }
    }

    private static void paintComponent(GuiComponent pComponent, Color pColor) {
        if (pComponent instanceof JComponent) {
            JComponent c = (JComponent)pComponent;
            c.setBackground(pColor);
            // Without opaque, Swing would not paint the background color.
            c.setOpaque(true);
        }
    }
}
