/*
 * Contract for a check that reports a change and can show a warning tip.
 */
package gui.filter.check;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckFilter {
	void show();
	
	@NotNull
	CheckFilter withTitle(String title);
	
	@NotNull
	CheckFilter withText(String text);
	
	@Nullable
	CheckTip getTip();
	
	boolean isChanged();
}
