package gui.comp;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

import event.ChangeAction;
import event.ChangeAdapter;
import event.ChangeHandler;
import event.ChangeNotifier;
import registry.ComponentRegistry;
import app.theme.ThemeManager;
import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import org.jetbrains.annotations.NotNull;
import ui.MReflection;
import ui.Util;

/**
 * extension of JRadioButton with more features
 * 
 */
public class Radio extends JRadioButton implements GuiComponent, ThemeTarget, ChangeNotifier<ItemListener, Boolean, ItemEvent>
{
	/**
	 * additional size of the text in addition to preferred width
	 */
	public static final int TEXT_PADDING = 30;
	/**
	 * additional size added to the text height for the preferred height
	 */
	public static final int GAP = 2;

	private List<ChangeHandler<ItemListener, Boolean, ItemEvent>> listeners = new LinkedList<>();

	@NotNull
	private final MMPos layout;

	private ToolTipHandler tipHandler;

	private String titleKey;

	/**
	 * creates new radio
	 *
	 * @param pPos {@link #layout}
	 */
	public Radio(@NotNull final MMPos pPos, @NotNull final ButtonGroup pGroup)
	{
		// Order matters: the radio is attached to its layout and joins the group before colors,
		// theme and registration are applied.
		layout = pPos;
		layout.attachComp(this);
		pGroup.add(this);
		addPressListener();
		applyColors();
		ThemeManager.applyToRadioButton(this);
		ComponentRegistry.register(this);
	}

	/**
	 * @param pPos array to group
	 * @return array of Radios created out of the array of MMPos in the same ButtonGroup
	 */
	@NotNull
	public static Radio[] createRadios(@NotNull final MMPos... pPos)
	{
		// All radios share one new group, so at most one of them is selected at a time.
		return createRadios(new ButtonGroup(), pPos);
	}

	/**
	 * @param pGroup   group to add the radios to
	 * @param pPos array
	 * @return array of Radios created out of the array of MMPos in the pGroup
	 */
	@NotNull
	public static Radio[] createRadios(@NotNull final ButtonGroup pGroup, @NotNull final MMPos... pPos)
	{
		// Builds one radio per position, in the same order; no positions give an empty array.
		final Radio[] arr = new Radio[pPos.length];
		for (int i = 0; i < arr.length; i++)
		{
			arr[i] = new Radio(pPos[i], pGroup);
		}
		return arr;
	}

	/**
	 * @return empty new radio with a new group
	 */
	@NotNull
	public static Radio create()
	{
		return new Radio(MMPos.createDummy(), new ButtonGroup());
	}

	/**
	 * @param pView component container
	 * @param pPath  path of the radio
	 * @return radio under pPath
	 */
	@NotNull
	public static Radio retrieve(@NotNull final WindowGroup pView, @NotNull final String pPath)
	{
		return MReflection.findComponent(pView, pPath, Radio.class);
	}

	/**
	 * adds the {@link RadioPressListener}
	 */
	protected void addPressListener()
	{
		addMouseListener(new RadioPressListener(this));
	}

	/**
	 * selects this radio
	 *
	 * @return this radio
	 */
	@NotNull
	public Radio select()
	{
		setSelected(true);
		return this;
	}

	@Override
	public void applyColors()
	{
		setForeground(ThemeManager.getChartColorThree());
	}

	@Override
	public void refresh()
	{
		if (titleKey != null)
		{
			// Sets the text again from the stored key, so a changed message source shows after
			// refresh.
			setTitle2(titleKey);//update title
			if (tipHandler != null)
			{
				tipHandler.updateTip(this, "ra.tt." + titleKey);//update tool tip
			}
		}
	}

	@Override
	@NotNull
	public Radio setTitle2(@NotNull final String pTitle)
	{
		titleKey = pTitle;
		// The visible text is read under "ra." + key, while the component name is the bare key.
		setText(Messages.get("ra." + pTitle));
		setName(pTitle);
		// Text affects computeWidth and computeHeight, so the layout size must follow each text
		// change.
		updateLayoutSize();
		return this;
	}

