package frame;

import org.jetbrains.annotations.Nullable;

import view.Dialogs;

/**
 * The news of the update file: its line starting with {@code posts} is handed over by {@link #show(String)} and shown
 * when the notice is created
 */
public class Notice {

	private static final String prefix = "posts";

	@Nullable
	private static String posts;

	public Notice() {
		if (posts != null && !posts.isEmpty()) {
			Dialogs.makeNote(App.getFrame(), posts);
		}
	}

	/**
	 * @param pPostsLine the posts line of the update file, null if it has none
	 */
	public static void show(@Nullable String pPostsLine) {
		posts = pPostsLine == null ? null : pPostsLine.substring(prefix.length()).trim();
	}
}
