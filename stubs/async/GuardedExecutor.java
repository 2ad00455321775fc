// Stand-in for a library executor that bounds its running tasks with permits.
package async;

import java.util.concurrent.Semaphore;

public class GuardedExecutor {
    public final Semaphore permits;

    public GuardedExecutor(int permits) {
        this.permits = new Semaphore(permits);
    }
}
