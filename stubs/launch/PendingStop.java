// Stand-in for WorkManager's TimeLimiter entry (the launcher that stops timed-out work).
package launch;

import androidx.work.impl.WorkLauncher;

public class PendingStop {
    public final WorkLauncher launcher;

    public PendingStop(WorkLauncher launcher) {
        this.launcher = launcher;
    }
}
