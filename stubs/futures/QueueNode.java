// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture.Listener (one queued listener).
package futures;

import java.util.concurrent.Executor;

public class QueueNode {
    public final Runnable task;
    public final Executor executor;
    public QueueNode next;

    public QueueNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
