// Stand-in for the thread DigestStateHolder starts as a daemon (its library is not shown by the callers).
package libs.merged;

import java.io.IOException;

public class DaemonThread extends Thread {
    public final ThreadConfig config;
    public final int first;
    public final int second;

    public DaemonThread(ThreadConfig config, int first, int second) throws IOException {
        super(config.task);
        this.config = config;
        this.first = first;
        this.second = second;
    }
}
