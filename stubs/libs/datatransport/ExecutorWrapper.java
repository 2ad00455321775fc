// Stand-in for datatransport's SafeLoggingExecutor: runs tasks on its executor and logs what they throw.
package libs.datatransport;

import android.util.Log;
import java.util.concurrent.Executor;

public class ExecutorWrapper implements Executor {
    private final Executor executor;
    public final int kind;

    public ExecutorWrapper(Executor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                Log.e("TransportRuntime.Executor", "Background execution failure.", e);
            }
        });
    }
}
