package state;

/**
 * a shared int value
 */
public class Counter {
    private volatile int value;

    public Counter(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
