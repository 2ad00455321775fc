// Stand-in for the Crashlytics object whose run() FirebaseThreadCheck modes 3 and above call through a bound
// function reference; its callers show no more of it than that call, so run() runs the action it was given.
package crash;

public class DeferredCall {
    private final Runnable action;

    public DeferredCall(Runnable action) {
        this.action = action;
    }

    public void run() {
        action.run();
    }
}
