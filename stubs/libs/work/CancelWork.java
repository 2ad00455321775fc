// Stand-in for WorkManager's CancelWorkRunnable.cancel (a cancels one work spec).
package libs.work;

public final class CancelWork {
    private CancelWork() {
    }

    public static void a(WorkManagerImpl workManager, String workSpecId) {
        workManager.cancelled.add(workSpecId);
    }
}
