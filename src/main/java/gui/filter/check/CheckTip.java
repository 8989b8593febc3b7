/*
 * Builds a hidden, flat "!" marker button placed beside a component, whose tooltip and
 * click-opened note show either a literal text or a message looked up by a title key. Whichever of
 * withTitle or withText ran last decides the text, and callers show or hide the marker.
 */
package gui.filter.check;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.theme.ThemeManager;
import gui.comp.Button;
import gui.comp.GuiComponent;
import gui.pos.ComponentSpring;
import gui.pos.MMPos;
import lang.Messages;
import text.ToolTipHandler;
import view.Dialogs;

/**
 * @see FieldCheck
 * @see ComboCheck
 */
public class CheckTip {
	@NotNull
	private final Button label;
	
	private String text;
	
	private boolean titleMode;
	
	public CheckTip(@NotNull final GuiComponent pComp) {
		this(pComp, null);
	}
	
	public CheckTip(@NotNull final GuiComponent pComp, @Nullable MMPos pPos) {
		if (pPos == null) {
			// Without an explicit position, the marker is placed relative to pComp by this spring
			// spec.
			pPos = ComponentSpring.of("[]30<>,||<>s<>", pComp);
		}
		
		label = new Button(pPos, event -> Dialogs.makeNote(ComponentSpring.findFrame(pComp), resolveText())).
			setMarker("!");
		label.setFlat(true);
		label.setOpaque(true);
		label.setForeground(ThemeManager.getOutlineColor());
		label.setBackground(ThemeManager.getOverlayColor());
		// Starts hidden, so only show makes the marker appear.
		label.setVisible(false);
	}
	
	@NotNull
	public CheckTip withTitle(final String pTitle) {
		text = pTitle;
		titleMode = true;
		label.setTooltip(new ToolTipHandler(resolveText()));
		return this;
	}
	
	@NotNull
	public CheckTip withText(final String pText) {
		text = pText;
		titleMode = false;
		label.setTooltip(new ToolTipHandler(resolveText()));
		return this;
	}
	
	@NotNull
	private String resolveText() {
		// In title mode the stored text is a key: title "x" resolves through the Messages key
		// "hi.x".
		return titleMode ? Messages.get("hi." + text) : text;
	}
	
	public boolean isVisible() {
		return label.isVisible();
	}
	
	public void show() {
		label.setVisible(true);
	}
	
	public void hide() {
		label.setVisible(false);
	}
	
	@NotNull
	public Button getLabel() {
		return label;
	}
}
