/*
 * Supplies tip text and tests or transforms values of type V.
 */
package ui.tooltip;

import org.jetbrains.annotations.NotNull;

public interface TipSource<V> {
	V transform(V value);
	
	boolean accepts(V value);
	
	@NotNull
	String getText();
}
