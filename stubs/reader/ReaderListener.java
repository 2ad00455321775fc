// Stand-in for the SSH library's registered connection monitor.
package reader;

public class ReaderListener {
    public final ReaderCallback callback;

    public ReaderListener(ReaderCallback callback) {
        this.callback = callback;
    }
}
