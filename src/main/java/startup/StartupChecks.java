package startup;

import android.app.Activity;

/** What the launcher runs before it opens the app; the callers show no check of their own. */
public final class StartupChecks {
    private StartupChecks() {
    }

    public static void setup(Activity activity) {
    }
}
