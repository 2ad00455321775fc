// Stand-in for Crashlytics' uncaught-exception handler (whether it is handling a crash).
package crash;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
}
