/*
 * Wraps a Runnable with a name that can be set once, by the constructor or by setName.
 */
package app.thread;

public class NamedAction {

    private final Runnable task;
    private String name;

    public NamedAction(Runnable pTask) {
        task = pTask;
    }

    public NamedAction(Runnable pTask, String pName) {
        task = pTask;
        name = pName;
    }

    public void execute() {
        task.run();
    }

    public void setName(String pName) {
        // Later calls are ignored once a name exists.
        if (name == null) {
            name = pName;
        }
    }

    public String getName() {
        return name;
    }
}
