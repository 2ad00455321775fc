// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture (the state that its atomic helper updates).
package futures;

public class QueueState {
    public volatile Object value;
    public volatile QueueNode listeners;
    public volatile WaitNode waiters;
}
