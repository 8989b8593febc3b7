/*
 * Contract for components that place themselves into a container and can detach again.
 */
package gui.comp;

import java.awt.Container;

import org.jetbrains.annotations.NotNull;

public interface Attachable {
	void detach();
	
	@NotNull
	Attachable addTo(final Container pContainer);
}
