/*
 * Text area of a TitleComponent. Its keyed tooltip setter builds the tooltip from "ti.tt." plus
 * the key, then makes the owner adopt that key as its title.
 */
package gui.comp;

import org.jetbrains.annotations.NotNull;

import gui.pos.MMPos;
import lang.Messages;
import text.ToolTipHandler;

class TitleTooltipText extends TextArea {
	final TitleComponent owner;
	
	TitleTooltipText(final TitleComponent pOwner, final MMPos pLayout) {
		super(pLayout);
		owner = pOwner;
	}
	
	@Override
	@NotNull
	public TextArea setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		owner.titleKey = pTitle;
		super.setTooltip(new ToolTipHandler(Messages.get("ti.tt." + pTitle), pTip.getTarget()));
		owner.setTitle2(pTitle);
		return this;
	}
}
