/*
 * Handles clicks on the Y grid button. The click's y tier, subtracted from 2, becomes the panel's
 * gridY, and the icon and area preview are refreshed with the new coordinates.
 */
package app.browse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jetbrains.annotations.NotNull;
import editor.AreaSelector;
import gui.comp.Button;
import ui.ImgUtil;

class YAxisClickHandler extends MouseAdapter {
	final AreaSelector updater;
	final StructurePlacementPanel panel;
	final Button button;

	YAxisClickHandler(StructurePlacementPanel panel, Button button, AreaSelector updater) {
		this.panel = panel;
		this.button = button;
		this.updater = updater;
	}

	@Override
	public void mouseClicked(@NotNull MouseEvent e) {
		// Tier 0 gives gridY 2 and tier 2 gives 0.
		this.panel.gridY = 2 - UiFactory.sizeTier(e.getY());
		this.button.setIcon(ImgUtil.loadImageIcon("sp_y_" + this.panel.gridY));
		this.updater.setValues(this.panel.computeCoordinates());
	}
}
