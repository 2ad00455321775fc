// Stand-in for play-services-measurement's upload alarm (the delay it was last set to).
package measurement;

public class UploadScheduler {
    public long scheduledDelay = -1;

    public void schedule(long delayMillis) {
        scheduledDelay = delayMillis;
    }
}
