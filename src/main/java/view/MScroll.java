/*
 * A scroll pane that holds a list of MView pages and shows one of them at a time as its viewport
 * view. The factories single and create build it with one MFixedView page and show page 0 at once;
 * addViews replaces the page list and points each page back at this scroll. displayView hides the
 * other pages and installs a fresh ScrollViewport only when the page changes, and it always calls
 * switchTo with the requested y offset. Arrow keys, wired by default, move the bars by scrollUnit
 * through ScrollKeyAction. New children go to the current page, while clearing, refresh, colors
 * and size updates go to every page.
 */
package view;

import static ui.Constants.UNSUPPORTED;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ThemeManager;
import gui.comp.Attachable;
import gui.comp.GuiComponent;
import gui.pos.ComponentSpring;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import registry.ComponentRegistry;
import ui.MReflection;

public class MScroll extends JScrollPane implements WindowGroup {
	/**
	 * Paired by index with keyCodes; ScrollKeyAction uses the index's parity to pick the bar and
	 * treats indices below 2 (Up, Left) as scrolling back, so this order must be kept.
	 */
	private static final String[] keyNames = {"Up", "Left", "Down", "Right"};
	private static final int[] keyCodes = {KeyEvent.VK_UP, KeyEvent.VK_LEFT, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT};
	/**
	 * Pixels moved per arrow key press, also used as both bars' unit increment.
	 */
	static final int scrollUnit = 40;
	private final MMPos owner;
	private final boolean scrollable;
	@NotNull
	private ArrayList<MView> pages = new ArrayList<>();
	/**
	 * Null until a page is displayed; adjustScrollY, halfHeader, setPageSize and addChild read it,
	 * so a page must be shown before they are called.
	 */
	private MView currentPage;
	/**
	 * Set through setWheelEnabled.
	 */
	boolean wheelEnabled = true;
	boolean dragging;
	Point pressPoint;
	Point dragPoint;
	
	public MScroll(@NotNull WindowGroup pView) {
		this(ComponentSpring.ofSimple(pView, "||<>m<>,||<>m<>"), true);
	}
	
	public MScroll(MMPos pPos) {
		this(pPos, true);
	}
	
	public MScroll(MMPos pPos, boolean pKeys) {
		owner = pPos;
		owner.attachComp(this);
		ThemeManager.applyToScrollPane(this);
		
		getVerticalScrollBar().setUnitIncrement(scrollUnit);
		getHorizontalScrollBar().setUnitIncrement(scrollUnit);
		if (pKeys) {
			scrollByKeys();
		}
		addScrollListener();
		scrollable = true;
		ComponentRegistry.register(this);
	}
	
	@NotNull
	public static MScroll single(@NotNull WindowGroup pView) {
		return single(ComponentSpring.ofSimple(pView, "||<>m<>,||<>m<>"), true);
	}
	
	@NotNull
	public static MScroll create(MMPos pPos) {
		return single(pPos, true);
	}
	
	@NotNull
	public static MScroll single(MMPos pPos, boolean pKeys) {
		MScroll scroll = new MScroll(pPos, pKeys);
		// Showing page 0 right away sets currentPage, so the returned scroll can take children at
		// once.
		scroll.addViews(new MFixedView());
		scroll.showPage(0);
		return scroll;
	}
	
	@NotNull
	public static MScroll createDefault() {
		return create(ComponentSpring.createDummy());
	}
	
	@NotNull
	public static MScroll retrieve(@NotNull WindowGroup pView, @NotNull String pPath) {
		return MReflection.findComponent(pView, pPath, MScroll.class);
	}
	
	public void addViews(@NotNull MView... pViews) {
		// Pages that were held before are not hidden or detached here.
		pages = new ArrayList<>(Arrays.asList(pViews));
		for (MView pView : pViews) {
			pView.setScroll(this);
		}
	}
	
