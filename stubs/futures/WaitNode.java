// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture.Waiter (one waiting thread).
package futures;

public class WaitNode {
    public volatile Thread thread;
    public volatile WaitNode next;
}
