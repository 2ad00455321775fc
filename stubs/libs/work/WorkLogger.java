// Stand-in for WorkManager's Logger under the member names TaskDispatcher uses; hands on to androidx.work.Logger.
package libs.work;

import androidx.work.Logger;

public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger e() {
        return INSTANCE;
    }

    /** Logs at debug level. */
    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