	public void showPage(final int pVIndex) {
		// An offset of -1 is passed on to switchTo, as in displayView(MView).
		showPageAt(pVIndex, -1);
	}
	
	/**
	 * shows a specific view at a specific y offset
	 * @param pIndex view idx
	 * @param pYOff y offset passed to the view after it is shown
	 */
	public void showPageAt(final int pIndex, final int pYOff) {
		// The index must be within the page list, otherwise ArrayList throws
		// IndexOutOfBoundsException.
		displayView(pages.get(pIndex), pYOff);
	}
	
	public void displayView(@NotNull MView pView) {
		displayView(pView, -1);
	}
	
	/**
	 * shows a specific view at a specific y offset
	 * @param pView view
	 * @param pYOff y offset passed to the view after it is shown
	 */
	public void displayView(@NotNull MView pView, final int pYOff) {
		// Showing the page that is already current skips the visibility and viewport swap but
		// still calls switchTo, so the offset is applied again.
		if (!pView.equals(currentPage)) {
			for (MView cur : pages) {
				cur.setVisible(cur == pView);
			}
			currentPage = pView;
			setViewportView(pView);
		}
		pView.switchTo(pYOff);
	}
	
	@SuppressWarnings("UnusedReturnValue")
	@NotNull
	public MScroll scrollByKeys() {
		// Bound in the focused window map, so the arrow keys scroll even when another component in
		// the window has focus.
		final InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Index 0 is vertical and 1 is horizontal, matching ScrollKeyAction's index % 2.
		BoundedRangeModel[] bars = {getVerticalScrollBar().getModel(), getHorizontalScrollBar().getModel()};
		for (int i = 0; i < keyNames.length; i++) {
			inputMap.put(KeyStroke.getKeyStroke(keyCodes[i], 0), keyNames[i]);
			getActionMap().put(keyNames[i], new ScrollKeyAction(this, bars, i));
		}
		return this;
	}
	
	@NotNull
	public MScroll scrollByMiddleButton() {
		addMouseListener(new MiddleButtonListener(this));
		addMouseMotionListener(new MiddleButtonDragListener(this));
		return this;
	}
	
	public void scrollToTop() {
		verticalScrollBar.setValue(verticalScrollBar.getMinimum());
	}
	
	public void scrollToLeft() {
		horizontalScrollBar.setValue(horizontalScrollBar.getMinimum());
	}
	
	public void scrollToBottom() {
		// BoundedRangeModel clamps the value so that value plus extent stays within the maximum,
		// so this lands at the real bottom.
		verticalScrollBar.setValue(verticalScrollBar.getMaximum());
	}
	
	public void scrollToRight() {
		horizontalScrollBar.setValue(horizontalScrollBar.getMaximum());
	}
	
	/**
	 * enables or disables the scroll wheel
	 * @param pEnabled enabled
	 */
	public void setWheelEnabled(final boolean pEnabled) {
		wheelEnabled = pEnabled;
	}
	
	public int adjustScrollY(final int pAdjust, final int pY) {
		// The page's y goes negative as it scrolls. For example, with y -150, pAdjust 30 and pY
		// 100, the bound is 150 + 30 = 180 > 100, so 180 is returned; otherwise pY is kept.
		int newY = currentPage.getY();
		if (newY < pAdjust) {
			newY = -1 * newY + pAdjust;
			if (newY > pY) {
				return newY;
			}
			
		}
		return pY;
	}
	
	/**
	 * clamps the scroll values so that the header stays in view
	 * @param pAdjust minimum value
	 * @param pGap gap added to the x value
	 * @param pY current y
	 * @param pX current x
	 * @return new y and x as int[] (y, x)
	 */
	public @NotNull int[] halfHeader(final int pAdjust, final int pGap, final int pY, final int pX) {
		// For example, with viewY -150, pAdjust 30, pGap 10, pY 100 and pX 200, the y becomes 180
		// and the x becomes max(0, 200 - 150 + 10 - 30) = 30.
		int viewY = currentPage.getY();
		if (viewY < pAdjust) {
			int newY = -1 * viewY + pAdjust;
			if (newY > pY) {
				return new int[]{newY, Math.max(0, pX + viewY + pGap - pAdjust)};
			}
		}
		return new int[]{pY, pX};
	}
	
