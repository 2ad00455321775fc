// Stand-in for play-services-measurement's core object (prefs, log, events, storage).
package measurement;

public class MeasurementApp {
    public final MeasurementPrefs prefs = new MeasurementPrefs();
    public final MeasurementLog log = new MeasurementLog();
    public final MeasurementEvents events = new MeasurementEvents();
    private final MeasurementStorage storage = new MeasurementStorage();
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public MeasurementStorage storage() {
        return storage;
    }

    public static void checkPrefs(MeasurementPrefs prefs) {
        if (prefs == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLog(MeasurementLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkEvents(MeasurementEvents events) {
        if (events == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
