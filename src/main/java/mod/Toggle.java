/*
 * Runs the action on every second toggle call: the first call only arms it, the second runs it and
 * disarms it, and so on.
 */
package mod;

public class Toggle {

    private final Runnable action;
    private boolean turnedOff = true;

    public Toggle(Runnable action) {
        this.action = action;
    }

    public void toggle() {
        if (turnedOff) {
            turnedOff = false;
        } else {
            turnedOff = true;
            action.run();
        }
    }

}
