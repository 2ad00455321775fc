// Stand-in for Crashlytics' SessionReportingCoordinator: keeps the events persisted for each session.
package crash;

import events.EventMetadata;
import java.util.ArrayList;
import java.util.List;

public class ReportingCoordinator {
    public final List<EventMetadata> events = new ArrayList<>();

    public synchronized void persistEvent(Throwable event, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        events.add(metadata);
    }
}
