/*
 * Contract for objects whose placement can be shifted by a floating-point offset.
 */
package gui.comp;

public interface Positionable {
	void setOffset(final float pX, final float pY);
}
