/*
 * Binds one component to the view it lives in, and stores preferred width and height as 16-bit
 * char values. attachComp records the component and adds Attachable ones to the view as an AWT
 * Container. It then registers the component as a child. setBounds does nothing here; subclasses
 * override it to lay the component out.
 */
package gui.pos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Contract;

import de.maggicraft.other.TestUtilMGui;

import java.awt.Container;

import gui.comp.Attachable;
import gui.comp.GuiComponent;
import gui.window.WindowGroup;
import ui.ComponentInspector;
import ui.Constants;

public class MMPos
{
	@NotNull
	protected final WindowGroup view;
	protected       GuiComponent comp;

	protected char	prefWidth;
	protected char	prefHeight;

	public MMPos(@NotNull final WindowGroup pView)
	{
		view = pView;
	}

	@NotNull
	@Contract(value = " -> new")
	public static MMPos	createDummy() {
		return new MMPos(TestUtilMGui.dummyView());
	}
	/**
	 * Asks the whole view to pack itself; no field of this object changes.
	 */
	public void invalidate()
	{
		view.pack();
	}

	@NotNull
	public MMPos attachComp(@NotNull final GuiComponent pComp)
	{
		comp = pComp;

		if (pComp instanceof Attachable) {
			if (view instanceof Container)
				((Attachable)pComp).addTo((Container)view);
			else
				throw new IllegalArgumentException("IView instance " + view.getName() + " doesn't inherit from container");
		}
		view.addChild(comp);
		return this;
	}

	public void setBounds(final int pX, final int pY, final int pWidth, final int pHeight)
	{}

	@NotNull
	public WindowGroup getView()
	{
		return view;
	}

	@NotNull
	public GuiComponent getComp()
	{
		return comp;
	}

	public void setComp(@NotNull final GuiComponent pComp)
	{
		comp = pComp;
	}

	public boolean isPrefWidth()
	{
		return false;
	}

	public boolean isPrefHeight()
	{
		return false;
	}

	public char getPrefWidth()
	{
		return prefWidth;
	}

	public void setPrefWidth(final int pPrefWidth)
	{
		// The cast keeps only the low 16 bits, so 70000 is stored as 4464 and -1 as 65535.
		this.prefWidth = (char) pPrefWidth;
	}

	public char getPrefHeight()
	{
		return prefHeight;
	}

	public void setPrefHeight(final int pPrefHeight)
	{
		this.prefHeight = (char) pPrefHeight;
	}

	/**
	 * Builds three tab-indented lines: the parent view's name with its creation trace, then the
	 * preferred width and the preferred height, printed as numbers rather than characters.
	 */
	public String describe()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append('\t').append("parent: ").append(view.getName()).append('\t').append(ComponentInspector.getCreationTrace(view)).append(Constants.LINE_SEPARATOR);
		builder.append('\t').append("width - pref: ").append((int) prefWidth).append(Constants.LINE_SEPARATOR);
		builder.append('\t').append("height - pref: ").append((int) prefHeight).append(Constants.LINE_SEPARATOR);
		return builder.toString();
	}
}
