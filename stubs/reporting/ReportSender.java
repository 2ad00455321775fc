// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender (holds its transport context first).
package reporting;

import builders.ValueHolder;

public class ReportSender {
    public final ValueHolder transport;

    public ReportSender(ValueHolder transport) {
        this.transport = transport;
    }
}
