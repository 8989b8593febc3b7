package menu;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import org.jetbrains.annotations.NotNull;

import lang.Messages;

/**
 * ein eintrag eines {@link PopupMenu}; die setter geben den eintrag zurück, darum hüllt er ein JMenuItem ein
 */
public class MenuItem {
	
	@NotNull
	private final JMenuItem item;
	
	public MenuItem(@NotNull final ActionListener pListener) {
		item = new JMenuItem();
		item.addActionListener(pListener);
	}
	
	/**
	 * setzt den text aus dem key "me." + pKey
	 */
	@NotNull
	public MenuItem setLabel(@NotNull final String pKey) {
		item.setText(Messages.get("me." + pKey));
		return this;
	}
	
	/**
	 * setzt den text unübersetzt
	 */
	@NotNull
	public MenuItem setText(@NotNull final String pText) {
		item.setText(pText);
		return this;
	}
	
	@NotNull
	JMenuItem getItem() {
		return item;
	}
}
