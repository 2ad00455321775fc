// Stand-in for a play-services-measurement task (its runtime).
package task;

public class AppTask {
    public final Object runtime;

    public AppTask(Object runtime) {
        this.runtime = runtime;
    }
}
