package app.schematics;

/**
 * Told when a project's state (favourite, added to the library) changes.
 */
@FunctionalInterface
public interface StateListener {

    void changed(boolean value);
}
