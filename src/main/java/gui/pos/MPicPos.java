/*
 * Lays out an MPicture against horizontal and vertical reference components and scales its image
 * to the resulting box. The factories mirror those of LPos. setBounds handles horizontal and then
 * vertical in the same steps. It takes an anchor from the reference, picks a size from flags and
 * min/max limits, offsets it for alignment, then clamps it into the given area. The final box sets
 * the picture's target size according to its ResizeMode. setBounds reads picComp, which only
 * setComp(MPicture) and attachPicture assign, so one of them must run first.
 */
package gui.pos;

import org.jetbrains.annotations.NotNull;

import de.maggicraft.other.TestUtilMGui;

import gui.comp.MPicture;
import gui.comp.ResizeMode;
import gui.comp.GuiComponent;
import gui.window.WindowGroup;
import view.BaseFrame;

import javax.swing.ImageIcon;

public class MPicPos extends ComponentSpring
{
	private MPicture	picComp;

	public static MPicPos   of(@NotNull final String pPos, @NotNull final GuiComponent pComp)
	{
		final char[] chars = pPos.toCharArray();
		if (chars[0] == 'H') {
			return new MPicPos(chars, pComp.getPos().view, pComp, findContainerParent(pComp), 1);
		}
		else if (chars[0] == 'V') {
			return new MPicPos(chars, pComp.getPos().view, findContainerParent(pComp), pComp, 1);
		}
		else {
			return new MPicPos(chars, pComp.getPos().view, pComp, pComp, chars[0] == 'B' ? 1 : 0);
		}
	}

	public static MPicPos ofSimple(@NotNull final WindowGroup pView, @NotNull final String pPos)
	{
		return new MPicPos(pPos.toCharArray(), pView, pView, pView, 0);
	}

	public static MPicPos ofPair(@NotNull final String pPos, @NotNull final GuiComponent pCompH, @NotNull final GuiComponent pCompV)
	{
		final WindowGroup view = pCompH.getPos().view;
		final char[] chars = pPos.toCharArray();
		if (view == pCompV.getPos().view && !(chars[0] >= 'A' && chars[0] <= 'Z')) {
			return new MPicPos(chars, view, pCompH, pCompV, 0);
		}
		else {
			throw new IllegalArgumentException();
		}
	}

	public static MPicPos ofParent(@NotNull final WindowGroup pView, @NotNull final String pPos, @NotNull final GuiComponent pCompH, @NotNull final GuiComponent pCompV)
	{
		return new MPicPos(pPos.toCharArray(), pView, pCompH, pCompV, 0);
	}

	private MPicPos(@NotNull final char[] pPos,
					@NotNull final WindowGroup pView,
					@NotNull final GuiComponent pCompH, @NotNull final GuiComponent pCompV,
					final int pFlags)
	{
		super(pPos, pView, pCompH, pCompV, pFlags);
	}

