// Stand-in for Crashlytics' EventMetadata (session id, time in seconds, extra keys).
package events;

import java.util.Map;

public class EventMetadata {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map<?, ?> additionalCustomKeys;

    public EventMetadata(String sessionId, long timestampSeconds, Map<?, ?> additionalCustomKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.additionalCustomKeys = additionalCustomKeys;
    }
}