	public void addScrollListener() {
		getVerticalScrollBar().addAdjustmentListener(pE -> {
			Adjustable adj = pE.getAdjustable();
			if (!pE.getValueIsAdjusting()) {
				int o = adj.getOrientation();
				final int vVal = pE.getValue();
				getVerticalScrollBar();
			}
		});
	}
	
	public void setPageSize(int pWidth, int pHeight) {
		setPageSize(new Dimension(pWidth, pHeight));
	}
	
	public void setPageSize(Dimension pSize) {
		// The same size goes to the pane and to the current page, so the page size must be set
		// after a page is shown.
		setPreferredSize(pSize);
		currentPage.setPreferredSize(pSize);
	}
	
	public MView getCurrentPage() {
		return currentPage;
	}
	
	@Override
	public void setBounds(final int pX, final int pY, final int pWidth, final int pHeight) {
		super.setBounds(pX, pY, pWidth, pHeight);
		pack();
	}
	
	@Override
	public void setViewportView(final Component pView) {
		// Each new view gets a new ScrollViewport instead of reusing the old one.
		setViewport(new ScrollViewport(this));
		getViewport().setView(pView);
	}
	
	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);
		// The owner position is invalidated so that its layout reflects the visibility change.
		owner.invalidate();
	}
	
	// children are added to the current page
	@Override
	public void addChild(GuiComponent pChild) {
		currentPage.addChild(pChild);
	}
	
	@Override
	public void clearChildren() {
		// Each page is emptied, detached and notified, and then the list is replaced; currentPage
		// still refers to the old page.
		for (int i = 0; i < pages.size(); i++) {
			MView cur = pages.get(i);
			cur.clearChildren();
			if (cur instanceof Attachable) {
				((Attachable) cur).detach();
			}
			cur.onAdded();
		}
		pages = new ArrayList<>();
	}
	
	@Override
	public void removeChild(GuiComponent pChild) {
		// Only MView pages are removed; other components are ignored.
		if (pChild instanceof MView) {
			((MView) pChild).clearChildren();
			pages.remove(pChild);
			pChild.onAdded();
		}
	}
	
	@Override
	public void pack() {
		if (isActive()) return;
		
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).pack();
		}
	}
	
	public @NotNull ArrayList<MView> getComps() {
		return pages;
	}
	
	@Override
	public void updateWidth() {
		// Has each page recompute its width; updateHeight does the same for heights.
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).computeWidth();
		}
	}
	
	@Override
	public void updateHeight() {
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).computeHeight();
		}
	}
	
	
	@Override
	public MMPos getPos() {
		return owner;
	}
	
	@Override
	public void applyColors() {
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).applyColors();
		}
		
	}
	
	@Override
	public void refresh() {
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).refresh();
		}
	}
	
	@NotNull
	@Override
	public MScroll setTitle2(@NotNull String pTitle) {
		throw UNSUPPORTED;
	}
	
	@NotNull
	@Override
	public MScroll setText2(@NotNull String pText) {
		throw UNSUPPORTED;
	}
	
	@NotNull
	@Override
	public MScroll setCompName(final String pName) {
		setName(pName);
    	return this;
	}
	
	@Override
	public boolean isActive() {
		// scrollable is set true in the only constructor that assigns it, so this follows
		// visibility alone.
		return scrollable && isVisible();
	}
	
	@Nullable
	@Override
	public String getTitleKey() {
		return null;
	}
	
	@NotNull
	@Override
	public List getChildren() {
		return getComps();
	}
}
