// Stand-in for Firestore's Logger (level 1 debug, 2 warning).
package logging;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void write(int level, String tag, String format, Object... args) {
        String message = String.format(format, args);
        if (level >= 2) {
            Log.w("Firestore", tag + ": " + message);
        } else {
            Log.d("Firestore", tag + ": " + message);
        }
    }
}
