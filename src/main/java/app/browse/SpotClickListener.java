/*
 * Turns a click on the rotation-point icon into a new rotation point for RepositionTool, reloads
 * the matching icon and pushes the updated preview area into the selector.
 */
package app.browse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import editor.AreaSelector;
import gui.comp.Button;
import ui.ImgUtil;

class SpotClickListener extends MouseAdapter {
    final RepositionTool owner;
    final Button iconLabel;
    final AreaSelector selectionSink;

    SpotClickListener(RepositionTool owner, Button iconLabel, AreaSelector selectionSink) {
        this.owner = owner;
        this.iconLabel = iconLabel;
        this.selectionSink = selectionSink;
    }

    @Override
    public void mouseClicked(@org.jetbrains.annotations.NotNull MouseEvent event) {
        // spotX comes from the click's vertical tier taken as 2 minus tier, so tier 0 gives 2.
        // spotZ comes from the horizontal tier directly.
        owner.spotX = 2-UiFactory.sizeTier(event.getY());
        owner.spotZ = UiFactory.sizeTier(event.getX());
        iconLabel.setIcon(ImgUtil.loadImageIcon("sp_xz_"+owner.spotX+'_'+owner.spotZ));
        selectionSink.setValues(owner.currentSelection());
    }
}
