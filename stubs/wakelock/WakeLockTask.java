// Stand-in for play-services-stats' WakeLock (counted holds, forced release on timeout).
package wakelock;

public class WakeLockTask {
    public final Object lock = new Object();
    public final String tag;
    public int heldCount;

    public WakeLockTask(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        return heldCount > 0;
    }

    public void clearHolds() {
        heldCount = 0;
    }

    public void release() {
        if (heldCount > 0) {
            heldCount--;
        }
    }
}
