// Stand-in for datatransport's wall-time clock that its scheduler config is built with.
package app.network;

public class SchedulerConfig {
    public long getTime() {
        return System.currentTimeMillis();
    }
}
