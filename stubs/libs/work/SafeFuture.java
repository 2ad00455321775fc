// Stand-in for concurrent-futures' SafeFuture (the future it delegates to).
package libs.work;

import java.util.concurrent.Future;

public class SafeFuture<T> {
    public final Future<T> delegate;

    public SafeFuture(Future<T> delegate) {
        this.delegate = delegate;
    }
}
