/*
 * A null-layout, opaque, non-focusable Swing panel that keeps its own list of GuiComponent
 * children in step with its Swing children, and passes theme colors and refreshes on to them. Each
 * resize through setBounds, and each show, runs pack, which stretches every child's position over
 * the whole panel, but only while the panel is visible. Tooltips go through a ToolTipHandler, and
 * a keyed tip is re-sent on each refresh under the "pa.tt." prefix. The MMPos given at
 * construction is attached to the panel and returned by getPos.
 */
package view;

import static ui.Constants.UNSUPPORTED;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;
import gui.comp.Attachable;
import gui.comp.GuiComponent;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import registry.ComponentRegistry;
import lang.ThemeTarget;
import text.ToolTipHandler;
import ui.MReflection;

public class MPanel extends JPanel implements ThemeTarget, WindowGroup {
	/**
	 * Holds only children added through addChild; clearChildren replaces it with a new list
	 * instead of emptying it.
	 */
	@NotNull
	private ArrayList<GuiComponent> children = new ArrayList<>();
	private MMPos owner;
	private ToolTipHandler tipHandler;
	private String tip;
	
	public MPanel(@NotNull MMPos pPos, Color pBg) {
		this(pPos);
		setBackground(pBg);
		ComponentRegistry.register(this);
	}
	
	public MPanel(@NotNull MMPos pPos) {
		setFocusable(false);
		// With no layout manager, children sit at the bounds that pack gives their positions.
		setLayout(null);
		setOpaque(true);
		// Links the position to this panel before the panel is registered.
		pPos.attachComp(this);
		owner = pPos;
		ComponentRegistry.register(this);
	}
	
	@Override
	public void applyColors() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).applyColors();
		}
	}
	
	@Override
	public void refresh() {
		// Runs only when a keyed tip was set with setTooltipKeyed, for example tip "save" is sent
		// as "pa.tt.save".
		if (tip != null && tipHandler != null) {
			tipHandler.updateTip(this, "pa.tt." + tip);
		}
		for (int i = 0; i < children.size(); i++) {
			children.get(i).refresh();
		}
	}
	
	@NotNull
	@Override
	public MPanel setTitle2(@NotNull String pTitle) {
		throw UNSUPPORTED;
	}
	
	@NotNull
	@Override
	public MPanel setText2(@NotNull String pText) {
		throw UNSUPPORTED;
	}
	
	@NotNull
	@Override
	public MPanel setCompName(final String pName) {
		setName(pName);
    	return this;
	}
	
	@Override
	public String getTitleKey() {
		return tip;
	}
	
	@Override
	public void addChild(GuiComponent pChild) {
		children.add(pChild);
		// The cast needs every child to also be an AWT Component, otherwise a ClassCastException
		// is thrown after the child is already in the list.
		add((Component) pChild);
	}
	
	@Override
	public void clearChildren() {
		for (int i = 0; i < children.size(); i++) {
			GuiComponent comp = children.get(i);
			// Nested groups are emptied first, so the whole subtree is detached, not just this
			// level.
			if (comp instanceof WindowGroup) {
				((WindowGroup) comp).clearChildren();
			}
			if (comp instanceof Attachable) {
				((Attachable) comp).detach();
			}
			remove((Component) comp);
			comp.onAdded();
		}
		// A list obtained earlier from getComps keeps the old entries, because it is replaced, not
		// cleared.
		children = new ArrayList<>();
	}
	
	@Override
	public void removeChild(GuiComponent pChild) {
		// Mirrors clearChildren for a single child: nested children are emptied, the child is
		// detached, then removed from Swing.
		children.remove(pChild);
		if (pChild instanceof WindowGroup) {
			((WindowGroup) pChild).clearChildren();
		}
		if (pChild instanceof Attachable) {
			((Attachable) pChild).detach();
		}
		remove((Component) pChild);
		pChild.onAdded();
	}
	
	@Override
	public void pack() {
		// Hidden panels skip layout; setVisible(true) calls pack again so the sizes catch up.
		if (!isActive()) return;
		for (int i = 0; i < children.size(); i++) {
			// Every child gets the full panel area, so on a 300x200 panel each child position is
			// set to 0,0,300,200 and the children overlap.
			children.get(i).getPos().setBounds(0, 0, getWidth(), getHeight());
		}
	}
	
	@Override
	public void setVisible(final boolean pB) {
		// The super call comes first so that isActive is already true when pack runs.
		super.setVisible(pB);
		if (pB) {
			pack();
		}
	}
	
	public @NotNull ArrayList<GuiComponent> getComps() {
		// Returns the live list, so changes made by callers affect the panel's own child tracking.
		return children;
	}
	
	@Override
	public boolean isActive() {
		return isVisible();
	}
	
	@NotNull
	@Override
	public MPanel setTooltip(@NotNull ToolTipHandler pTip) {
		tipHandler = pTip;
		pTip.attach(this);
		return this;
	}
	
	@NotNull
	@Override
	public MPanel setTooltipKeyed(@NotNull String pTitle, @NotNull ToolTipHandler pTip) {
		tipHandler = pTip;
		tip = pTitle;
		// The same prefixed key is stored without the prefix in tip, which refresh and getTitleKey
		// use.
		pTip.attach(this, "pa.tt." + pTitle);
		return this;
	}
	
	@Override
	public @NotNull Point getToolTipLocation(final MouseEvent pEvent) {
		// Tooltips appear where the theme places popups, wherever the mouse event occurred.
		return ThemeManager.getPopupPosition(this);
	}
	
	@Override
	public ToolTipHandler getTooltip() {
		return tipHandler;
	}
	
	@Override
	public void setBounds(final int pX, final int pY, final int pWidth, final int pHeight) {
		// The super call comes first so that pack reads the new width and height.
		super.setBounds(pX, pY, pWidth, pHeight);
		pack();
	}
	
	@Override
	public MMPos getPos() {
		return owner;
	}
	
	public void setOwner(MMPos pOwner) {
		owner = pOwner;
		// Registers the panel with the new position through setComp rather than attachComp.
		owner.setComp(this);
	}
	
	@Contract(" -> new")
	public static @NotNull MPanel create() {
		// A panel not tied to a real layout position, for use before a position is known.
		return new MPanel(MMPos.createDummy());
	}
	
	@SuppressWarnings("unused")
	public static @NotNull MPanel retrieve(@NotNull WindowGroup pView, @NotNull String pPath) {
		return MReflection.findComponent(pView, pPath, MPanel.class);
	}
	
	@NotNull
	@Override
	public List getChildren() {
		return getComps();
	}
	
}
