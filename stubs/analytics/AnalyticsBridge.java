// Stand-in for Crashlytics' bridge to the Analytics connector (keeps the events it logged).
package analytics;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsBridge {
    public final List<String> logged = new ArrayList<>();

    public synchronized void logEvent(String origin, String name, Bundle params) {
        logged.add(origin + ":" + name);
    }
}
