// Stand-in for play-services-measurement's cancellable job.
package measurement;

public class PendingJob {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
