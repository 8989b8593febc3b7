package ui;

import gui.comp.GuiComponent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for inspecting a component upon ctrl clicking.
 */
class InspectMouseListener extends MouseAdapter {
    final GuiComponent component;

    final ComponentInspector inspector;

    /**
     * @param pInspector the inspector tracking the ctrl key
     * @param pComponent the watched instance
     */
    InspectMouseListener(ComponentInspector pInspector, GuiComponent pComponent) {
        this.inspector = pInspector;
        this.component = pComponent;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // ctrlDown is set by the inspector's key dispatcher. Only a press with ctrl held prints
        // the description.
        if (inspector.ctrlDown) {
            System.out.println(ComponentInspector.describeComponent(component));
        }
    }
}
