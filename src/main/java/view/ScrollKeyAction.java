package view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoundedRangeModel;

/**
 * One action per arrow key. The bars array is shared by all four actions.
 */
class ScrollKeyAction extends AbstractAction {
	final BoundedRangeModel[] models;
	final int index;
	final MScroll owner;
	
	ScrollKeyAction(MScroll pScroll, BoundedRangeModel[] pBars, int pIndex) {
		owner = pScroll;
		models = pBars;
		index = pIndex;
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// even indices move the vertical bar, odd ones the horizontal; up and left scroll back
		BoundedRangeModel model = models[index % 2];
		// The model clamps at the bar's ends, so a press past either end stops there.
		model.setValue(model.getValue() + (index < 2 ? -MScroll.scrollUnit : MScroll.scrollUnit));
	}
}
