// Stand-in for Crashlytics' background worker (its executor).
package crash;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CrashWorker {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
