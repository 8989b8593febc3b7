/*
 * Mouse listener that opens the owner card's creator profile on any click, reading the owner's
 * project at click time so it sees whatever load has set.
 */
package app.paging;

import core.Navigation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CardClickListener extends MouseAdapter {
	final ProjectCardPanel owner;
	
	CardClickListener(ProjectCardPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		Navigation.open(owner.project);
	}
}
