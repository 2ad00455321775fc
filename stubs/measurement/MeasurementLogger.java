// Stand-in for play-services-measurement's logger and its levels (to android.util.Log).
package measurement;

import android.util.Log;

public class MeasurementLogger {
    public final Level errorLog = new Level(Log.ERROR);
    public final Level warnLog = new Level(Log.WARN);
    public final Level infoLog = new Level(Log.INFO);
    public final Level debugLog = new Level(Log.DEBUG);
    public final Level verboseLog = new Level(Log.VERBOSE);

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logValues(String message, Object first, Object second) {
            log(message + ": " + first + ", " + second);
        }
    }
}
