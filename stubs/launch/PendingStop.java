// Stand-in for WorkManager's TimeLimiter entry (the launcher that stops timed-out work).
package launch;

public class PendingStop {
    public final Object launcher;

    public PendingStop(Object launcher) {
        this.launcher = launcher;
    }
}
