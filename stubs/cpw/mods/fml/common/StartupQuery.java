// Stand-in for Forge (FML) 1.7.10: questions asked while a world starts.
package cpw.mods.fml.common;

public class StartupQuery {
    /** the user declined to start the world */
    public static class AbortedException extends RuntimeException {
    }
}
