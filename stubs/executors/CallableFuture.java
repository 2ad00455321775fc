// Stand-in for firebase-common's DelegatingScheduledFuture completer (a future set by value or exception).
package executors;

import java.util.concurrent.CompletableFuture;

public class CallableFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Exception e) {
        return completeExceptionally(e);
    }
}
