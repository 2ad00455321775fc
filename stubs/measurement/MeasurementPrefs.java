// Stand-in for play-services-measurement's shared-preference state of sessions.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class MeasurementPrefs {
    public static final long SESSION_TIMEOUT_MILLIS = 1800000L;
    public final AtomicBoolean startNewSession = new AtomicBoolean(false);
    public final AtomicLong lastActivity = new AtomicLong(0);
    public final AtomicLong sessionId = new AtomicLong(0);
    public final AtomicReference<String> referrer = new AtomicReference<>();

    public boolean isSessionTimedOut(long timestamp) {
        return timestamp - lastActivity.get() > SESSION_TIMEOUT_MILLIS;
    }
}
