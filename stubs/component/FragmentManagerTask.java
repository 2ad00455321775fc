// Stand-in for the AndroidX fragment task that TaskRunner kind 6 runs (its pending actions).
package component;

public class FragmentManagerTask {
    public final Runnable action;

    public FragmentManagerTask(Runnable action) {
        this.action = action;
    }

    public static void execute(FragmentManagerTask task) {
        task.action.run();
    }
}
