/*
 * Positions a component against a horizontal and a vertical reference component using a character
 * spec, and also keeps a layer index. The static factories pick the references and the flag value,
 * then pass everything to the ComponentSpring constructor. attachComp then registers the component
 * with the view, and places it on the stored layer when the view is an MView.
 */
package gui.pos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Contract;

import java.awt.Container;

import gui.comp.Attachable;
import gui.comp.GuiComponent;
import gui.window.WindowGroup;
import view.MView;

public class LPos extends ComponentSpring
{
	/**
	 * Used only by attachComp, when the view is an MView; other view types ignore it.
	 */
	private int	layer;

	/**
	 * @param pPos     chars of the pos spec
	 * @param pView    component's IView
	 * @param pCompH   Comp to layout hor. to
	 * @param pCompV   Comp to layout vert. to
	 */
	protected LPos(@NotNull final char[] pPos,
				   @NotNull final WindowGroup pView,
				   @NotNull final GuiComponent pCompH, @NotNull final GuiComponent pCompV,
				   final int pFlags,
				   final int pLayout)
	{
		super(pPos, pView, pCompH, pCompV, pFlags);
		layer = pLayout;
	}

	@NotNull
	@Contract(value = "_, _, _ -> new")
	public static LPos fromSpec(@NotNull final String pPos, @NotNull final GuiComponent pComp, final int pLayout)
	{
		final char[] chars = pPos.toCharArray();
		// A leading 'H' makes the component the horizontal reference and its container parent the
		// vertical one, and 'V' swaps them. Any other first character uses the component for both,
		// with flag value 1 only for 'B'. An empty spec throws at chars[0].
		if (chars[0] == 'H') {
			return new LPos(chars, pComp.getPos().view, pComp, findContainerParent(pComp), 1, pLayout);
		}
		else if (chars[0] == 'V') {
			return new LPos(chars, pComp.getPos().view, findContainerParent(pComp), pComp, 1, pLayout);
		}
		else {
			return new LPos(chars, pComp.getPos().view, pComp, pComp, chars[0] == 'B' ? 1 : 0, pLayout);
		}
	}

	@NotNull
	@Contract(value = "_, _, _, _ -> new")
	public static LPos pos(@NotNull final String pPos, @NotNull final GuiComponent pCompH, @NotNull final GuiComponent pCompV, final int pLayout)
	{
		final WindowGroup view = pCompH.getPos().view; //view comes from pCompH's pos
		final char[] chars = pPos.toCharArray();
		// Both references must share pCompH's view, and the spec must not start with an uppercase
		// letter; otherwise an IllegalArgumentException without message is thrown.
		if (view == pCompV.getPos().view && !(chars[0] >= 'A' && chars[0] <= 'Z')) {
			return new LPos(chars, view, pCompH, pCompV, 0, pLayout);
		}
		else {
			throw new IllegalArgumentException();
		}
	}

	@NotNull
	@Contract(value = "_, _, _, _, _ -> new")
	public static LPos pos(@NotNull final WindowGroup pView, @NotNull final String pPos, @NotNull final GuiComponent pCompH, @NotNull final GuiComponent pCompV, final int pLayout)
	{
		return new LPos(pPos.toCharArray(), pView, pCompH, pCompV, 0, pLayout);
	}

	/**
	 * @param pView   IView of comp
	 * @param pPos    position string
	 * @param pLayout layout
	 */
	@NotNull
	@Contract(value = "_, _, _ -> new")
	public static LPos ofView(@NotNull final WindowGroup pView, @NotNull final String pPos, final int pLayout)
	{
		return new LPos(pPos.toCharArray(), pView, pView, pView, 0, pLayout);
	}

	@Override
	@NotNull
	public MMPos attachComp(@NotNull final GuiComponent pComp)
	{
		comp = pComp;

		// Attachable components need the view to be an AWT Container, so this throws before any
		// child is registered.
		if (pComp instanceof Attachable) {
			if (view instanceof Container)
				((Attachable)pComp).addTo((Container)view);
			else
				throw new IllegalArgumentException("IView instance " + view.getName() + " doesn't inherit from container");
		}
		if (view instanceof MView) {
			((MView)view).addViewAt(comp, layer);
		}
		else {
			view.addChild(comp);
		}
		return this;
	}

	public int getLayer()
	{
		return layer;
	}
}
