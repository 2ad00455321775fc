// Stand-in for Crashlytics' analytics event receiver.
package events;

import android.os.Bundle;

public interface EventSink {
    void recordEvent(Bundle bundle);
}
