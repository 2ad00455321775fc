// Stand-in for WorkManager's CancelWorkRunnable.cancel (cancels one work spec).
package libs.work;

public final class CancelWork {
    private CancelWork() {
    }

    public static void cancel(WorkManagerImpl workManager, String workSpecId) {
        workManager.cancelled.add(workSpecId);
    }
}
