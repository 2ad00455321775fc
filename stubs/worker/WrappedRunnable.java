// Stand-in for Glide's runnable wrapper for its background threads: runs the task at background priority.
package worker;

import android.os.Process;

public final class WrappedRunnable implements Runnable {
    private final Runnable runnable;
    public final int kind;

    public WrappedRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
