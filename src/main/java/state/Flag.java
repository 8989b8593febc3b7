package state;

/**
 * a shared boolean value
 */
public class Flag {
    private volatile boolean value;

    public Flag(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
