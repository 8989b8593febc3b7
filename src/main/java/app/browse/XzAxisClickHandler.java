/*
 * Handles clicks on the XZ grid button. The click's y tier, subtracted from 2, becomes the panel's
 * gridZ, and its x tier becomes gridX. The button icon and the area preview are then refreshed
 * from those shared fields.
 */
package app.browse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jetbrains.annotations.NotNull;
import editor.AreaSelector;
import gui.comp.Button;
import ui.ImgUtil;

class XzAxisClickHandler extends MouseAdapter {
	final AreaSelector updater;
	final StructurePlacementPanel panel;
	final Button button;

	XzAxisClickHandler(StructurePlacementPanel panel, Button button, AreaSelector updater) {
		this.panel = panel;
		this.button = button;
		this.updater = updater;
	}

	@Override
	public void mouseClicked(@NotNull MouseEvent e) {
		// Tier 0 gives gridZ 2 and tier 2 gives 0, so the vertical axis is inverted.
		this.panel.gridZ = 2 - UiFactory.sizeTier(e.getY());
		this.panel.gridX = UiFactory.sizeTier(e.getX());
		this.button.setIcon(ImgUtil.loadImageIcon("sp_xz_" + this.panel.gridZ + '_' + this.panel.gridX));
		this.updater.setValues(this.panel.computeCoordinates());
	}
}
