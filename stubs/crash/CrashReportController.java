// Stand-in for Crashlytics' CrashlyticsController as it sends cached reports at startup.
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CrashReportController {
    public final ReportSenderQueue reporter = new ReportSenderQueue();
    public final CrashWorker worker = new CrashWorker();
    public final TaskCompletionSource<Void> unsentReportsHandled = new TaskCompletionSource<>();
    public boolean prepared;

    public static void prepare(CrashReportController controller) {
        controller.prepared = true;
    }
}
