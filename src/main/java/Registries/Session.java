package Registries;

import blockgrid.PlayerWorld;

/**
 * Whether the player is in a world, which the world tools (place, reposition, remove, shapes, scan) need
 */
public final class Session {

	private Session() {}

	/**
	 * @return true if no world or no player is loaded
	 */
	public static boolean isLoggedOut() {
		return PlayerWorld.getWorld() == null || PlayerWorld.getPlayer() == null;
	}

	public static boolean isLoggedIn() {
		return !isLoggedOut();
	}
}
