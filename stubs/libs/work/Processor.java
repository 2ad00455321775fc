// Stand-in for WorkManager's Processor (its lock, execution listeners, enqueued workers and started work).
package libs.work;

import androidx.work.WorkerParameters.RuntimeExtras;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.StartStopToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Processor {
    public static final String TAG = "WM-Processor";
    public final Object lock = new Object();
    public final List<ExecutionListener> listeners = new ArrayList<>();
    private final Map<String, Object> enqueued = new HashMap<>();
    public final List<StartStopToken> started = new ArrayList<>();

    public Object getEnqueued(String workSpecId) {
        return enqueued.get(workSpecId);
    }

    public Object removeEnqueued(String workSpecId) {
        return enqueued.remove(workSpecId);
    }

    public void enqueue(String workSpecId, Object worker) {
        enqueued.put(workSpecId, worker);
    }

    /**
     * Always records the token and returns true, unlike WorkManager, which returns false for
     * already-enqueued work.
     */
    public boolean startWork(StartStopToken token, RuntimeExtras extras) {
        started.add(token);
        return true;
    }
}
