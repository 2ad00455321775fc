// Stand-in for the settings of DigestStateHolder's daemon thread (its library is not shown by the callers).
package libs.merged;

public class ThreadConfig {
    public final Runnable task;

    public ThreadConfig(Runnable task) {
        this.task = task;
    }
}
