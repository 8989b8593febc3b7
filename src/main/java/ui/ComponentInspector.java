/*
 * Lets a developer ctrl-click a component to print a description of it. A global key dispatcher
 * tracks whether Ctrl is held, and the registry calls onComponentAdded for each new component.
 * That callback records the stack line that created the component and attaches an
 * InspectMouseListener, which prints describeComponent on a mouse press while ctrlDown is true.
 * install must precede uninstall, which needs the stored instance to detach its dispatcher.
 */
package ui;

import gui.comp.GuiComponent;
import gui.registry.ComponentListener;
import registry.ComponentRegistry;
import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ComponentInspector extends ComponentListener {
    /**
     * Set by install and read by uninstall to remove the matching dispatcher.
     */
    private static ComponentInspector inst;

    /**
     * Static and shared by all instances; an entry is added for each component seen, and none is
     * ever removed.
     */
    private static HashMap<GuiComponent, String> creationTraces = new HashMap<>();

    /**
     * Package-visible so InspectMouseListener can read it on each mouse press.
     */
    boolean ctrlDown;

    private final KeyEventDispatcher dispatcher;

    public ComponentInspector() {
        // The dispatcher sees key events before any component does; returning false lets normal
        // dispatch go on.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(dispatcher = e -> {
            switch (e.getID()) {
                case KeyEvent.KEY_PRESSED:
                    if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                        ctrlDown = true;
                    }
                    break;
                case KeyEvent.KEY_RELEASED:
                    if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                        ctrlDown = false;
                    }
                    break;
            }
            return false;
        });
    }

    public static void install() {
        inst = new ComponentInspector();
        ComponentRegistry.register(inst);
    }

    public static void uninstall() {
        // The null check lets uninstall run before any install without failing.
        if (inst != null) KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(inst.dispatcher);
        ComponentRegistry.unregister(inst);
        inst = null;
    }

    /**
     * @param pComponent the item to be described
     * @return a run time description of the component
     */
    public static String describeComponent(GuiComponent pComponent) {
        // Output starts with a line separator; a component with no recorded trace prints "null"
        // for it.
        final StringBuilder out = new StringBuilder();
        out.append(Constants.LINE_SEPARATOR);
        out.append("name: ").append(pComponent.getName()).append(" - class: ").append(pComponent.getClass().getName()).append(Constants.LINE_SEPARATOR);
        out.append("initialized: ").append(creationTraces.get(pComponent)).append(Constants.LINE_SEPARATOR);
        out.append("Position").append(Constants.LINE_SEPARATOR);
        out.append(pComponent.getPos().describe());
        out.append("x: ").append(pComponent.getX()).append(", y: ").append(pComponent.getY()).append(", width: ").append(pComponent.getWidth()).append(", height: ").append(pComponent.getHeight()).append(Constants.LINE_SEPARATOR);

        // Preferred size exists only for AWT components, and this last line has no trailing
        // separator.
        if (pComponent instanceof Component) {
            Component c = (Component)pComponent;
            out.append("pref - width: ").append(c.getPreferredSize().width).append(", height: ").append(c.getPreferredSize().height);
        }

        return out.toString();
    }

    @Override
    public void onComponentAdded(GuiComponent pComponent) {
        // The trace must be taken here, while the component's creating frames are still on the
        // stack.
        recordCreationTrace(pComponent);
        if (pComponent instanceof JComponent) {
            JComponent jComponent = (JComponent)pComponent;
            jComponent.addMouseListener(new InspectMouseListener(this, pComponent));
            // The binding goes into the input map used while the component has focus.
            jComponent.getInputMap().put(KeyStroke.getKeyStroke("F2"), "doSomething");
        }
    }

    /**
     * Stores the first stack frame after the component's own constructor frames.
     */
    private void recordCreationTrace(GuiComponent pComponent) {
        // Skips frames until the first line naming the component's class, then past that run of
        // lines. For example, with frames for the recorder, the registry, "Button.<init>" and then
        // "Panel.build", the stored line is the one for "Panel.build".
        final String name = pComponent.getClass().getName();
        Exception e = new Exception();
        final StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        final String[] split = sw.toString().split(Constants.LINE_SEPARATOR);
        int index = 0;
        while (index < split.length) {
            if (split[index].contains(name)) {
                break;
            }
            index++;
        }
        while (index < split.length) {
            if (!split[index].contains(name)) {
                break;
            }
            index++;
        }
        creationTraces.put(pComponent, split[index]);
    }


    @SuppressWarnings("unused")
    public static String getCreationTrace(GuiComponent pComponent) {
        // Returns null for a component that was never recorded.
        return creationTraces.get(pComponent);
    }
}
