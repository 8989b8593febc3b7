package gui.comp;

import org.jetbrains.annotations.NotNull;

import gui.pos.MMPos;
import text.Messages;
import text.ToolTipHandler;

class TitleTooltipText extends TextArea {
	final TitleComponent owner;
	
	TitleTooltipText(final TitleComponent pOwner, final MMPos pLayout) {
		super(pLayout);
		owner = pOwner;
	}
	
	@Override
	@NotNull
	public TextArea setKeyWithToolTip(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
		owner.titleKey = pTitle;
		super.setToolTipHandler(new ToolTipHandler(Messages.get("ti.tt." + pTitle), pTip.getTarget()));
		owner.setTitle2(pTitle);
		return this;
	}
}
