// Stand-in for AndroidX core's FontRequestWorker pending-reply table (callbacks waiting per request key).
package app.callback;

import androidx.collection.SimpleArrayMap;
import java.util.ArrayList;

public final class RequestRegistry {
    public static final Object lock = new Object();
    public static final SimpleArrayMap<String, ArrayList<Object>> pendingReplies = new SimpleArrayMap<>();

    private RequestRegistry() {
    }
}
