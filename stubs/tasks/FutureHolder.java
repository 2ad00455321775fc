// Stand-in for firebase-common's holder of a scheduled future's completer.
package tasks;

import executors.CallableFuture;

public class FutureHolder {
    public final CallableFuture target;

    public FutureHolder(CallableFuture target) {
        this.target = target;
    }
}
