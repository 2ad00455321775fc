// Stand-in for play-services-measurement's persisted state (whether the app is in the background).
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementPreferences {
    public final AtomicBoolean inBackground = new AtomicBoolean(false);
}
