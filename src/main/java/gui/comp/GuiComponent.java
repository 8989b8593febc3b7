package gui.comp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gui.pos.MMPos;
import text.Labeled;

public interface GuiComponent extends Labeled {
	
	default void onAdded() {
	}
	
	/**
	 * Methode um das Layout Resizen
	 * <p>
	 * funktioniert mit MM Components welche größe basierend auf inhalt ändern
	 */
	default void updateLayoutSize() {
		// With no layout set there is nothing to size, so return before any preferred size is
		// touched.
		final MMPos layout = getPos();
		if (layout == null) return;
		boolean invalidate = false;
		
		if (layout.isPrefWidth()) {
			final int width = computeWidth();
			layout.setPrefWidth(width);
			// Invalidate only if the new preferred size differs from the current on-screen size;
			// with |= a change in either dimension is enough.
			invalidate = width != layout.getComp().getWidth();
		}
		if (layout.isPrefHeight()) {
			final int height = computeHeight();
			layout.setPrefHeight(height);
			invalidate |= height != layout.getComp().getHeight();
		}
		
		if (invalidate) layout.invalidate();
	}
	
	/**
	 * Methode um das Layout nur Breite zu Resizen
	 * <p>
	 * funktioniert mit MM Components welche größe basierend auf inhalt ändern
	 */
	default void updateWidth() {
		final MMPos layout = getPos();
		if (layout == null) return;
		
		if (layout.isPrefWidth()) {
			final int width = computeWidth();
			layout.setPrefWidth(width);
			if (width != layout.getComp().getWidth()) layout.invalidate();
		}
	}
	
	/**
	 * diese Methode wird verwendet um die Breite der Komponente basierend auf dem text zu berechnen
	 *
	 * @return breite laut inhalt
	 */
	default int computeWidth() {
		// The default of 0 gives a preferred width of 0 to any pref-sized component that does not
		// override this.
		return 0;
	}
	
	/**
	 * Methode um das Layout nur Höhe zu Resizen
	 * <p>
	 * funktioniert mit MM Components welche größe basierend auf inhalt ändern
	 */
	default void updateHeight() {
		final MMPos layout = getPos();
		if (layout == null) return;
		
		if (layout.isPrefHeight()) {
			final int height = computeHeight();
			layout.setPrefHeight(height);
			if (height != layout.getComp().getHeight()) layout.invalidate();
		}
	}
	
	/**
	 * diese Methode wird verwendet um die Höhe der Komponente basierend auf dem text zu berechnen
	 *
	 * @return höhe laut inhalt
	 */
	default int computeHeight() {
		return 0;
	}
	
	/**
	 * diese Methode muss zum Einfügen/Update von Text verwendet werden
	 *
	 * @return this
	 */
	@NotNull
	GuiComponent setText2(final String pText);
	
	/**
	 * muss zum Setzen des names verwendet werden
	 */
	@NotNull
	GuiComponent setCompName(final String pTitle);
	
	void applyColors();
	
	void refresh();
	
	void setName(final String pName);
	
	/**
	 * diese Methode muss zum Einfügen/Update von Texten verwendet werden
	 *
	 * @return this
	 */
	@NotNull
	GuiComponent setTitle2(@NotNull final String pTitle);
	
	/**
	 * hinweis: gibt das layout zurück
	 *
	 * @return null wenn kein Layout gesetzt ist
	 */
	@Nullable
	MMPos getPos();
	
	@Nullable
	String getName();
	
	@SuppressWarnings("unused")
	int getX();
	
	@SuppressWarnings("unused")
	int getY();
	
	@SuppressWarnings({ "BooleanMethodIsAlwaysInverted", "unused" })
	int getWidth();
	
	@SuppressWarnings({ "BooleanMethodIsAlwaysInverted", "unused" })
	int getHeight();
	
	void setBounds(final int pX, final int pY, final int pW, final int pH);
	
	@Nullable
	String getTitleKey();
	
}
