// Stand-in for play-services-measurement's session timer (its last update and its timeout).
package measurement;

public class SessionTimer {
    public final PendingJob timeout = new PendingJob();
    public long lastElapsed;

    public void update(boolean foreground, boolean force, long elapsedMillis) {
        lastElapsed = elapsedMillis;
    }
}