	@Override
	@NotNull
	public Radio setText2(final String pText)
	{
		setText(pText);
		updateLayoutSize();
		return this;
	}

	@Override
	@NotNull
	public Radio setCompName(final String name)
	{
		setName(name);
		return this;
	}

	@Override
	public String getTitleKey()
	{
		return titleKey;
	}

	@Override
	@NotNull
	public Radio setTooltip(@NotNull final ToolTipHandler tip)
	{
		tipHandler = tip;
		tip.attach(this);
		return this;
	}

	@Override
	@NotNull
	public Radio setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler tip)
	{
		titleKey = pTitle;
		tipHandler = tip;
		tip.attach(this, "ra.tt." + pTitle);
		// A keyed tooltip also sets the title from the same key, so one key drives both text and
		// tip.
		return setTitle2(pTitle);
	}

	@Override
	@NotNull
	public Point getToolTipLocation(final MouseEvent event)
	{
		return ThemeManager.getPopupPosition(this);
	}

	@Override
	public ToolTipHandler getTooltip()
	{
		return tipHandler;
	}

	@Override
	public void setFont(final Font font)
	{
		super.setFont(font);
		// Font metrics drive the computed size, so a font change must resize the layout.
		updateLayoutSize();
	}

	@Override
	public int computeWidth()
	{
		// The width is the larger of the icon width and the text width plus TEXT_PADDING. Text 50
		// px wide with a 16 px icon gives 80. No icon and no text gives 0.
		int width = 0;
		if (getIcon() != null)
		{
			width = getIcon().getIconWidth();
		}
		if (!getText().isEmpty())
		{
			width = Math.max(Util.getFontMetrics(getFont()).stringWidth(getText()) + TEXT_PADDING, width);
		}
		return width;
	}

	@Override
	public int computeHeight()
	{

		int height = 0;
		if (getIcon() != null)
		{
			height = getIcon().getIconHeight();
		}
		if (!getText().isEmpty())
		{
			// Text height is the font height plus GAP. A 14 px font next to a 16 px icon gives 16.
			height = Math.max(Util.getFontMetrics(getFont()).getHeight() + GAP, height);
		}
		return height;
	}

	@Override
	public void setIcon(final Icon icon)
	{
		super.setIcon(icon);
		updateLayoutSize();
	}

	/**
	 * @return preferred width of the {@link #layout}
	 */
	public int getLayoutWidth()
	{
		return layout.getPrefWidth();
	}

	/**
	 * @return preferred height of the {@link #layout}
	 */
	public int getLayoutHeight()
	{
		return layout.getPrefHeight();
	}

	@Override
	public MMPos getPos()
	{
		return layout;
	}

	@Override
	public Radio withListener(final ChangeAction<ItemEvent> action)
	{
		return withListener(new ChangeAdapter<>(action));
	}

	@Override
	public Radio withListener(final ChangeAction<ItemEvent> action, final boolean clearOldListener)
	{
		return withListener(new ChangeAdapter<>(action, clearOldListener));
	}

	@Override
	public Radio withListener(final ChangeHandler<ItemListener, Boolean, ItemEvent> handler)
	{
		listeners.add(handler);
		final ItemListener listener = e -> {
			// Only selection changes are passed on, with the state read after the change.
			if (e.getStateChange() == ItemEvent.SELECTED || e.getStateChange() == ItemEvent.DESELECTED)
			{
				handler.onChange(this.isSelected(), e);
			}
		};
		// The handler keeps its listener so removeListener can detach exactly this one.
		handler.setListener(listener);
		addItemListener(listener);
		return this;
	}

	@Override
	public void applyValue(final Boolean pSelected)
	{
		setSelected(pSelected);
	}

	@Override
	public void removeListener(final ChangeHandler<ItemListener, Boolean, ItemEvent> handler)
	{
		removeItemListener(handler.getListener());
	}

	@Override
	public List<ChangeHandler<ItemListener, Boolean, ItemEvent>> getListeners()
	{
		return listeners;
	}
}
