// Stand-in for WorkManager's Processor under the member names TaskDispatcher uses (k lock, j listeners, c/b get/remove of enqueued workers, f start).
package libs.work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Processor {
    public static final String l = "WM-Processor";
    public final Object k = new Object();
    public final List<Object> j = new ArrayList<>();
    private final Map<String, Object> enqueued = new HashMap<>();
    public final List<StartStopToken> started = new ArrayList<>();

    public Object c(String workSpecId) {
        return enqueued.get(workSpecId);
    }

    public Object b(String workSpecId) {
        return enqueued.remove(workSpecId);
    }

    public void enqueue(String workSpecId, Object worker) {
        enqueued.put(workSpecId, worker);
    }

    public boolean f(StartStopToken token, RuntimeExtras extras) {
        started.add(token);
        return true;
    }
}
