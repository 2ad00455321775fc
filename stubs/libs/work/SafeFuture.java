// Stand-in for concurrent-futures' SafeFuture (b is the future it delegates to).
package libs.work;

import java.util.concurrent.Future;

public class SafeFuture<T> {
    public final Future<T> b;

    public SafeFuture(Future<T> b) {
        this.b = b;
    }
}
