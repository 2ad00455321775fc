// Stand-in for play-services-measurement's worker scheduler: runs posted tasks on one worker thread.
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MeasurementScheduler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void post(Runnable task) {
        worker.execute(task);
    }

    public void checkOnWorkerThread() {
    }
}
