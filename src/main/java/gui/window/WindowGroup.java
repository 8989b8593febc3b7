package gui.window;

import gui.comp.GuiComponent;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * this is a {@link GuiComponent} that has a list of sub components. updating the width or
 * height of this component computes the width or height of all sub components.
 */
public interface WindowGroup extends GuiComponent
{
	@Override
	default void updateWidth()
	{
		// Each child computes its own width; the group itself has no width of its own.
		getChildren().forEach(GuiComponent::computeWidth);
	}

	@Override
	default void updateHeight()
	{
		// Each child computes its own height in the same way.
		getChildren().forEach(GuiComponent::computeHeight);
	}

	void addChild(GuiComponent pComponent);

	void clearChildren();

	void removeChild(GuiComponent pComponent);

	void pack();

	void setVisible(boolean flag);

	/**
	 * Never null; an empty group returns an empty list.
	 */
	@NotNull List<? extends GuiComponent> getChildren();

	boolean isActive();
}
