// Stand-in for a library runner that stamps when its last action began.
package async;

public class TimedRunner {
    public volatile long lastRunAt;
}
