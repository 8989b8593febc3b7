package menu;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import org.jetbrains.annotations.NotNull;

/**
 * ein kontextmenü, das sich mit {@link #attachTo(Container)} per rechtsklick öffnet
 */
public class PopupMenu extends JPopupMenu {
	
	public PopupMenu() {
		super();
	}
	
	public void add(@NotNull final MenuItem pItem) {
		add(pItem.getItem());
	}
	
	/**
	 * öffnet das menü beim rechtsklick auf pContainer
	 */
	public void attachTo(@NotNull final Container pContainer) {
		pContainer.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(final MouseEvent pEvent) {
				showOnTrigger(pEvent);
			}
			
			@Override
			public void mouseReleased(final MouseEvent pEvent) {
				showOnTrigger(pEvent);
			}
		});
	}
	
	private void showOnTrigger(@NotNull final MouseEvent pEvent) {
		if (pEvent.isPopupTrigger()) {
			show(pEvent.getComponent(), pEvent.getX(), pEvent.getY());
		}
	}
}
