// Stand-in for a Crashlytics background task (a callable whose outcome completes a task).
package crash;

import java.util.concurrent.Callable;

public interface CrashTask extends Callable<Object> {
}
