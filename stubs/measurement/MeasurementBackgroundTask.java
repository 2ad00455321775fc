// Stand-in for play-services-measurement's going-to-background task (its tracker and times).
package measurement;

public class MeasurementBackgroundTask {
    public final Tracker tracker;
    public final long elapsedMillis;
    public final long timestampMillis;

    public MeasurementBackgroundTask(Object manager, long elapsedMillis, long timestampMillis) {
        this.tracker = new Tracker(manager);
        this.elapsedMillis = elapsedMillis;
        this.timestampMillis = timestampMillis;
    }

    public static class Tracker {
        public final Object manager;

        Tracker(Object manager) {
            this.manager = manager;
        }
    }
}
