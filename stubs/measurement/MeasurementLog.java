// Stand-in for play-services-measurement's logger (to android.util.Log).
package measurement;

import android.util.Log;

public class MeasurementLog {
    public final Level debug = new Level();

    public String tag() {
        return "FA";
    }

    public class Level {
        public void log(String message) {
            Log.d(tag(), message);
        }

        public void logValue(Object value, String message) {
            Log.d(tag(), message + ": " + value);
        }
    }
}
