// Stand-in for Crashlytics' ReportUploader: counts the sends of cached reports.
package crash;

import java.util.concurrent.Executor;

public class ReportSenderQueue {
    public int sends;

    public void sendReports(Executor executor, Object dataCollection) {
        sends++;
    }
}
