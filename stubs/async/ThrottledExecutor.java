// Stand-in for a library executor that bounds its running tasks with a semaphore.
package async;

import java.util.concurrent.Semaphore;

public class ThrottledExecutor {
    public final Semaphore semaphore;

    public ThrottledExecutor(int permits) {
        this.semaphore = new Semaphore(permits);
    }
}
