package gui.filter.check;

import annotations.NotNull;
import annotations.Nullable;

public interface CheckFilter {
	void show();
	
	@NotNull
	CheckFilter withTitle(String title);
	
	@NotNull
	CheckFilter withText(String title);
	
	@Nullable
	CheckTip getTip();
	
	boolean isChanged();
}