	@Override
	public void setBounds(final int pX, final int pY, final int pWidth, final int pHeight)
	{
		int horizontal;
		int preferredWidth;
		// A reference that is the view or a BaseFrame contributes the given area. Any other
		// reference supplies its current x and width, so it must already be laid out.
		if (horizontalComp instanceof BaseFrame || horizontalComp == view) {
			horizontal = pX;
			preferredWidth = pWidth;
		}
		else {
			horizontal = horizontalComp.getX();
			preferredWidth = horizontalComp.getWidth();
		}
		// The anchor moves by half (H_SEC_MIDDLE) or all (H_SEC_POS) of the reference width before
		// the size is chosen.
		horizontal = horizontal + (hasFlag(H_SEC_MIDDLE) ? preferredWidth / 2 : hasFlag(H_SEC_POS) ? preferredWidth : 0);
		//nu haben wir die anfangs position, dann schauen wir mal, was für eine breite wir denn nun haben, und ob das überhaupt ok ist, oder abgeschnitten werden muss

		//preferredWidth sei nun die endBreite
		if (hasFlag(H_DIM_EXACTLY)) {
			preferredWidth = minWidth;
		}
		else {
			preferredWidth = hasFlag(H_DIM_PREF) ? (int)prefWidth : pWidth; //nutze pref breite? ansonsten ganzer bereich frei
			if (preferredWidth > maxWidth) preferredWidth = (int)maxWidth;
			else if (preferredWidth < minWidth) preferredWidth = (int)minWidth;
		}

		//nun breite geclampt, jetzt postion, dass pref breite in einem fenster ist
		if (hasFlag(H_NEG)) {
			horizontal += westGap;
		}
		else if (hasFlag(H_MIDDLE)) {
			horizontal -= preferredWidth / 2;
		}
		else {
			horizontal -= preferredWidth + eastGap;
		}

		//nun prüfen, ob links aus dem fenster clampen
		if ((hasFlag(H_POS) || hasFlag(H_MIDDLE)) && horizontal < westGap) {
			preferredWidth -= Math.abs(horizontal - westGap);
			horizontal = Math.min(westGap, pWidth); //bClampLeft
		}

		//jetzt hoffen, dass das rechte nicht rausragt..
		if (horizontal + preferredWidth + eastGap > pWidth) {
			// Shrinks the width so the east gap still fits; it is not allowed below -westGap.
			preferredWidth = pWidth - eastGap - horizontal;
			if (preferredWidth < -westGap) preferredWidth = -westGap;
		}

		//vertikale bounds
		int vertical;
		int preferredHeight;
		// The vertical steps repeat the horizontal ones, with northGap and southGap in place of
		// westGap and eastGap.
		if (verticalComp instanceof BaseFrame || verticalComp == view) {
			vertical = pY;
			preferredHeight = pHeight;
		}
		else {
			vertical = verticalComp.getY();
			preferredHeight = verticalComp.getHeight();
		}
		vertical = vertical + (hasFlag(V_SEC_MIDDLE) ? preferredHeight / 2 : hasFlag(V_SEC_POS) ? preferredHeight : 0);

		if (hasFlag(V_DIM_EXACTLY)) {
			preferredHeight = minHeight;
		}
		else {
			preferredHeight = hasFlag(V_DIM_PREF) ? (int)prefHeight : pHeight; //nutze pref höhe? ansonsten ganzer bereich frei
			if (preferredHeight > maxHeight) preferredHeight = (int)maxHeight;
			else if (preferredHeight < minHeight) preferredHeight = (int)minHeight;
		}

		//nun höhe geclampt, jetzt postion, dass pref höhe in einem fenster ist
		if (hasFlag(V_NEG)) vertical += northGap;
		else if (hasFlag(V_MIDDLE)) vertical -= preferredHeight / 2;
		else vertical -= preferredHeight + southGap;

		//nun prüfen, ob oben aus dem fenster clampen
		if ((hasFlag(V_POS) || hasFlag(V_MIDDLE)) && vertical < northGap) {
			preferredHeight -= Math.abs(vertical - northGap);
			vertical = Math.min(northGap, pHeight);
		}

		//jetzt hoffen, dass das untere nicht rausragt..
		if (vertical + preferredHeight + southGap > pHeight) {
			preferredHeight = pHeight - southGap - vertical;
			if (preferredHeight < -northGap) preferredHeight = -northGap;
		}


		ResizeMode resizeMode = picComp.getResizeMode();
		// CUT leaves the target size unchanged, while RESIZE uses the clamped box as target
		// unchanged.
		if (resizeMode != ResizeMode.CUT) {
			//target size of the picture; only RESIZE_PROP also changes the bounds
			int preferredWidthOld = preferredWidth;
			int preferredHeightOld = preferredHeight;
			if (resizeMode != ResizeMode.RESIZE) {
				final ImageIcon iconSource = picComp.getSourceIcon();

				if (resizeMode == ResizeMode.RESIZE_PROP) {
					// Takes the tighter ratio so the image fits while keeping its aspect. For
					// example, box 200x100 and icon 400x100 give scale 0.5 and 200x50. Each side
					// is kept at least 1.
					final double scale = Math.min((double) preferredWidth / (double) iconSource.getIconWidth(),
												  (double) preferredHeight / (double) iconSource.getIconHeight());

					preferredWidth = (int) (iconSource.getIconWidth() * scale);
					if (preferredWidth <= 0) preferredWidth = 1;
					preferredHeight = (int) (iconSource.getIconHeight() * scale);
					if (preferredHeight <= 0) preferredHeight = 1;
					preferredWidthOld = preferredWidth;
					preferredHeightOld = preferredHeight;

				}
				else if (resizeMode == ResizeMode.FIT_WIDTH) {
					// Only the target height follows the aspect ratio and the bounds keep the
					// clamped box. For example, width 200 and icon 400x100 give target height 50.
					preferredHeightOld = (int) ((double) iconSource.getIconHeight() * preferredWidth / (double) iconSource.getIconWidth());
				}
				else if (resizeMode == ResizeMode.FIT_HEIGHT) {
					preferredWidthOld = (int) ((double) iconSource.getIconWidth() * preferredHeight / (double) iconSource.getIconHeight());
				}
			}
			picComp.setTargetSize(preferredWidthOld, preferredHeightOld);
		}

		picComp.setBounds(horizontal, vertical, preferredWidth, preferredHeight);
	}

	/**
	 * Keeps comp and picComp on the same picture; the inherited setComp(GuiComponent) sets only
	 * comp.
	 */
	public void	setComp(@NotNull final MPicture pComp)
	{
		comp = pComp;
		picComp = pComp;
	}

	@NotNull
	public MMPos attachPicture(@NotNull final MPicture pComp)
	{
		comp = pComp;
		picComp = pComp;
		// Unlike attachComp, this skips Attachable handling and only registers the picture as a
		// child.
		view.addChild(comp);
		return this;
	}

	public static MPicPos createDummy() {
		return MPicPos.ofSimple(TestUtilMGui.dummyView(), "||m,||m");
	}

}
