// Stand-in for play-services-measurement's event logger: keeps the events and user properties it was given.
package measurement;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementEvents {
    public final Map<String, Object> properties = new HashMap<>();
    public final List<String> events = new ArrayList<>();

    public synchronized void setProperty(long timestamp, Object value, String origin, String name) {
        properties.put(name, value);
    }

    public synchronized void logEvent(String origin, String name, Bundle params, long timestamp) {
        events.add(name);
    }
}
